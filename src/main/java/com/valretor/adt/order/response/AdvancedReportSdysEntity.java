/*
 * One advantage entry, with a finger value, an order, a score, a title, a description and a list
 * of sub-items that carry their own messages. Every scalar is held as text, and every field starts
 * null.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告十大优势实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportSdysEntity {
    private String finger;
    /**
     * Kept as a String, so sorting by it compares text: "10" sorts before "9" unless the values
     * are parsed to numbers first.
     */
    private String order;
    /**
     * Also text, so any arithmetic needs parsing first, and Integer.parseInt throws
     * NumberFormatException on non-numeric input.
     */
    private String score;
    private String title;
    private String description;
    private List<AdvancedReportSdysEntityData> data;

    public String getFinger() {
        return finger;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<AdvancedReportSdysEntityData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportSdysEntityData> data) {
        this.data = data;
    }
}
