/*
 * Drives the single-person order detail screen and the actions its bottom button offers per status
 * and per role. open() starts the screen for an order id, and bottomLabel() reads the bottom
 * button. tapBottomAndCatch() clicks that button, runs the main looper and takes the next
 * started-activity Intent from Robolectric's shadow application without opening that screen.
 * assertStarts() then checks the Intent's target class, order id and enter type. Because each
 * caught Intent is taken off the shadow's queue, a later null check proves that a refused tap
 * started nothing.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valretor.adt.AppTest;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.activity.InterpretationActivity;
import com.valretor.adt.collection.activity.ReviewCollectionActivity;
import com.valretor.adt.collection.activity.ReviewInterpretationActivity;
import com.valretor.adt.order.activity.AppointmentActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.UserReportActivity;
import com.valretor.adt.order.response.OrderEntity;

import java.util.List;

import org.junit.Test;

public class OrderDetailTest extends AppTest {

    private void open(String orderId) {
        // Each call starts a fresh instance in front of the current one, so a test can open
        // several orders in a row.
        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, orderId));
    }

    private String bottomLabel() {
        return ((TextView) app.view("tvBottomOpt")).getText().toString();
    }

    /** Taps the bottom action and takes the screen it starts (the started screen is not opened). */
    private Intent tapBottomAndCatch() {
        // The click goes to the view directly instead of through the app helper, so the screen it
        // starts is caught but not brought up.
        app.view("tvBottomOpt").performClick();
        // Runs the work the click posted to the main looper before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the Intent removes it from the shadow's queue, so each caught start is seen only
        // once.
        Intent started = shadowOf(app.app()).getNextStartedActivity();
        assertNotNull("nothing started", started);
        return started;
    }

    private void assertStarts(Class<?> screen, String orderId, int enterType) {
        Intent started = tapBottomAndCatch();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(orderId, started.getStringExtra("param_order_id"));
        // The default of -1 lets a missing enter type fail against any real value.
        assertEquals(enterType, started.getIntExtra("param_enter_type", -1));
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads every notification posted through the shadowed manager since the test began.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void showsTheOrderItsTimelineAndTheContactDialog() {
        login(COLLECTOR);
        open("ADT2024030406");
        List<String> texts = app.texts();
        assertTrue(texts.contains("分析附言完成"));
        assertTrue(texts.contains("华南测评中心"));
        assertTrue(texts.contains("五年级二班"));
        String[] nodes = {"采集预约", "完成采集", "完成判读", "分析预约", "完成分析", "测评附言"};
        int last = -1;
        for (String node : nodes) {
            // Each node is searched only after the previous node's index. For example, if 采集预约 is
            // found at index 4, 完成采集 is looked for from index 5, so the nodes must appear in this
            // order.
            int at = indexAfter(texts, last, node);
            // A missing node gives -1, which is never greater than last, so the assertion fails.
            assertTrue(node + " in order", at > last);
            last = at;
        }
        assertTrue(texts.contains("孩子逻辑与执行力突出，建议多参与团队项目，培养表达能力。"));

        app.tap("联系用户");
        // Compares the whole dialog as one string, so both the field order and the closing 确定
        // button are fixed.
        assertEquals("[被采集人信息, 姓名, 陈小明, 性别, 男, 联系电话, 13911110001, 出生日期, 2012-04-18, 确定]",
                app.texts().toString());
        app.tap("确定");
        assertTrue(app.texts().contains("测评跟踪"));
    }

    /**
     * Returns the first index after the given one that holds the text, or -1. A from of -1
     * searches the whole list.
     */
    private static int indexAfter(List<String> texts, int from, String text) {
        for (int i = from + 1; i < texts.size(); i++) {
            if (texts.get(i).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void rowsAndTimelineFollowTheStatus() {
        login(COLLECTOR);
        open("ADT2024030007");
        List<String> texts = app.texts();
        assertTrue(texts.contains("采集预约"));
        assertTrue(texts.contains("完成采集"));
        // An order at this status has not yet reached the interpretation node of the timeline.
        assertEquals(-1, texts.indexOf("完成判读"));
        assertNull("no remark row before status 12", app.find("未通过原因"));

        open("ADT2024030006");
        assertNotNull(app.find("未通过原因"));
        // For the re-collection order the timeline has no completed-collection node.
        assertEquals(-1, app.texts().indexOf("完成采集"));

        // unassigned dispatches: trace code 135791 has expired, 246810 is still valid
        open("ADT2024030202");
        // The trace code is shown together with an expired label.
        assertTrue(app.texts().contains("135791"));
        assertTrue(app.texts().contains("已失效"));
        open("ADT2024030201");
        assertTrue(app.texts().contains("246810"));
        assertNull(app.find("已失效"));
    }

    @Test
    public void acceptingADispatchedOrderReloadsTheDetail() {
        login(COLLECTOR);
        open("ADT2024030001");
        assertEquals("抢单", bottomLabel());
        // Accepting an order starts no screen, so the ordinary tap is used and the detail reloads
        // in place.
        app.tap("tvBottomOpt");
        assertEquals("接单成功", app.toast());
        assertTrue(app.texts().contains("待采集预约"));
        assertEquals("立即采集预约", bottomLabel());
        Intent started = tapBottomAndCatch();
        assertEquals(AppointmentActivity.class.getName(), started.getComponent().getClassName());
        // The appointment screen gets the reloaded order as a Serializable extra, now at status
        // 10.
        assertEquals(10, (int) ((OrderEntity) started.getSerializableExtra("param_appointment_order")).getStatus());
    }

    @Test
    public void collectorActionsByStatus() {
        login(COLLECTOR);
        open("ADT2024030004");
        assertEquals("立即采集", bottomLabel());
        assertNotNull(app.find("更改预约"));
        // Collection is opened with enter type 1, and re-collection below with enter type 2.
        assertStarts(CollectionActivity.class, "ADT2024030004", 1);

        open("ADT2024030006");
        assertEquals("重新采集", bottomLabel());
        assertStarts(ReviewCollectionActivity.class, "ADT2024030006", 2);

        open("ADT2024030007");
        assertEquals("立即判读", bottomLabel());
        app.tap("tvBottomOpt");
        assertEquals("无权限查看", app.toast());
        // A refused tap starts nothing; the queue is empty because assertStarts took the earlier
        // Intents.
        assertNull(shadowOf(app.app()).getNextStartedActivity());

        open("ADT2024030409");
        // At this status the bottom button is absent from the layout, not merely hidden.
        assertNull("分析完成待审核 has no action", app.find("tvBottomOpt"));
    }

    @Test
    public void interpreterActionsByStatus() {
        login(INTERPRETER);
        open("ADT2024030302");
        assertEquals("立即判读", bottomLabel());
        assertStarts(InterpretationActivity.class, "ADT2024030302", 5);
        open("ADT2024030304");
        assertEquals("重新判读", bottomLabel());
        // Re-interpretation and first-level recheck both open the review interpretation screen
        // with enter type 6.
        assertStarts(ReviewInterpretationActivity.class, "ADT2024030304", 6);
        open("ADT2024030308");
        assertEquals("一级复核", bottomLabel());
        assertStarts(ReviewInterpretationActivity.class, "ADT2024030308", 6);
    }

    @Test
    public void analystActionsByStatus() {
        login(ANALYST);
        open("ADT2024030402");
        assertEquals("立即分析预约", bottomLabel());
        assertEquals(AppointmentActivity.class.getName(), tapBottomAndCatch().getComponent().getClassName());
        open("ADT2024030403");
        assertEquals("查看报告并分析", bottomLabel());
        Intent report = tapBottomAndCatch();
        assertEquals(UserReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the order as a JSON string extra, checked here only for its
        // orderId field.
        assertTrue(report.getStringExtra("param_order_info_json").contains("\"orderId\":\"ADT2024030403\""));
    }

    @Test
    public void jurisdictionChecksRefuseOtherLevels() {
        // 陈判读 is an L4 interpreter: no collection rights, no analyst rights
        login("13800000005");
        open("ADT2024030004");
        app.tap("tvBottomOpt");
        assertEquals("暂无权限", app.toast());
        open("ADT2024030006");
        app.tap("tvBottomOpt");
        assertEquals("暂无权限", app.toast());
        open("ADT2024030406");
        app.tap("tvBottomOpt");
        assertEquals("无权限查看", app.toast());
        // None of the three refusals starts a screen.
        assertNull(shadowOf(app.app()).getNextStartedActivity());
    }

    @Test
    public void openedAsAnInterpretationNoticeItNotifiesTheInterpreter() {
        login(INTERPRETER);
        open("ADT2024030309");
        // Opened without a message type, the screen posts no notification.
        assertTrue(notifications().isEmpty());

        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, "ADT2024030309")
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_MSG_TYPE, 2));
        assertEquals(1, notifications().size());
        // The notification's content PendingIntent saves an Intent that reopens this detail screen
        // for the same order.
        Intent intent = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(OrderDetailSinglePersonPlusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ADT2024030309", intent.getStringExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID));
    }
}
