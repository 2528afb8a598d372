package com.valretor.adt.mine.response;

import java.io.Serializable;

/**
 * 我的-交易流水 实体类
 * Passed to the income detail page as a Serializable extra.
 */
public class UserRevenuesEntity implements Serializable {
    /**
     * 1 运营商, 2 采集, 3 判读, 4 分析, 5 销售, 6 总部, 7 智源启迪. The detail page unboxes it.
     */
    private Integer type;
    private String price;//金额
    /**
     * Creation time in ms; the income list pages with it (maxTime / minTime).
     */
    private Long createdTimestamp;
    private String payerRemark;//付款备注
    private String payerPhone;//付款人电话
    private String orderId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public String getPayerRemark() {
        return payerRemark;
    }

    public void setPayerRemark(String payerRemark) {
        this.payerRemark = payerRemark;
    }

    public String getPayerPhone() {
        return payerPhone;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
