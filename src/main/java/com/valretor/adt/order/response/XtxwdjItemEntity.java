/*
 * Middle level under XtxwdjItemBody: one item named by label, where the Sdgy counterpart uses
 * title, with a type and its list of ConfigurationContentMsgEntity messages returned by reference.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 先天行为动机子项实体
 */
@SuppressWarnings("ALL")
public class XtxwdjItemEntity {
    private String label;
    private String type;
    private List<ConfigurationContentMsgEntity> data;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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
