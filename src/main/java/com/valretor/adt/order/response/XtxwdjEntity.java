/*
 * Has the same shape as SdgyEntity: a label list and a data list, each stored by reference.
 * Nothing here checks that their sizes match.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description:系统性格等级实体
 */
@SuppressWarnings("ALL")
public class XtxwdjEntity {
    private List<XtxwdjLabelEntity> label;
    private List<XtxwdjItemBody> data;

    public List<XtxwdjLabelEntity> getLabel() {
        return label;
    }

    public void setLabel(List<XtxwdjLabelEntity> label) {
        this.label = label;
    }

    public List<XtxwdjItemBody> getData() {
        return data;
    }

    public void setData(List<XtxwdjItemBody> data) {
        this.data = data;
    }
}
