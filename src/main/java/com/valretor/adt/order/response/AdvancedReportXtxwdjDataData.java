/*
 * One labelled list of report messages. The label is plain text, and the messages reuse the shared
 * message entity.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告先天行为动机子项实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportXtxwdjDataData {
    private String label;
    /**
     * Null until set, so code that iterates the returned list needs a null check.
     */
    private List<AdvancedReportMsgEntity> data;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }

    public void setData(List<AdvancedReportMsgEntity> data) {
        this.data = data;
    }
}
