/*
 * A quotation and its author, held as two Strings with plain accessors; both stay null until set.
 */
package com.valretor.adt.order.response;

/**
 * Description: 教育名言实体
 */
@SuppressWarnings("ALL")
public class EduMaximEntity {
    private String content;
    private String author;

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
