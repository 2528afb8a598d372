/*
 * A titled sub-item with an integer rate and the report messages that belong to it.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告细纹特征子项实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportXgtzEntityData {
    private String title;
    /**
     * Unboxed by the report pages, so it must be non-null.
     */
    private Integer rate;
    /**
     * Starts null like every field here. The rate and this list are set independently, so an item
     * can carry a rate with no messages.
     */
    private List<AdvancedReportMsgEntity> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }

    public void setData(List<AdvancedReportMsgEntity> data) {
        this.data = data;
    }
}
