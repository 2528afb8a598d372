/*
 * A titled group of selectable texts inside one intelligence entry, where each item carries its
 * own id, rate and selected flag.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 多元智能子项实体
 */
@SuppressWarnings("ALL")
public class DyznItemEntity {
    private String title;
    /**
     * Returned by reference, so marking items selected through the getter changes this group
     * directly.
     */
    private List<ConfigurationContentMsgEntity> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ConfigurationContentMsgEntity> getData() {
        return data;
    }

    public void setData(List<ConfigurationContentMsgEntity> data) {
        this.data = data;
    }
}
