/*
 * Drives the My Orders screen through the shared app helper: each test logs in as a role, moves by
 * tapping visible labels, and checks menu labels with their counts, the list's rows and toasts.
 * rows() reads the orders straight from the RecyclerView's adapter rather than from rendered text,
 * so a row off screen still counts. The time filter is driven by pickRange and pickYearsAgo, each
 * of which needs its field tapped to open a popup or picker before an entry is picked. The
 * expected ids, counts and statuses come from fixed fixture orders.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.order.activity.MyOrderActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.adapter.MyOrderAdapter;
import com.valretor.adt.order.response.OrderEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class MyOrderTest extends AppTest {

    /**
     * Milliseconds in one day, 24 × 3600 × 1000 = 86,400,000. The long literal keeps sums such as
     * currentTimeMillis() − 7 × DAY in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private List<OrderEntity> rows() {
        // Looks the list up on whatever activity is current, so it must be called while the My
        // Orders screen is in front.
        RecyclerView list = (RecyclerView) app.current().findViewById(R.id.recyclerView);
        // Wraps the adapter's data in a new list, so each call returns a snapshot rather than the
        // adapter's own list object.
        return new ArrayList<>(((MyOrderAdapter) list.getAdapter()).getDatas());
    }

    private List<String> ids() {
        // Keeps the adapter's row order, for example [first id, second id] for a two-row list.
        List<String> ids = new ArrayList<>();
        for (OrderEntity e : rows()) {
            ids.add(e.getOrderId());
        }
        return ids;
    }

    private String text(String id) {
        // The id is a view id name resolved by the app helper, and the view is assumed to be a
        // TextView.
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Picks an entry of the range popup (a ListPopupWindow, whose rows take item clicks). */
    private void pickRange(String text) {
        // The popup must already be open, because this takes the latest popup window and the first
        // ListView found in its content.
        ListView list = find(shadowOf(app.app()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // The list's items are compared as objects with the label, so this works only while
            // the popup's entries are the label strings themselves.
            if (text.equals(list.getItemAtPosition(i))) {
                // Position and row id are both passed as i, so a listener keyed on either sees the
                // same choice.
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // Lets the work posted by the item click run before the caller asserts on the screen.
        app.settle();
    }

    /**
     * Depth-first, pre-order search that returns the first view that is an instance of the type,
     * or null when the tree holds none.
     */
    private static <T> T find(View v, Class<T> type) {
        // The view itself is checked before its children, so a root of the wanted type is returned
        // directly.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a date field's picker and moves its year back by the given number of years. */
    private void pickYearsAgo(String field, int years) {
        app.tap(field);
        // The year comes from the device calendar, so the picker's year labels are matched against
        // it. With current year Y and years = 2, the loop taps Y−1 and then Y−2.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Starting at 1 means years = 0 taps no year and only confirms.
        for (int i = 1; i <= years; i++) {
            app.tap(String.valueOf(year - i));
        }
        // Confirming applies the picked date; a refused date shows a toast and leaves the field as
        // it was.
        app.tap("确定");
    }

    @Test
    public void listsTheUsersOrdersWithMenuCountsAndOpensARow() {
        login(COLLECTOR).tap("我的").tap("我的订单");
        assertTrue(app.current() instanceof MyOrderActivity);
        List<String> texts = app.texts();
        assertTrue(texts.contains("全部订单  （37）"));
        assertTrue(texts.contains("待采集预约  （11）"));
        assertTrue(texts.contains("完成采集  （3）"));
        // Menus of another role are absent from the collector's menu list, not merely shown with
        // zero.
        assertFalse("interpreter menus are not offered to a collector", texts.contains("可抢判读订单  （0）"));
        // Only 10 of the 37 orders in the all-orders count are in the adapter after the screen
        // opens.
        assertEquals(10, rows().size());

        // Selecting a menu replaces the list with that menu's orders.
        app.tap("重新采集  （1）");
        assertEquals(1, rows().size());
        assertEquals("ADT2024030006", rows().get(0).getOrderId());
        app.tap("ADT2024030006");
        assertTrue(app.current() instanceof OrderDetailSinglePersonPlusActivity);
        assertTrue(app.texts().contains("吴建国"));
    }

    @Test
    public void analystMenuCountsAndTheReportedChipCountTheirLists() {
        login(ANALYST).tap("我的").tap("我的订单");
        for (String menu : new String[]{"完成判读", "分析附言通过"}) {
            app.tap(menu);
            // For each menu, the count in its label must equal the number of rows the menu loads.
            assertTrue(app.texts().contains(menu + "  （" + rows().size() + "）"));
        }
        app.back();
        app.tap("测评");
        app.tap("已出报告");
        List<String> texts = app.texts();
        long listed = texts.stream().filter(t -> t.startsWith("订单编号：")).count();
        // The chip's count is taken to be the text that directly follows the chip's title in
        // screen order.
        assertEquals(String.valueOf(listed), texts.get(texts.indexOf("分析附言通过") + 1));
    }

    @Test
    public void theTimeFilterNeedsAChoiceChecksDatesAndNarrowsTheList() {
        login(COLLECTOR).tap("我的").tap("我的订单").tap("完成采集  （3）");
        assertEquals(3, rows().size());

        app.tap("筛选");
        // Filtering with neither a range nor a date chosen is refused with a toast.
        assertEquals("请选择筛选条件", app.toast());

        // orders of 7 and 8 days ago fall out of the last week; 0309 (3 days) stays
        app.tap("tvRangeTime");
        pickRange("最近一周");
        assertEquals("最近一周", text("tvRangeTime"));
        app.tap("筛选");
        assertEquals(1, rows().size());
        assertEquals("ADT2024030309", rows().get(0).getOrderId());
        // Checks the kept order against the same 7-day window: its timestamp must be later than
        // now minus 604,800,000 ms.
        assertTrue(rows().get(0).getOrderTimestamp() > System.currentTimeMillis() - 7 * DAY);

        // a start of today (picked later than the end set at the menu change) is refused
        app.tap("tvStartTime").tap("确定");
        assertEquals("开始时间不能大于截止时间", app.toast());
        // The refused start leaves the field showing its placeholder.
        assertEquals("开始时间", text("tvStartTime"));

        pickYearsAgo("tvStartTime", 1);
        pickYearsAgo("tvEndTime", 2);
        // With the start one year back, an end two years back falls before it and is refused.
        assertEquals("截止时间不能小于开始时间", app.toast());

        // an end a year back leaves nothing; a menu change drops the filter
        app.tap("全部订单  （37）");
        pickYearsAgo("tvEndTime", 1);
        app.tap("筛选");
        assertTrue(rows().isEmpty());
        assertTrue(app.texts().contains("暂无订单"));
        app.tap("完成采集  （3）");
        // Switching menus resets the end date to its placeholder, and the list returns to its 3
        // unfiltered rows.
        assertEquals("截止时间", text("tvEndTime"));
        assertEquals(3, rows().size());
    }

    @Test
    public void grabbingFromAnEmptyListSwitchesToTheGrabbedOrdersMenu() {
        login(INTERPRETER).tap("我的").tap("我的订单").tap("可抢一级复核  （1）");
        assertEquals(1, rows().size());
        // the dates hide the grabbable order; the empty list offers 抢单 (snatchRecheckOrder recheck=1)
        pickYearsAgo("tvEndTime", 1);
        app.tap("筛选");
        assertTrue(rows().isEmpty());
        app.tap("抢单");
        assertEquals("可抢判读订单抢单成功", app.toast());
        // A successful grab moves the selection to the grabbed-orders menu, whose count now
        // includes the new order.
        assertTrue(app.find("一级复核  （2）").isSelected());
        // The grab also clears the date filter, so all of the menu's orders are listed.
        assertEquals("开始时间", text("tvStartTime"));
        assertEquals(2, rows().size());
        for (OrderEntity e : rows()) {
            assertEquals(24, (int) e.getStatus());
        }
    }

    @Test
    public void aFailedGrabReloadsTheCurrentMenu() {
        login("13800000005").tap("我的").tap("我的订单").tap("可抢二级复核  （0）");
        assertTrue(rows().isEmpty());
        app.tap("抢单");
        assertEquals("暂无可抢的二级复核订单", app.toast());
        // A failed grab keeps the same menu selected and reloads it, so the empty list still
        // offers 抢单.
        assertTrue(app.find("可抢二级复核  （0）").isSelected());
        assertTrue(app.texts().contains("抢单"));
    }
}
