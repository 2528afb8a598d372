package com.valretor.adt.order.response;

import java.io.Serializable;

/**
 * Description: 精灵实体(简单报告配置)
 * Passed to the preview page as a Serializable extra.
 */
@SuppressWarnings("ALL")
public class ElfEntity implements Serializable {
    /**
     * Unboxed by the configuration view, so every entity needs a non-null id. A negative id marks the
     * "请选择" placeholder.
     */
    private Integer id;
    private String value;//精灵名称(选择列表里显示的文字)
    private String family;//所属家族
    private Integer count;//精灵数量
    /**
     * Image name, loaded from the image path of the API host.
     */
    private String cover;
    private String description;
    private String content;//名言
    private String author;//名言作者

    public ElfEntity() {
    }

    /**
     * Builds an entry with only the fields the picker shows: id, count, family and the label.
     * The configuration view uses (-1, -1, "", "请选择") as its placeholder.
     */
    public ElfEntity(int id, int count, String family, String value) {
        this.id = id;
        this.count = count;
        this.family = family;
        this.value = value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
