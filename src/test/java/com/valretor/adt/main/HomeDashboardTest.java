/*
 * Logs in as a collector, interpreter or analyst and checks the home tab against the server's
 * seeded data. That covers tile counts, notice rows, the receipt card, and which tiles each role
 * and level gets. tapStarting returns the intent a tap starts, and assertOrderPlus checks the tab
 * and status extras on an order-list intent. Other tests switch supplier, open a notice, accept an
 * order or stop the server, then check that the dashboard reloads or falls back to its error view.
 */
package com.valretor.adt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.QueryEvaluationPresentationActivity;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.login.activity.AgreementActivity;
import com.valretor.adt.main.activity.WorkbenchActivity;
import com.valretor.adt.order.activity.MyOrderActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.OrderPlusActivity;
import com.valretor.adt.order.activity.ReceiptActivity;
import com.valretor.adt.user.activity.ProfessionalQualificationPlusActivity;
import com.valretor.adt.util.SupplierUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/**
 * The home tab signed in: counts, notices and receipt cards from the stand-in, the supplier
 * switch, the entry tiles and the notice rows. The screens the tiles open are tested elsewhere, so
 * their intents are taken back unopened.
 */
public class HomeDashboardTest extends AppTest {

    @Test
    public void dashboardShowsTheStandInCountsNoticesAndReceiptCards() {
        login(COLLECTOR);
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(app.texts().contains("李采集"));
        assertTrue(app.texts().contains("高级采集师 华南测评中心"));
        // seed, supplier S001: 11 orders waiting for a collection appointment, 37 in all,
        // 3 collected, 1 to collect again
        assertEquals("11", badge("立即预约"));
        assertEquals("37", badge("全部订单"));
        assertEquals("3", badge("完成采集"));
        assertEquals("1", badge("重新采集"));
        assertEquals("认证采集师L2", badge("执业资格"));
        assertEquals("工作台", badge("更多操作"));
        // Unread notices come before read ones, and each row joins its status and text through
        // msgRow.
        assertEquals("未读|您有一个新的采集订单 ADT2024030001 待接单，请及时处理。", msgRow(0));
        assertEquals("已读|订单 ADT2024030007 已采集完成，已通知判读师解读。", msgRow(1));
        assertEquals(2, msgView().getChildCount());
        assertTrue(app.texts().contains("采集订单"));
        // The receipt card has its own total of 12, separate from the tile counts above.
        assertTrue(app.texts().contains("总数：12"));
        assertTrue(app.texts().contains("新增：1"));
        assertTrue(app.texts().contains("最近派单：无"));
    }

    @Test
    public void switchingSupplierSavesItAndReloadsTheDashboardForIt() {
        login(COLLECTOR);
        assertEquals("S001", CommonConstant.selectedSupplierId);
        // Tapping the supplier name opens the picker; choosing the second entry saves S002 in both
        // the constant and SupplierUtil, then reloads the counts.
        app.tap("tvSupplier");
        app.tap("华东测评中心");
        assertEquals("S002", CommonConstant.selectedSupplierId);
        assertEquals("S002", SupplierUtil.getInstance().getSelectedSupplierId());
        assertEquals("华东测评中心", ((TextView) app.view("tvSupplier")).getText().toString());
        // seed, supplier S002: 1 waiting for an appointment, 7 in all, 1 collected, none again
        assertEquals("1", badge("立即预约"));
        assertEquals("7", badge("全部订单"));
        assertEquals("1", badge("完成采集"));
        assertEquals("0", badge("重新采集"));
        assertTrue(app.texts().contains("总数：2"));
    }

    @Test
    public void eachCollectorTileAndReceiptCardStartsItsScreen() {
        login(COLLECTOR);
        // Each order tile opens OrderPlusActivity with its own pair of tab and status extras; the
        // pairs here are the collector's.
        assertOrderPlus(app.tapStarting("立即预约"), 0, 10);
        Intent all = app.tapStarting("全部订单");
        assertEquals(MyOrderActivity.class.getName(), all.getComponent().getClassName());
        // The all-orders tile opens MyOrderActivity instead, with -1 as its init sign.
        assertEquals(-1, all.getIntExtra("param_init_sign", 0));
        assertOrderPlus(app.tapStarting("完成采集"), 0, 13);
        assertOrderPlus(app.tapStarting("重新采集"), 0, 12);
        assertEquals(QueryEvaluationPresentationActivity.class.getName(), app.tapStarting("订单查询").getComponent().getClassName());
        assertEquals(ProfessionalQualificationPlusActivity.class.getName(), app.tapStarting("执业资格").getComponent().getClassName());
        assertEquals(WorkbenchActivity.class.getName(), app.tapStarting("更多操作").getComponent().getClassName());
        Intent receipt = app.tapStarting("采集订单");
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt card carries its order type in param_type.
        assertEquals(10, receipt.getIntExtra("param_type", 0));
        // 创建采集 asks for the agreement first; leaving it without agreeing returns home
        app.tap("创建采集");
        assertEquals(AgreementActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("同意"));
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        // a collector L2 has no interpretation or report tiles
        assertNull(app.find("待判读"));
        assertNull(app.find("已出报告"));
    }

