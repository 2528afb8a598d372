/*
 * One analysis part: the analysis text and the advice text that goes with it, both Strings that
 * stay null until set.
 */
package com.valretor.adt.order.response;

/**
 * Description: 专属分析子项实体
 */
@SuppressWarnings("ALL")
public class FenXiEntity {
    private String data;//分析
    private String jy;//建议

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getJy() {
        return jy;
    }

    public void setJy(String jy) {
        this.jy = jy;
    }
}
