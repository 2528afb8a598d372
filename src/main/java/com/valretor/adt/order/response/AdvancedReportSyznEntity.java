/*
 * One intelligence entry, with sort, number, title and four descriptive texts, all kept as
 * Strings, plus a list of message groups. The note on the class gives each group its meaning by
 * position, so the order of data must be kept when it is built or changed.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告多元智能实体
 * data[0] holds the 展现 messages (with rate), data[1] the 建议 messages.
 */
@SuppressWarnings("ALL")
public class AdvancedReportSyznEntity {
    /**
     * sort and number are text, so ordering entries by sort compares characters: "10" comes before
     * "2" unless the values are parsed first.
     */
    private String sort;
    private String number;
    private String dingyi;
    private String title;
    private String skms;
    private String shhd;
    private String dyzy;
    /**
     * Reading the 建议 group with get(1) needs at least two elements: a one-element list throws
     * IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    private List<AdvancedReportSyznEntityData> data;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDingyi() {
        return dingyi;
    }

    public void setDingyi(String dingyi) {
        this.dingyi = dingyi;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkms() {
        return skms;
    }

    public void setSkms(String skms) {
        this.skms = skms;
    }

    public String getShhd() {
        return shhd;
    }

    public void setShhd(String shhd) {
        this.shhd = shhd;
    }

    public String getDyzy() {
        return dyzy;
    }

    public void setDyzy(String dyzy) {
        this.dyzy = dyzy;
    }

    public List<AdvancedReportSyznEntityData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportSyznEntityData> data) {
        this.data = data;
    }
}
