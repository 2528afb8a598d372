/*
 * Outermost level of a three-level tree: this group holds a title, a category and a list of
 * SdgyItemEntity, each of which holds its own message list; the list is null until set.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 受到关怀分组实体
 */
@SuppressWarnings("ALL")
public class SdgyItemBody {
    private String title;
    private String category;
    private List<SdgyItemEntity> data;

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

    public List<SdgyItemEntity> getData() {
        return data;
    }

    public void setData(List<SdgyItemEntity> data) {
        this.data = data;
    }
}
