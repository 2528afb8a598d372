/*
 * Cover details for the report: a name, a birthday kept as text, and a gender code.
 */
package com.valretor.adt.order.response;

/**
 * Description: 高级报告封面信息实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportUserInfo {
    private String collectName;
    /**
     * Stored as the text received; nothing here parses it or checks its format.
     */
    private String collectBirthday;
    /**
     * Boxed, so a test like collectGender == 1 unboxes it and throws NullPointerException on null.
     * Check for null first to get the default noted beside the field.
     */
    private Integer collectGender;//0 男, 1 女; null 按男处理

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public String getCollectBirthday() {
        return collectBirthday;
    }

    public void setCollectBirthday(String collectBirthday) {
        this.collectBirthday = collectBirthday;
    }

    public Integer getCollectGender() {
        return collectGender;
    }

    public void setCollectGender(Integer collectGender) {
        this.collectGender = collectGender;
    }
}
