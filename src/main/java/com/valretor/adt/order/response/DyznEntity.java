/*
 * Configuration form of one intelligence entry, with an id, a title, six other descriptive Strings
 * and titled groups of selectable texts. It has the same text fields as AdvancedReportSyznEntity,
 * but adds an id, and its groups hold ConfigurationContentMsgEntity items in place of plain report
 * messages.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 多元智能实体
 */
@SuppressWarnings("ALL")
public class DyznEntity {
    /**
     * A boxed Long that is null until set. Compare ids with equals, because == on Long values
     * outside -128 to 127 compares references rather than values.
     */
    private Long id;
    private String title;
    private String sort;//排序
    /**
     * Held as text, so any numeric use needs parsing, and Long.parseLong or Integer.parseInt
     * throws NumberFormatException on non-numeric input.
     */
    private String number;//数值
    private String dingyi;//定义
    private String skms;//思考模式
    private String shhd;//适合活动
    private String dyzy;//对应专业
    private List<DyznItemEntity> data;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public List<DyznItemEntity> getData() {
        return data;
    }

    public void setData(List<DyznItemEntity> data) {
        this.data = data;
    }
}
