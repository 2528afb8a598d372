/*
 * Top of this section: a single list of titled groups, each holding labelled message lists, for
 * three levels of nesting in all.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告先天行为动机实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportXtxwdjEntity {
    private List<AdvancedReportXtxwdjData> data;

    public List<AdvancedReportXtxwdjData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportXtxwdjData> data) {
        this.data = data;
    }
}
