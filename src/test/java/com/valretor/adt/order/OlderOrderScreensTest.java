/*
 * Starts the older order screens directly with Intents and checks their text. start() builds an
 * Intent for the screen with at most one extra, launches it through the app helper and returns the
 * screen's visible texts. hasOrder finds a row by its "订单编号：" label, so each list assertion is
 * made against rendered text rather than against the adapter.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valretor.adt.AppTest;
import com.valretor.adt.order.activity.OrderActivity;
import com.valretor.adt.order.activity.OrderAgainCollectionActivity;
import com.valretor.adt.order.activity.OrderDetailActivity;
import com.valretor.adt.order.activity.OrderDetailPlusActivity;
import com.valretor.adt.order.activity.OrderListActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class OlderOrderScreensTest extends AppTest {

    /**
     * Integer values become int extras and any other non-null value is cast to String. A null
     * value adds no extra, so the key may then be null too.
     */
    private List<String> start(Class<?> screen, String key, Object value) {
        Intent intent = new Intent(app.app(), screen);
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value != null) {
            // A non-null value of another type fails here with a ClassCastException.
            intent.putExtra(key, (String) value);
        }
        app.start(intent);
        // The texts are read once the screen has started, so they reflect its first load.
        return app.texts();
    }

    private static boolean hasOrder(List<String> texts, String orderId) {
        for (String t : texts) {
            // Matches by prefix, because a row's label joins "订单编号：" and the order id in one text.
            if (t.startsWith("订单编号：" + orderId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void orderTabsListTheOrdersAndARowOpensTheOlderDetail() {
        login(INTERPRETER);
        // OrderActivity needs no extra, so both key and value are null.
        List<String> texts = start(OrderActivity.class, null, null);
        assertTrue(texts.containsAll(Arrays.asList("全部订单", "待采集", "待判读", "已出报告")));
        assertTrue(hasOrder(texts, "ADT2024030301"));

        app.tap("订单编号：ADT2024030301");
        assertTrue(app.current() instanceof OrderDetailActivity);
        texts = app.texts();
        assertTrue(texts.contains("ADT2024030301"));
        assertTrue(texts.contains("林小雨"));
        assertTrue(texts.contains("李采集 高级采集师"));
        assertTrue(texts.contains("13800000001"));
        // status 14 is not one of the older statuses: 未知, no action
        assertTrue(texts.contains("未知"));
        // With no action for an unknown status, the re-collection view is absent rather than
        // hidden.
        assertNull(app.find("tvReCollection"));
    }

    @Test
    public void theOlderDetailMapsOlderStatusesToItsAction() {
        login(COLLECTOR);
        List<String> texts = start(OrderDetailActivity.class, OrderDetailActivity.PARAM_ORDER_ID, "ADT2024030001");
        // The status label appears twice on this screen for this order.
        assertEquals(2, Collections.frequency(texts, "待判读"));
        assertTrue(texts.contains("未采集完成"));
        app.tap("tvReCollection");
        // The action view is present for this status, but a collector tapping it gets the
        // permission toast.
        assertEquals("无权限查看", app.toast());
    }

    @Test
    public void singleListScreensAndTheTrackingTabs() {
        login(COLLECTOR);
        // The list type is passed as an int extra; type 4 gives the completed-collection title and
        // an empty list for this user.
        List<String> texts = start(OrderListActivity.class, "param_order_list_type", 4);
        assertTrue(texts.contains("完成采集"));
        assertTrue(texts.contains("暂无数据"));
        app.back();

        // type 2 asks for the older statuses "4,6": the dispatched order
        assertTrue(hasOrder(start(OrderListActivity.class, "param_order_list_type", 2), "ADT2024030001"));
        app.back();
        texts = start(OrderAgainCollectionActivity.class, null, null);
        assertTrue(hasOrder(texts, "ADT2024030001"));
        // The again-collection screen lists only some of the dispatched orders: 0001 is shown,
        // 0002 is not.
        assertNull(app.find("订单编号：ADT2024030002"));
        app.back();

        texts = start(OrderDetailPlusActivity.class, null, null);
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("李四"));
        // The fixture rows on this screen carry statuses the screen does not map, so each shows
        // 未知.
        assertTrue(Collections.frequency(texts, "未知") >= 10);
    }
}
