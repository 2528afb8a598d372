/*
 * Groups three home page results in one object: the notice list, the order status counts and the
 * order distribution state. Each is set and read separately and stays null until set.
 */
package com.valretor.adt.main.response;

import com.valretor.adt.notice.response.NoticeEntity;

import java.util.List;

public class HomePageCombinationEntity {

    /**
     * 注意事项
     */
    private List<NoticeEntity> notices;

    /**
     * Same type that OrderStatusResponse carries as its data.
     */
    private OrderStatusEntity orderStatusEntity;

    /**
     * 订单派发状态
     */
    private OrderDistributeStateEntity orderDistributeStateEntity;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<NoticeEntity> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeEntity> notices) {
        this.notices = notices;
    }

    public OrderStatusEntity getOrderStatusEntity() {
        return orderStatusEntity;
    }

    public void setOrderStatusEntity(OrderStatusEntity orderStatusEntity) {
        this.orderStatusEntity = orderStatusEntity;
    }

    public OrderDistributeStateEntity getOrderDistributeStateEntity() {
        return orderDistributeStateEntity;
    }

    public void setOrderDistributeStateEntity(OrderDistributeStateEntity orderDistributeStateEntity) {
        this.orderDistributeStateEntity = orderDistributeStateEntity;
    }
}
