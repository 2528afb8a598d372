/*
 * Describes one advantage entry: its title, rank order, finger name, score, description and a list
 * of SdysItemEntity sub-items, all reached through plain accessors with no checks.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 十大优势实体
 */
@SuppressWarnings("ALL")
public class SdysEntity {
    private String title;
    /**
     * Boxed, so an absent order is null and must be checked before unboxing or sorting
     * numerically.
     */
    private Integer order;//排序
    private String finger;//手指, 如 R1
    /**
     * Kept as text, unlike order; any arithmetic on it needs parsing first.
     */
    private String score;//数值
    private String description;
    private List<SdysItemEntity> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getFinger() {
        return finger;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SdysItemEntity> getData() {
        return data;
    }

    public void setData(List<SdysItemEntity> data) {
        this.data = data;
    }
}
