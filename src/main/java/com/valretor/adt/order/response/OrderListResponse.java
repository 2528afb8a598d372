package com.valretor.adt.order.response;

import com.valretor.adt.base.response.BaseResponse;

import java.util.List;

/**
 * Description: 订单列表响应实体
 */
@SuppressWarnings("ALL")
public class OrderListResponse extends BaseResponse {
    /**
     * data may be null or empty; the list callbacks turn both into an empty result.
     */
    private List<OrderEntity> data;

    public List<OrderEntity> getData() {
        return data;
    }

    public void setData(List<OrderEntity> data) {
        this.data = data;
    }
}
