/*
 * Pairs a list of label entries with a list of item bodies, both stored by reference. Nothing here
 * ties their lengths or their order together.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 受到关怀实体
 */
@SuppressWarnings("ALL")
public class SdgyEntity {
    private List<SdgyLabelEntity> label;
    private List<SdgyItemBody> data;

    public List<SdgyLabelEntity> getLabel() {
        return label;
    }

    public void setLabel(List<SdgyLabelEntity> label) {
        this.label = label;
    }

    public List<SdgyItemBody> getData() {
        return data;
    }

    public void setData(List<SdgyItemBody> data) {
        this.data = data;
    }
}
