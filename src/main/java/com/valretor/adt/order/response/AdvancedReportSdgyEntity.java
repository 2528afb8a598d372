/*
 * Two parallel lists for this section: label holds titled numbers, and data holds groups of titled
 * message sets. Both lists start null, and each getter returns the stored list itself, so changes
 * made through it reach this object.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告受到关怀实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportSdgyEntity {
    private List<AdvancedReportSdgyEntityLabel> label;
    private List<AdvancedReportSdgyEntityData> data;

    public List<AdvancedReportSdgyEntityLabel> getLabel() {
        return label;
    }

    public void setLabel(List<AdvancedReportSdgyEntityLabel> label) {
        this.label = label;
    }

    public List<AdvancedReportSdgyEntityData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportSdgyEntityData> data) {
        this.data = data;
    }
}
