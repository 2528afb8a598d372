/*
 * One text entry of the report, made of a title, its body text and an optional rate, held in plain
 * fields whose accessors store and return values as given.
 */
package com.valretor.adt.order.response;

/**
 * Description: 高级报告内容实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportMsgEntity {
    private String title;
    private String content;
    /**
     * Boxed, so the rate is null until set, and unboxing a null rate throws NullPointerException.
     */
    private Integer rate;//展现率

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }
}
