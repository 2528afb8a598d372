package com.valretor.adt.order.response;

import java.io.Serializable;

/**
 * Description: 订单节点实体(预约、完成采集、完成判读、分析、附言、评价)
 */
@SuppressWarnings("ALL")
public class OrderNodeEntity implements Serializable {
    /**
     * Times are display strings such as "2019-05-01 10:00:00" and are never parsed. updateTime and
     * updateAddress hold a rescheduled appointment and win over time and address when set.
     */
    private String time;
    private String updateTime;
    private String address;
    private String updateAddress;
    private String remark;//预约备注
    private String analysisRemark;//附言内容
    private String commentContent;//评价内容
    private String useTime;//耗时 HH:mm:ss
    /**
     * The staff member who handled this node.
     */
    private String name;
    private String occupationType;
    private String occupationCompany;
    private String phone;
    /**
     * nodeType and nodeName are not sent by the server; the order detail screen sets them before
     * handing the node to the tracking list. nodeType is the order status the node stands for (10, 13,
     * 22, 30, 32, 33, 40) and is unboxed there, so it must be set.
     */
    private Integer nodeType;
    private String nodeName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public void setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAnalysisRemark() {
        return analysisRemark;
    }

    public void setAnalysisRemark(String analysisRemark) {
        this.analysisRemark = analysisRemark;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public void setOccupationType(String occupationType) {
        this.occupationType = occupationType;
    }

    public String getOccupationCompany() {
        return occupationCompany;
    }

    public void setOccupationCompany(String occupationCompany) {
        this.occupationCompany = occupationCompany;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getNodeType() {
        return nodeType;
    }

    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
