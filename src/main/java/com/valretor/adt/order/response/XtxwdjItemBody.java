/*
 * Top level of a three-level tree: a group with title, category and a list of XtxwdjItemEntity
 * items, each holding a list of ConfigurationContentMsgEntity messages; every level is plain data.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 先天行为动机分组实体
 */
@SuppressWarnings("ALL")
public class XtxwdjItemBody {
    private String title;
    private String category;
    private List<XtxwdjItemEntity> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<XtxwdjItemEntity> getData() {
        return data;
    }

    public void setData(List<XtxwdjItemEntity> data) {
        this.data = data;
    }
}
