/*
 * Fetches order status statistics from /api/order/getorderstat through one shared instance and
 * passes each result to every registered listener. refreshStatistics starts a request only when
 * none is running, guarded by mIsRunning. The inner callback turns the response into its entity,
 * clears the flag on success, failure or empty, and then forwards the same event to each listener
 * in mCallbacks. Listeners receive every finished request, not just one they asked for.
 */
package com.valretor.adt.util;

import android.support.v4.util.ArrayMap;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;

import com.valretor.adt.main.response.OrderStatusEntity;
import com.valretor.adt.main.response.OrderStatusResponse;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OrderStatusStatisticsUtil {

    /**
     * Published through double-checked locking in getInstance; volatile makes the fully built
     * instance visible to other threads.
     */
    private static volatile OrderStatusStatisticsUtil sUtil;

    AtomicBoolean mIsRunning = new AtomicBoolean(false);

    private List<OnStatisticsCallback> mCallbacks = new ArrayList<>();

    private OrderStatusStatisticsUtil() {

    }

    public static OrderStatusStatisticsUtil getInstance() {
        if (sUtil == null) {
            synchronized (OrderStatusStatisticsUtil.class) {
                if (sUtil == null) {
                    sUtil = new OrderStatusStatisticsUtil();
                }
            }
        }
        return sUtil;
    }

    public void refreshStatistics() {
        // compareAndSet switches false to true for only one caller, so while a request is in
        // flight further calls do nothing and their listeners wait for the running result.
        if (mIsRunning.compareAndSet(false, true)) {
            AutoNetUtil.doGet("/api/order/getorderstat", new ArrayMap<String, Object>(2), new OrderStatusStatisticsCallback());
        }
    }

    public void addListener(OnStatisticsCallback callback) {
        mCallbacks.add(callback);
    }

    public void removeListener(OnStatisticsCallback callback) {
        mCallbacks.remove(callback);
    }

    public interface OnStatisticsCallback extends IAutoNetDataCallBack<OrderStatusEntity> {

    }

    private class OrderStatusStatisticsCallback extends AbsAutoNetCallback<OrderStatusResponse, OrderStatusEntity> {

        @Override
        public boolean handlerBefore(OrderStatusResponse response, FlowableEmitter flowableEmitter) {
            // A response without data is turned into an EmptyError rather than passing null on to
            // onSuccess.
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
            // The flag is cleared before listeners run, so a listener may call refreshStatistics
            // again from inside its callback and start a new request.
            mIsRunning.set(false);
            for (OnStatisticsCallback callback : mCallbacks) {
                callback.onSuccess(orderStatusEntity);
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            mIsRunning.set(false);
            for (OnStatisticsCallback callback : mCallbacks) {
                callback.onFailed(throwable);
            }
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            mIsRunning.set(false);
            for (OnStatisticsCallback callback : mCallbacks) {
                callback.onEmpty();
            }
        }

    }

}
