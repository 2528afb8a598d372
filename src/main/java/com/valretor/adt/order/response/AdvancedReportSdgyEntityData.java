/*
 * A group that wraps one list of titled message sets; the list starts null and is stored and
 * returned by reference.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告受到关怀分组实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportSdgyEntityData {
    private List<AdvancedReportSdgyEntityDataData> data;

    public List<AdvancedReportSdgyEntityDataData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportSdgyEntityDataData> data) {
        this.data = data;
    }
}