    @Test
    public void interpreterTilesFollowRoleAndLevel() {
        login(INTERPRETER);
        // For an interpreter the appointment tile shows a toast and opens a different pair (0, 13)
        // than the collector's (0, 10).
        assertOrderPlus(app.tapStarting("立即预约"), 0, 13);
        assertEquals("判读师不需要预约, 已自动切换判读订单", app.toast());
        assertOrderPlus(app.tapStarting("待判读"), 1, 30);
        assertOrderPlus(app.tapStarting("判读完成"), 1, 22);
        assertOrderPlus(app.tapStarting("重新判读"), 1, 21);
        assertEquals("认证判读师L5", badge("执业资格"));
        assertNull("L5 does not complete collections", app.find("完成采集"));
        assertNull(app.find("创建采集"));
        assertNull(app.find("已出报告"));
    }

    @Test
    public void analystTilesFollowRoleAndLevel() {
        login(ANALYST);
        assertOrderPlus(app.tapStarting("立即预约"), 2, 30);
        assertOrderPlus(app.tapStarting("已出报告"), 2, 33);
        assertOrderPlus(app.tapStarting("重新判读"), 1, 21);
        assertNull("L8 does not wait for interpretation", app.find("待判读"));
        assertNull(app.find("完成采集"));
    }

    @Test
    public void openingAHomeNoticeOpensItsOrderAndMarksItRead() {
        login(COLLECTOR);
        Intent detail = app.tapStarting("您有一个新的采集订单 ADT2024030001 待接单，请及时处理。");
        assertEquals(OrderDetailSinglePersonPlusActivity.class.getName(), detail.getComponent().getClassName());
        // The notice hands its order id and message type to the detail screen.
        assertEquals("ADT2024030001", detail.getStringExtra("param_order_id"));
        assertEquals(1, detail.getIntExtra("param_msg_type", 0));
        // settle lets the mark-read request and the dashboard reload finish before the row is read
        // again.
        app.settle();
        // read on the stand-in, then the dashboard reloaded
        assertEquals("已读|您有一个新的采集订单 ADT2024030001 待接单，请及时处理。", msgRow(0));
    }

    @Test
    public void anOrderAcceptedElsewhereReloadsTheDashboard() {
        login(COLLECTOR);
        app.tap("您有一个新的采集订单 ADT2024030001 待接单，请及时处理。");
        // Accepting the order in the detail screen changes the counts on the server, so going back
        // home must reload them: the appointment badge moves from 11 to 12 and new from 1 to 0.
        app.tap("抢单");
        assertEquals("接单成功", app.toast());
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        // the dispatched order now waits for its appointment, and no dispatched one is new
        assertEquals("12", badge("立即预约"));
        assertTrue(app.texts().contains("新增：0"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhichRetriesOnTap() {
        login(COLLECTOR);
        // Stopping the server makes every later request fail.
        backend.stop();
        // the supplier pick reloads the dashboard, which now cannot reach the server
        app.tap("tvSupplier");
        app.tap("华东测评中心");
        assertNotNull(app.find("加载失败"));
        assertNull("the dashboard is covered", app.find("查看更多"));
        // The toast count before the retry shows afterwards that the retry made a request that
        // failed again.
        int toasts = ShadowToast.shownToastCount();
        app.tap("点击重试");
        assertTrue("the retry loads again and fails again", ShadowToast.shownToastCount() > toasts);
        assertNotNull(app.find("加载失败"));
        // Restarts the server on the proxy port (default 18089) and reassigns the inherited field,
        // so later tests find it running.
        backend = Backend.start(Integer.getInteger("http.proxyPort", 18089));
    }

    /** The count line under a tile's title. */
    private String badge(String title) {
        // The title's parent is the tile, and the count is that tile's secondary text.
        View tile = (View) app.view(title).getParent();
        return ((TextView) tile.findViewById(R.id.cmTvSecondary)).getText().toString();
    }

    private ViewGroup msgView() {
        return (ViewGroup) app.view("viewMsg");
    }

    /** "status|content" of a home notice row. */
    private String msgRow(int index) {
        View row = msgView().getChildAt(index);
        return ((TextView) row.findViewById(R.id.tvMsgStatus)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tvMsgDesc)).getText();
    }

    /**
     * -9 is the fallback, so an extra that is missing cannot pass as a real value such as 0.
     */
    private static void assertOrderPlus(Intent intent, int tab, int status) {
        assertEquals(OrderPlusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(tab, intent.getIntExtra("param_tab", -9));
        assertEquals(status, intent.getIntExtra("param_order_status", -9));
    }

}
