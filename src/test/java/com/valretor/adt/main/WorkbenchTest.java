/*
 * Drives the workbench screen through the app driver inherited from AppTest. Each test signs in by
 * phone and taps 工作台, then reads tile counts, filter labels, toasts and the current activity. A
 * tile's count is found by going from the title view up to its parent and down to R.id.tvCount.
 * The tests cover counts under the time filter, the lists each tile opens, the six-box trace-code
 * dialog, and how grabbing a readable order moves counts between tiles.
 */
package com.valretor.adt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.QueryEvaluationPresentationActivity;
import com.valretor.adt.main.activity.WorkbenchActivity;
import com.valretor.adt.order.activity.MyOrderActivity;
import com.valretor.adt.order.activity.OrderPlusActivity;

import java.util.Calendar;

import org.junit.Test;

/**
 * The workbench (home tile 工作台): counts by time filter, the tiles' lists, grabbing by trace code
 * and grabbing a readable order.
 */
public class WorkbenchTest extends AppTest {

    @Test
    public void countsFollowTheTimeFilter() {
        // These counts are taken with no time filter and are the baseline that the filtered
        // assertions below compare against.
        openWorkbench(COLLECTOR);
        assertEquals("37", count("全部订单"));
        assertEquals("11", count("待采集预约"));
        assertEquals("2", count("已预约待采集"));
        assertEquals("1", count("重新采集"));
        assertEquals("3", count("完成采集"));
        assertNull("a collector has no readable orders to grab", app.find("可抢判读订单"));
        // an empty tile keeps its slot: each group starts a row under 全部订单
        View all = tile("全部订单");
        for (String first : new String[]{"待采集预约", "待判读", "待分析预约"}) {
            assertEquals(first + " starts a row", all.getLeft(), tile(first).getLeft());
        }
        // A top strictly below 全部订单 shows that 待采集预约 sits on a later row rather than beside it.
        assertTrue(tile("待采集预约").getTop() > all.getTop());

        // Tapping the range label opens a pop-up, and pickRange drives its list directly.
        app.tap("无限制");
        pickRange("最近一周");
        assertEquals("最近一周", text(R.id.tvRangeTime));
        assertEquals("11", count("待采集预约"));
        // Under the one-week range, 完成采集 drops from 3 to 1 while 待采集预约 stays at 11.
        assertEquals("orders 7 and 8 days old drop out", "1", count("完成采集"));

        // today as the start lies after the end fixed when the screen opened
        app.tap("开始时间");
        app.tap("确定");
        assertEquals("开始时间不能大于截止时间", app.toast());
        // After the refused start date, both the start label and the chosen range keep their
        // previous text.
        assertEquals("开始时间", text(R.id.tvStartTime));
        assertEquals("最近一周", text(R.id.tvRangeTime));

        // A start date one year back always lies before the end, so it is accepted and replaces
        // the one-week range. With no recent cut-off, 完成采集 returns to 3.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        app.tap("开始时间");
        app.tap(String.valueOf(lastYear));
        app.tap("确定");
        assertTrue(text(R.id.tvStartTime).startsWith(lastYear + "-"));
        assertEquals("a picked date clears the range", "无限制", text(R.id.tvRangeTime));
        assertEquals("3", count("完成采集"));

        app.tap("截止时间");
        // An end date two years back lies before the start picked above, so it is refused and the
        // end label keeps its placeholder.
        app.tap(String.valueOf(lastYear - 1));
        app.tap("确定");
        assertEquals("截止时间不能小于开始时间", app.toast());
        assertEquals("截止时间", text(R.id.tvEndTime));
    }

    @Test
    public void tilesOpenTheirLists() {
        openWorkbench(COLLECTOR);
        app.tap("已预约待采集");
        assertTrue(app.current() instanceof OrderPlusActivity);
        assertTrue(app.texts().contains("订单编号：ADT2024030004"));
        assertFalse(app.texts().contains("订单编号：ADT2024030002"));
        app.back();
        app.tap("完成采集");
        assertTrue(app.texts().contains("订单编号：ADT2024030007"));
        app.back();
        app.tap("全部订单");
        assertTrue(app.current() instanceof MyOrderActivity);
        app.back();
        app.tap("搜索");
        assertTrue(app.current() instanceof QueryEvaluationPresentationActivity);
    }

