/*
 * Marks a message as read by posting its messageId to the readMessage endpoint through
 * AutoNetUtil. On success, it broadcasts MessageReadStatusChangedEvent on the default EventBus and
 * then calls the caller's callback. Failure and empty results go straight to the callback, with no
 * event.
 */
package com.valretor.adt.util;

import android.support.v4.util.ArrayMap;

import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;

import com.valretor.adt.event.MessageReadStatusChangedEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageReadUtil {

    public static void read(String messageId, IAutoNetDataCallBack callBack) {
        // The initial capacity of 3 is only a hint, because AutoNetUtil adds four more common
        // keys.
        Map params = new ArrayMap(3);
        params.put("messageId", messageId);
        AutoNetUtil.doPost("/api/message/readMessage", params, new IAutoNetDataCallBack() {
            @Override
            public void onSuccess(Object response) {
                // 发出事件
                EventBus.getDefault().post(new MessageReadStatusChangedEvent());
                // The event has already been posted, so listeners learn of the read even when
                // callBack is null.
                if (callBack != null) {
                    callBack.onSuccess(response);

                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (callBack != null) {
                    callBack.onFailed(throwable);

                }
            }

            @Override
            public void onEmpty() {
                if (callBack != null) {
                    callBack.onEmpty();
                }
            }
        });
    }

}
