package com.valretor.adt.main.response;

import com.valretor.adt.base.response.BaseResponse;

/**
 * Extends BaseResponse with one OrderStatusEntity payload in data, null until set.
 */
public class OrderStatusResponse extends BaseResponse {
    private OrderStatusEntity data;

    public OrderStatusEntity getData() {
        return data;
    }

    public void setData(OrderStatusEntity data) {
        this.data = data;
    }
}
