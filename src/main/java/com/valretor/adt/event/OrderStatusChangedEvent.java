package com.valretor.adt.event;

/**
 * 订单状态改变了 (accepted, appointed, collected, interpreted, ...). Subscribers reload their order
 * data; orderId names the changed order when the sender knows it, and is null otherwise.
 */
public class OrderStatusChangedEvent {

    private String mOrderId;

    public OrderStatusChangedEvent() {
    }

    public OrderStatusChangedEvent(String orderId) {
        mOrderId = orderId;
    }

    public String getOrderId() {
        return mOrderId;
    }
}
