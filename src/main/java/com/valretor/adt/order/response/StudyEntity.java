/*
 * Holds one title and value pair as two Strings, stored as given and null until set.
 */
package com.valretor.adt.order.response;

/**
 * Description: 学习潜能实体
 */
@SuppressWarnings("ALL")
public class StudyEntity {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
