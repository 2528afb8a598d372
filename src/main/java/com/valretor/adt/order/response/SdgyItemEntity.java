/*
 * Middle level under SdgyItemBody: a titled, typed item carrying a list of
 * ConfigurationContentMsgEntity messages. The list is stored and returned by reference, so edits
 * made through the getter change this item.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 受到关怀子项实体
 */
@SuppressWarnings("ALL")
public class SdgyItemEntity {
    private String title;
    private String type;
    private List<ConfigurationContentMsgEntity> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ConfigurationContentMsgEntity> getData() {
        return data;
    }

    public void setData(List<ConfigurationContentMsgEntity> data) {
        this.data = data;
    }
}
