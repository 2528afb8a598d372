package com.valretor.adt.order.response;

import com.valretor.adt.base.response.BaseResponse;

/**
 * Description: 订单详情响应实体
 */
@SuppressWarnings("ALL")
public class OrderInfoResponse extends BaseResponse {
    /**
     * data is null until set. The detail callbacks treat a null body as empty.
     */
    private OrderEntity data;

    public OrderEntity getData() {
        return data;
    }

    public void setData(OrderEntity data) {
        this.data = data;
    }
}
