/*
 * Holds one number and its sort position, both Strings kept as received; compared as text, a sort
 * of "10" precedes "2".
 */
package com.valretor.adt.order.response;

/**
 * Description: 多元智能数值实体
 */
@SuppressWarnings("ALL")
public class MultipleIntelligenceEntity {
    private String number;//数值
    private String sort;//排序

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
