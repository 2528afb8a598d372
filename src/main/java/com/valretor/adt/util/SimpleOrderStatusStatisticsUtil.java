/*
 * Fetches order status statistics for a time window, sending one independent request per call and
 * reporting the result only to the callback passed with that call. The three refreshStatistics
 * overloads funnel into the startTime/endTime form. That form sends both values as query
 * parameters and wraps the caller's callback in an anonymous AbsAutoNetCallback. There is no
 * in-flight guard, no listener list and no shared state beyond the lazily created instance.
 */
package com.valretor.adt.util;

import android.support.v4.util.ArrayMap;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;

import com.valretor.adt.main.response.OrderStatusEntity;
import com.valretor.adt.main.response.OrderStatusResponse;

import io.reactivex.FlowableEmitter;

import java.util.Map;

public class SimpleOrderStatusStatisticsUtil {

    private static volatile SimpleOrderStatusStatisticsUtil sUtil;

    private SimpleOrderStatusStatisticsUtil() {
    }

    public static SimpleOrderStatusStatisticsUtil getInstance() {
        if (sUtil == null) {
            synchronized (SimpleOrderStatusStatisticsUtil.class) {
                if (sUtil == null) {
                    sUtil = new SimpleOrderStatusStatisticsUtil();
                }
            }
        }
        return sUtil;
    }

    public void refreshStatistics(OnStatisticsCallback callback) {
        // Passes 0 as the start, so the window runs from 0 up to the current time.
        refreshStatistics(0L, callback);
    }

    public void refreshStatistics(long queryTime, OnStatisticsCallback callback) {
        // The end is taken as the current time in milliseconds; for example, queryTime 1000 with
        // the clock at 1700 sends startTime 1000 and endTime 1700.
        refreshStatistics(queryTime, System.currentTimeMillis(), callback);
    }

    public void refreshStatistics(long startTime, long endTime, OnStatisticsCallback callback) {
        Map<String, Object> params = new ArrayMap<>(3);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        AutoNetUtil.doGet("/api/order/getorderstat", params, new AbsAutoNetCallback<OrderStatusResponse, OrderStatusEntity>() {
            @Override
            public boolean handlerBefore(OrderStatusResponse response, FlowableEmitter flowableEmitter) {
                // Missing data is signalled as an EmptyError instead of reaching onSuccess as
                // null.
                OrderStatusEntity data = response.getData();
                if (data == null) {
                    flowableEmitter.onError(new EmptyError());
                } else {
                    flowableEmitter.onNext(data);
                }
                return true;
            }

            @Override
            public void onSuccess(OrderStatusEntity orderStatusEntity) {
                super.onSuccess(orderStatusEntity);
                // A null callback is accepted; the request still runs, but its result is not
                // delivered to anyone.
                if (callback != null) {
                    callback.onSuccess(orderStatusEntity);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                if (callback != null) {
                    callback.onEmpty();
                }
            }
        });
    }

    public interface OnStatisticsCallback extends IAutoNetDataCallBack<OrderStatusEntity> {

    }

}
