/*
 * Holds the order id linked to a notice's extend field.
 */
package com.valretor.adt.notice.response;

/**
 * 通知中心 扩展信息(关联订单)
 */
public class ExtendEntity {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