    @Test
    public void grabsByTraceCode() {
        openWorkbench(COLLECTOR);
        app.tap("追溯采集订单");
        assertEquals("追溯采集订单", text("tvShow"));
        // Five characters leave the sixth box blank, because typeCode writes an empty string past
        // the code's length.
        typeCode("24681");
        assertFalse("submit waits for all six boxes", app.view("tvSubmit").isEnabled());

        // typeCode rewrites every box, so no digit from the earlier attempt remains.
        typeCode("135791");
        assertTrue(app.view("tvSubmit").isEnabled());
        app.tap("tvSubmit");
        assertEquals("an expired code keeps the dialog", "您输入的追溯码已失效", text("tvShow"));
        assertTrue(app.current() instanceof WorkbenchActivity);
        // A second refused code also leaves the dialog open for another try.
        typeCode("999999");
        app.tap("tvSubmit");
        assertEquals("您输入的追溯码已失效", text("tvShow"));

        typeCode("246810");
        app.tap("tvSubmit");
        assertEquals("追溯抢单成功", app.toast());
        assertTrue(app.current() instanceof OrderPlusActivity);
        assertTrue(app.texts().contains("订单编号：ADT2024030201"));
        app.back();
        // The grabbed order raises 待采集预约 by one, from 11 to 12.
        assertEquals("12", count("待采集预约"));
    }

    @Test
    public void interpreterGrabsTheReadableOrders() {
        openWorkbench(INTERPRETER);
        assertEquals("2", count("可抢判读订单"));
        assertEquals("2", count("待判读"));

        app.tap("可抢判读订单");
        assertEquals("可抢判读订单抢单成功", app.toast());
        assertTrue(app.current() instanceof OrderPlusActivity);
        assertTrue("the oldest grabbable order", app.texts().contains("订单编号：ADT2024030008"));
        app.back();
        // Each grab moves one order between tiles: 可抢判读订单 goes from 2 to 1 while 待判读 goes from 2
        // to 3.
        assertEquals("1", count("可抢判读订单"));
        assertEquals("3", count("待判读"));

        app.tap("可抢判读订单");
        app.back();
        assertEquals("0", count("可抢判读订单"));
        // With nothing left to grab, the tap only shows a toast and stays on the workbench. 待判读
        // ends at 4, the starting 2 plus two grabs.
        app.tap("可抢判读订单");
        assertEquals("暂无可抢的判读订单", app.toast());
        assertTrue(app.current() instanceof WorkbenchActivity);
        assertEquals("4", count("待判读"));
    }

    private void openWorkbench(String phone) {
        login(phone);
        app.tap("工作台");
        assertTrue(app.current() instanceof WorkbenchActivity);
    }

    /** The tile with this title. */
    private View tile(String title) {
        // This relies on the title view being a direct child of the tile's layout.
        return (View) app.view(title).getParent();
    }

    /** The count shown on the tile with this title. */
    private String count(String title) {
        // If the tile has no tvCount, findViewById yields null and getText throws
        // NullPointerException.
        return ((TextView) tile(title).findViewById(R.id.tvCount)).getText().toString();
    }

    /**
     * This searches only the current activity's views, so text in dialogs or pop-ups must be read
     * through the String overload, which goes via the driver.
     */
    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private String text(String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    /** Types one character per box of the trace dialog, as a user does. */
    private void typeCode(String code) {
        // Always writes all six boxes. For example, "24681" fills boxes 0 to 4 and clears box 5,
        // and a longer code is cut at six characters.
        for (int i = 0; i < 6; i++) {
            app.type("etPosition" + i, i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    /**
     * Taps an entry of the range pop-up's list (the driver's tap reaches the list, not its item
     * click).
     */
    private void pickRange(String label) {
        // Takes the most recent pop-up Robolectric recorded, so this must run right after the
        // range pop-up opens.
        ListView list = listIn(shadowOf(app.app()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with the label by equals, so they must be the label strings
            // themselves. Every matching position gets clicked.
            if (label.equals(list.getItemAtPosition(i))) {
                // getChildAt(i) indexes visible rows, which match adapter positions only while the
                // list shows from its first item.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        app.settle();
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * ListView found, or null if there is none.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
