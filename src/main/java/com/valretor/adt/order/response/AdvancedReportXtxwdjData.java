/*
 * One titled group of labelled message lists, the middle level between the section object and its
 * labelled entries.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告先天行为动机分组实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportXtxwdjData {
    private String title;
    /**
     * Null until set, and it holds the labelled entries in the order they were set.
     */
    private List<AdvancedReportXtxwdjDataData> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AdvancedReportXtxwdjDataData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportXtxwdjDataData> data) {
        this.data = data;
    }
}
