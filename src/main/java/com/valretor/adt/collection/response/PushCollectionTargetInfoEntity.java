package com.valretor.adt.collection.response;

/**
 * Reply to pushing the collection target: the order to collect.
 */
public class PushCollectionTargetInfoEntity {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
