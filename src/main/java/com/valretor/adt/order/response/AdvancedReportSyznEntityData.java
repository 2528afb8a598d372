/*
 * A single list of report messages, wrapped so that each position in the parent's list is its own
 * object.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告多元智能子项实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportSyznEntityData {
    private List<AdvancedReportMsgEntity> data;

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }

    public void setData(List<AdvancedReportMsgEntity> data) {
        this.data = data;
    }
}
