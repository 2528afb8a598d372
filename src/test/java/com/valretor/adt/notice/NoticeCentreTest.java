/*
 * Opens the notice centre from the home screen as the collector and follows its list through
 * NoticeAdapter: a first page of ten, the next page on scrolling, the end of paging, marking all
 * as read, and reloading. The second test taps single notices and reads the intent tapStarting
 * captures. It checks which notices open an order, and that each tap lowers the unread count in
 * the title.
 */
package com.valretor.adt.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valretor.adt.AppTest;
import com.valretor.adt.main.MainActivity;
import com.valretor.adt.notice.activity.NoticeActivity;
import com.valretor.adt.notice.adapter.NoticeAdapter;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The notice centre from home "查看更多": the seeded collector has 13 notices, 7 of them unread.
 */
public class NoticeCentreTest extends AppTest {

    @Test
    public void listsEveryNoticeByPagesAndMarksAllRead() {
        login(COLLECTOR);
        app.tap("查看更多");
        assertTrue(app.current() instanceof NoticeActivity);
        assertTrue(app.texts().contains("通知中心（7）"));
        // The first page holds ten of the 13 notices, while the title shows all 7 unread ones.
        assertEquals(10, adapter().getDataSize());
        // scrolled to the end the list asks for the notices older than its last one
        app.scroll("recyclerView");
        assertEquals(13, adapter().getDataSize());
        // Index 12 is the last and oldest notice once all 13 are loaded.
        assertEquals("第 8 期采集工作简报已发布，请在工作台查看。", adapter().getDatas().get(12).getContent());
        // the next page comes back empty: load-more ends there
        app.scroll("recyclerView");
        assertEquals("暂无数据", app.toast());
        assertTrue("the footer reads 没有更多了", app.texts().contains("没有更多了"));
        // Clearing recorded toasts lets the null check below see only toasts raised after this
        // point.
        ShadowToast.reset();
        app.scroll("recyclerView");
        app.tap("没有更多了");
        assertNull("no further page is asked for", app.toast());

        app.tap("全部已读");
        assertTrue(app.texts().contains("通知中心（0）"));
        assertFalse(app.texts().contains("未读"));
        // the reload (the newest ten) starts paging again
        app.scroll("recyclerView");
        // The reload brings the list back to ten, and scrolling reaches 13 again, so the
        // end-of-list state was reset.
        assertEquals("older notices load after the reload", 13, adapter().getDataSize());
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        assertFalse("home reloaded with the read notices", app.texts().contains("未读"));
    }

    @Test
    public void openingANoticeOpensOnlyOrderNoticesAndMarksItRead() {
        login(COLLECTOR);
        app.tap("查看更多");
        Intent detail = app.tapStarting("您有一个新的采集订单 ADT2024030001 待接单，请及时处理。");
        assertEquals(OrderDetailSinglePersonPlusActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ADT2024030001", detail.getStringExtra("param_order_id"));
        assertFalse("the centre passes no message type", detail.hasExtra("param_msg_type"));
        assertTrue(app.texts().contains("通知中心（6）"));
        // Index 0 is the order notice just tapped; it is now read, and the count dropped from 7 to
        // 6.
        assertTrue(adapter().getDatas().get(0).getRead());

        // a plain notice opens nothing but is read all the same
        assertNull(app.tapStarting("系统将于本周六 02:00-04:00 进行维护升级，届时暂停服务。"));
        assertTrue(app.texts().contains("通知中心（5）"));
        // The maintenance notice sits at index 2. Tapping it starts nothing, yet the count still
        // drops to 5.
        assertTrue(adapter().getDatas().get(2).getRead());
    }

    private RecyclerView recyclerView() {
        return (RecyclerView) app.view("recyclerView");
    }

    private NoticeAdapter adapter() {
        return (NoticeAdapter) recyclerView().getAdapter();
    }

}
