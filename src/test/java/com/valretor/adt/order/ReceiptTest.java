/*
 * Tests the collector's dispatch list, reached from the home card. Accepting the one pending order
 * moves it from one status chip's count and list to the other. The failure test first accepts the
 * same order through the app's own network helper and lets pending work run with settle. The
 * screen's later tap then hits an order the backend no longer offers, so the screen must show the
 * server's message and keep the stale card. openCollectionDispatch logs in and checks the screen,
 * and chipCount reads a chip's count through its title's parent.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.order.activity.ReceiptActivity;
import com.valretor.adt.util.AutoNetUtil;

import java.util.Map;

import org.junit.Test;

/**
 * Dispatch lists (ReceiptActivity from the home receipt cards) and accepting a dispatched order.
 */
public class ReceiptTest extends AppTest {

    @Test
    public void acceptMovesTheOrderToTheAcceptedList() {
        openCollectionDispatch();
        // Counts start at 1 pending and 11 accepted; after the accept they must read 0 and 12,
        // showing exactly one order moved.
        assertEquals("1", chipCount("待接采集订单"));
        assertEquals("11", chipCount("已接采集订单"));
        assertTrue(app.texts().contains("订单编号：ADT2024030001"));

        app.tap("接单");
        assertEquals("接单成功", app.toast());
        assertEquals("0", chipCount("待接采集订单"));
        assertEquals("12", chipCount("已接采集订单"));
        assertTrue(app.texts().contains("暂无采集未接单的订单"));

        app.tap("已接采集订单");
        assertTrue(app.texts().contains("订单编号：ADT2024030001"));
    }

    @Test
    public void failedAcceptShowsTheServersMessage() {
        openCollectionDispatch();
        // the order is accepted elsewhere (another device of the same user) meanwhile
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderId", "ADT2024030001");
        // The callback ignores every outcome; only the backend's changed order state matters to
        // the rest of the test.
        AutoNetUtil.doPost("/api/order/acceptOrder", params, new IAutoNetDataCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailed(Throwable throwable) {
            }

            @Override
            public void onEmpty() {
            }
        });
        // Without settling, the direct request could still be pending when the accept button is
        // tapped, and that accept would then succeed.
        app.settle();

        app.tap("接单");
        assertEquals("当前订单状态（待采集预约）不可接单", app.toast());
        // A failed accept does not refresh the list, so the card stays and the pending count stays
        // at 1.
        assertTrue(app.texts().contains("订单编号：ADT2024030001"));
        assertEquals("1", chipCount("待接采集订单"));
    }

    private void openCollectionDispatch() {
        login(COLLECTOR);
        app.tap("采集订单");
        assertTrue(app.current() instanceof ReceiptActivity);
        assertTrue(app.texts().contains("采集派单"));
    }

    /** The count under the status chip with this title. */
    private String chipCount(String title) {
        // Relies on the title view and the count view being children of the same chip view; if the
        // layout nests them differently, the cast or the id lookup fails.
        View chip = (View) app.view(title).getParent();
        return ((TextView) chip.findViewById(R.id.cmTvSecondary)).getText().toString();
    }
}
