/*
 * Posts status-bar notifications using the title and content given at construction. One kind opens
 * the order detail screen with an order id and a message type, and the other opens the notice
 * list. Each uses the uptime in milliseconds, cast to int, as both the PendingIntent request code
 * and the notification id. Successive notifications therefore get their own ids and do not replace
 * each other. Every notification is dismissed when tapped.
 */
package com.valretor.adt.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.valretor.adt.R;
import com.valretor.adt.notice.activity.NoticeActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;

public class NotificationUtil {

    private Context mContext;

    private String mTitle;
    private String mContent;
    private String mDataTime;

    private NotificationManager mManager;

    public NotificationUtil(Context context, String title, String content, String datatime) {
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
        this.mDataTime = datatime;

        // The NotificationManager is fetched once here and reused by both show methods.
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showOrderDetailNotification(String orderId, Integer msgType) {

        // A null or empty orderId shows nothing.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // A distinct request code keeps this PendingIntent separate from earlier ones, so
        // FLAG_UPDATE_CURRENT cannot overwrite the extras of an older notification's intent.
        int requestCode = (int) SystemClock.uptimeMillis();
        Intent intent = new Intent(mContext, OrderDetailSinglePersonPlusActivity.class);
        intent.putExtra(OrderDetailSinglePersonPlusActivity.PARAM_MSG_TYPE, msgType);
        intent.putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, orderId);

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(mTitle)
                .setContentText(mContent).setTicker(mTitle)
                .setContentIntent(pendingIntent).build();

        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mManager.notify(requestCode, notification);

    }

    public void showNewsListNotification() {
        // The same request-code scheme is used here; the NoticeActivity intent carries no extras.
        int requestCode = (int) SystemClock.uptimeMillis();
        Intent intent = new Intent(mContext, NoticeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(mTitle)
                .setContentText(mContent).setTicker(mTitle)
                .setContentIntent(pendingIntent).build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mManager.notify(requestCode, notification);
    }

}
