/*
 * Plain mutable holder for one summary row. It keeps an int sign, a title, and the same total
 * count, newly added count and last-time triple that OrderDistributeStateEntity keeps for each
 * kind of order.
 */
package com.valretor.adt.main.entity;

public class ReceiptEntity {
    private int sign;
    private String title;
    private Integer totalCount;
    private Integer newAddCount;
    private Long lastTime;

    /**
     * Leaves sign at 0 and the title, both counts and the time null until setters fill them.
     */
    public ReceiptEntity() {

    }

    /**
     * Copies each argument as given with no checks, so null counts and a null time are kept as
     * they are.
     */
    public ReceiptEntity(int sign, String title, Integer totalCount, Integer newAddCount, Long lastTime) {
        this.sign = sign;
        this.title = title;
        this.totalCount = totalCount;
        this.newAddCount = newAddCount;
        this.lastTime = lastTime;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getNewAddCount() {
        return newAddCount;
    }

    public void setNewAddCount(Integer newAddCount) {
        this.newAddCount = newAddCount;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
