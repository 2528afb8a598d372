/*
 * Tests how the order detail hands off to other screens. Tapping the status opens the order's web
 * page with the user, token, supplier and API version in its URL. Its back action returns to My
 * Orders with the detail finished. Checking the report depends on the report type: a complex order
 * opens the web page, and a simple order starts the overview with the order as JSON. In both cases
 * the detail closes.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valretor.adt.AppTest;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.order.activity.MyOrderActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.UserReportActivity;
import com.valretor.adt.order.activity.WebActivity;

import org.junit.Test;

public class WebOrderPageTest extends AppTest {

    /**
     * Returns the started detail so a test can later check that it is finishing.
     */
    private Activity openDetail(String orderId) {
        return app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, orderId));
    }

    @Test
    public void theStatusOpensTheOrderPageAndBackGoesToMyOrders() {
        // login returns the driver, so the taps chain; opening the order from the list leaves My
        // Orders beneath the detail.
        login(COLLECTOR).tap("我的").tap("我的订单").tap("ADT2024030001");
        Activity detail = app.current();
        app.tap("tvStatus");
        assertTrue(app.current() instanceof WebActivity);
        WebView web = (WebView) app.view("wv_webview");
        // The token part is taken from CommonConstant when the check runs, rather than written out
        // as a literal.
        assertEquals("https://orders.example/api/order/getOrderH5?order_id=ADT2024030001&userId=u1001&token="
                + CommonConstant.token + "&supplierId=S001&api_version=2", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        app.tap("< 返回");
        assertTrue(app.current() instanceof MyOrderActivity);
        assertTrue("the detail is closed", detail.isFinishing());
        // The order count text shows that the list screen is in front again.
        assertTrue(app.texts().contains("全部订单  （37）"));
    }

    @Test
    public void checkReportGoesByReportTypeAndClosesTheDetail() {
        login(COLLECTOR);
        // complex report (type 2): the order page
        Activity detail = openDetail("ADT2024030407");
        app.tap("查看报告");
        assertTrue(detail.isFinishing());
        assertTrue(app.current() instanceof WebActivity);
        assertTrue(shadowOf((WebView) app.view("wv_webview")).getLastLoadedUrl().contains("order_id=ADT2024030407&"));

        // simple report (type 1): the report screen, given the order as JSON
        detail = openDetail("ADT2024030406");
        // Clicked directly and the main looper idled, then the started intent is taken from the
        // shadow application, so its extras are checked without relying on the next screen.
        app.view("查看报告").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app.app()).getNextStartedActivity();
        assertEquals(UserReportActivity.class.getName(), started.getComponent().getClassName());
        // The order JSON must carry report type 1, the type that leads to the overview here.
        assertTrue(started.getStringExtra("param_order_info_json").contains("\"reportType\":1"));
        assertTrue(detail.isFinishing());
    }
}
