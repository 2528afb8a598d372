/*
 * One titled set of report messages.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告受到关怀子项实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportSdgyEntityDataData {
    private String title;
    /**
     * Null until set and never swapped for an empty list here, so code that iterates the returned
     * list needs a null check first.
     */
    private List<AdvancedReportMsgEntity> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }

    public void setData(List<AdvancedReportMsgEntity> data) {
        this.data = data;
    }
}
