/*
 * Holds an id, three strings and a list of XgtzItemEntity, and can build a copy whose list is new
 * and whose items come from each item's own copy().
 */
package com.valretor.adt.order.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 细纹特征实体
 */
@SuppressWarnings("ALL")
public class XgtzEntity {
    private Long id;
    private String elf_name;
    private String ridge_pattern;
    private String ridge_pattern_short;
    private List<XgtzItemEntity> data;

    /**
     * The id and the three strings are shared with the copy, which causes no aliasing because Long
     * and String are immutable. The list is always a fresh ArrayList.
     */
    public XgtzEntity copy() {
        XgtzEntity entity = new XgtzEntity();
        entity.setId(id);
        entity.setElf_name(elf_name);
        entity.setRidge_pattern(ridge_pattern);
        entity.setRidge_pattern_short(ridge_pattern_short);

        // A null source list and an empty one both give an empty list, so copy().getData() is
        // never null. A null element would throw NullPointerException at itemEntity.copy(). For
        // example, three items yield three copies in the same order.
        List<XgtzItemEntity> entities = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (XgtzItemEntity itemEntity : data) {
                entities.add(itemEntity.copy());
            }
        }
        entity.setData(entities);
        return entity;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getElf_name() {
        return elf_name;
    }

    public void setElf_name(String elf_name) {
        this.elf_name = elf_name;
    }

    public String getRidge_pattern() {
        return ridge_pattern;
    }

    public void setRidge_pattern(String ridge_pattern) {
        this.ridge_pattern = ridge_pattern;
    }

    public String getRidge_pattern_short() {
        return ridge_pattern_short;
    }

    public void setRidge_pattern_short(String ridge_pattern_short) {
        this.ridge_pattern_short = ridge_pattern_short;
    }

    public List<XgtzItemEntity> getData() {
        return data;
    }

    public void setData(List<XgtzItemEntity> data) {
        this.data = data;
    }
}
