package com.valretor.adt.order.response;

/**
 * Description: 高级报告受到关怀标签实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportSdgyEntityLabel {
    private String title;
    /**
     * Read with doubleValue() for the rate bar, so it must be non-null. Gson accepts a JSON number or
     * a numeric string here.
     */
    private Number number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Number getNumber() {
        return number;
    }

    public void setNumber(Number number) {
        this.number = number;
    }
}
