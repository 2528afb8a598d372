/*
 * Checks how a push message turns into a notification and which screen that notification opens.
 * Each test binds an alias through the push SDK and sends a JSON payload to that alias with
 * transmitToAlias. It then lets the app settle, reads the posted notifications from Robolectric's
 * shadow NotificationManager, and inspects the Intent saved inside each notification's content
 * PendingIntent.
 */
package com.valretor.adt.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.valretor.adt.AppTest;
import com.valretor.adt.notice.activity.NoticeActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;

import java.util.List;

import org.junit.Test;

public class PushReceivingTest extends AppTest {

    /**
     * Reads every notification posted so far from the shadow of the system NotificationManager. It
     * is called again at each use, so the list always reflects the latest state.
     */
    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Returns the Intent wrapped in the notification's content PendingIntent, which is what
     * tapping the notification would start.
     */
    private Intent intentOf(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void anOrderMessageToTheBoundAliasOpensTheOrderDetail() {
        app.launch();
        PushManager.getInstance().bindAlias(app.app(), "u-push");
        // A payload that carries orderId and msgType is expected to route to the order detail
        // screen, with both values passed on as extras.
        assertTrue(PushManager.transmitToAlias("u-push",
                "{\"title\":\"新订单\",\"content\":\"请判读\",\"orderId\":\"O100\",\"msgType\":2}"));
        app.settle();
        assertEquals(1, notifications().size());
        Intent intent = intentOf(notifications().get(0));
        assertEquals(OrderDetailSinglePersonPlusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("O100", intent.getStringExtra("param_order_id"));
        assertEquals(2, intent.getIntExtra("param_msg_type", -1));
    }

    @Test
    public void aPlainMessageOpensTheNoticeListAndAnUnboundAliasGetsNothing() {
        app.launch();
        PushManager.getInstance().bindAlias(app.app(), "u-push");
        assertTrue(PushManager.transmitToAlias("u-push", "{\"title\":\"公告\",\"content\":\"系统维护\"}"));
        // After unbinding, a send to the same alias is expected to return false, so only the first
        // message can yield a notification and the count below stays at 1.
        PushManager.getInstance().unBindAlias(app.app(), "u-push", true);
        assertFalse(PushManager.transmitToAlias("u-push", "{\"title\":\"公告\"}"));
        app.settle();
        assertEquals(1, notifications().size());
        assertEquals(NoticeActivity.class.getName(), intentOf(notifications().get(0)).getComponent().getClassName());
    }
}
