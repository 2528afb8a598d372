package com.valretor.adt.main.response;

/**
 * Wraps one OrderDistributeStateEntity as data, which stays null until set.
 */
public class OrderDistributeStateResponse {
    private OrderDistributeStateEntity data;

    public OrderDistributeStateEntity getData() {
        return data;
    }

    public void setData(OrderDistributeStateEntity data) {
        this.data = data;
    }
}
