/*
 * Turns each pass-through push message into a status-bar notification. The payload bytes are
 * decoded as UTF-8, Gson maps the JSON onto the nested PushMessage, and NotificationUtil builds
 * the notification with the receipt time. A non-empty orderId selects the order detail
 * notification with msgType; anything else selects the news list one.
 */
package com.valretor.adt.push.service;

import android.content.Context;
import android.text.TextUtils;

import cn.selrizo.commonlibrary.util.DateUtil;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valretor.adt.util.NotificationUtil;

import java.nio.charset.Charset;

/**
 * 个推透传消息接收服务, 收到的消息以通知栏形式展示
 */
public class AdtIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message without a payload is dropped silently.
        if (payload == null) {
            return;
        }

        // 透传内容: {"title": "...", "content": "...", "orderId": "...", "msgType": 1}
        PushMessage message = new Gson().fromJson(new String(payload, Charset.forName("UTF-8")), PushMessage.class);
        // Gson returns null for an empty payload string; malformed JSON throws from fromJson
        // instead.
        if (message == null) {
            return;
        }

        // Stamped with the device's receive time, not with a time carried by the message.
        String datatime = DateUtil.dataFormat(DateUtil.EN_SECONDS_FORMAT, System.currentTimeMillis());
        NotificationUtil notificationUtil = new NotificationUtil(context, message.title, message.content, datatime);
        // 有订单id跳转订单详情, 否则跳转消息列表
        if (!TextUtils.isEmpty(message.orderId)) {
            notificationUtil.showOrderDetailNotification(message.orderId, message.msgType);
        } else {
            notificationUtil.showNewsListNotification();
        }
    }

    /**
     * 透传消息内容
     */
    private static class PushMessage {
        String title;
        String content;
        String orderId;
        Integer msgType;
    }
}
