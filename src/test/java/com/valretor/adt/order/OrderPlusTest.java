/*
 * Opens role order lists from the workbench tab and checks their status chips, paging and rows.
 * chipCount() reads the count under a chip, rowShown() looks for a row's "订单编号：" label among the
 * visible texts, and scrollToEnd() scrolls the RecyclerView to its last item and settles, so that
 * a load-more can run.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.OrderPlusActivity;

import org.junit.Test;

/**
 * Role order lists (OrderPlusActivity, one OrderPlusFragment page per role): status chips, paging
 * and the rows.
 */
public class OrderPlusTest extends AppTest {

    @Test
    public void listPagesWithLoadMore() {
        login(COLLECTOR);
        app.tap("工作台");
        app.tap("待采集预约");
        assertTrue(app.current() instanceof OrderPlusActivity);
        assertEquals("11", chipCount("待采集预约"));
        assertTrue(app.texts().contains("订单编号：ADT2024030002"));
        // a one-person order shows its person count beside its number
        TextView people = (TextView) ((View) app.view("订单编号：ADT2024030002").getParent()).findViewById(R.id.tvOrderPersonNumber);
        assertEquals("person count shown", View.VISIBLE, people.getVisibility());
        assertEquals("(1)", people.getText().toString());

        app.tap("订单编号：ADT2024030002");
        assertTrue(app.current() instanceof OrderDetailSinglePersonPlusActivity);
        app.back();

        // Only the first page of ten is loaded, so an order on a later page is not yet shown.
        assertFalse("ten to a page", rowShown("ADT202403000210"));
        // The first scroll loads the second page, which holds this order.
        scrollToEnd();
        // The second scroll asks for the page after the last, which comes back empty and only
        // shows a toast.
        scrollToEnd();
        assertTrue(rowShown("ADT202403000210"));
        assertEquals("the page after the last is empty", "暂无数据", app.toast());
        // 10 rows on the first page plus 2 on the second gives 12 items, with nothing added by the
        // empty page.
        assertEquals(12, list().getAdapter().getItemCount());

        // Tapping a chip replaces the rows with that status's orders.
        app.tap("重新采集");
        assertTrue(rowShown("ADT2024030006"));
        assertFalse(rowShown("ADT2024030002"));
    }

    @Test
    public void onePagePerRole() {
        login(INTERPRETER);
        app.tap("工作台");
        app.tap("待判读");
        ViewPager pager = (ViewPager) app.current().findViewById(R.id.viewPager);
        // An interpreter gets one page per role, so the pager holds two pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("判读订单", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertEquals("2", chipCount("待数据判读"));
        assertTrue(app.texts().contains("订单编号：ADT2024030302"));
        // the collection page starts on its first chip, which holds nothing for this user
        assertTrue(app.texts().contains("暂无待采集预约的订单"));

        app.tap("采集订单");
        // The collection page is page 0, with the interpretation page after it.
        assertEquals(0, pager.getCurrentItem());
        app.tap("完成采集");
        assertTrue(app.texts().contains("订单编号：ADT2024030309"));
    }

    private boolean rowShown(String orderId) {
        return app.texts().contains("订单编号：" + orderId);
    }

    /** The count under the status chip with this title. */
    private String chipCount(String title) {
        // The chip is the parent of its title view, and its count is the cmTvSecondary text inside
        // it.
        View chip = (View) app.view(title).getParent();
        return ((TextView) chip.findViewById(R.id.cmTvSecondary)).getText().toString();
    }

    private RecyclerView list() {
        return (RecyclerView) app.current().findViewById(R.id.recyclerView);
    }

    /** Scrolls the list to its last item, as a user's swipe does. */
    private void scrollToEnd() {
        // Scrolls to the last index, which is the item count minus one; for 12 items that is
        // position 11.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        // Settling lets the scroll's load-more request and its toast finish before the test checks
        // the list.
        app.settle();
    }
}
