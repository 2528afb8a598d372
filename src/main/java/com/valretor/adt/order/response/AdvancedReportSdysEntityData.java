/*
 * One sub-item of an advantage entry, holding a title, two text values and the messages listed
 * under it.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告十大优势子项实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportSdysEntityData {
    private String title;
    private String dy;
    /**
     * Unlike the Integer rate of the message entity, this rate is a String, so the two cannot be
     * compared or summed without parsing.
     */
    private String rate;
    private List<AdvancedReportMsgEntity> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDy() {
        return dy;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }

    public void setData(List<AdvancedReportMsgEntity> data) {
        this.data = data;
    }
}
