/*
 * Describes one advantage entry of a student report with a finger name, title, name, rcval,
 * rcname, score and order; every field is a String with plain accessors and no checks.
 */
package com.valretor.adt.order.response;

/**
 * Description: 闪电优势实体(学生报告)
 */
@SuppressWarnings("ALL")
public class SdysEntity2 {
    /**
     * Finger name such as "R1" or "L3"; the grid sorts and splits the hands by its R / L, so it must
     * be non-null.
     */
    private String finger;
    private String title;
    private String name;
    /**
     * rcval and rcname are stored as given; no rule here ties them together.
     */
    private String rcval;
    private String rcname;
    /**
     * Score is text too; nothing here parses it.
     */
    private String score;
    /**
     * A String here, while SdysEntity stores order as an Integer; compared as text, "10" sorts
     * before "2".
     */
    private String order;

    public String getFinger() {
        return finger;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRcval() {
        return rcval;
    }

    public void setRcval(String rcval) {
        this.rcval = rcval;
    }

    public String getRcname() {
        return rcname;
    }

    public void setRcname(String rcname) {
        this.rcname = rcname;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
