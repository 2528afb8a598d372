/*
 * Drives order search as the collector, from QueryEvaluationPresentationActivity to
 * SearchOrderResultActivity. Fields are filled by finding the EditText inside each labelled row,
 * and results are read straight from the result list's adapter. The tests cover searching by phone
 * and opening a hit, the refusal of an empty search, the reset button, and that name and sex must
 * both match.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.QueryEvaluationPresentationActivity;
import com.valretor.adt.collection.activity.SearchOrderResultActivity;
import com.valretor.adt.collection.adapter.SearchOrderAdapter;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.response.OrderEntity;

import java.util.List;

import org.junit.Test;

public class SearchOrderTest extends AppTest {

    /** The search fields all name their input etMsg; this types into the one inside the given row. */
    private EditText input(String row) {
        return find(app.view(row));
    }

    /**
     * Depth-first search in child order; it returns the first EditText found, or null when the
     * subtree holds none.
     */
    private static EditText find(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void type(String row, String text) {
        // The settle lets any work posted by the text change run before the next tap.
        input(row).setText(text);
        app.settle();
    }

    private List<OrderEntity> results() {
        RecyclerView list = (RecyclerView) app.current().findViewById(R.id.recyclerView);
        // Reads the adapter's data rather than the rendered rows, so results scrolled out of view
        // count too.
        return ((SearchOrderAdapter) list.getAdapter()).getDatas();
    }

    private void pickSex(String sex) {
        // viewSex opens the picker, the option is tapped, and 确定 confirms it.
        app.tap("viewSex").tap(sex).tap("确定");
    }

    @Test
    public void searchesByPhoneAndOpensAResult() {
        // Reaches the search screen through 我的, 我的订单 and 搜索.
        login(COLLECTOR).tap("我的").tap("我的订单").tap("搜索");
        assertTrue(app.current() instanceof QueryEvaluationPresentationActivity);
        type("viewPhone", "13911110006");
        app.tap("查询");
        assertTrue(app.current() instanceof SearchOrderResultActivity);
        assertFalse(results().isEmpty());
        // Every hit must carry the searched phone, and at least one must be ADT2024030007.
        boolean found = false;
        for (OrderEntity e : results()) {
            assertEquals("13911110006", e.getCollectPhone());
            found |= "ADT2024030007".equals(e.getOrderId());
        }
        assertTrue(found);
        // The end-of-list footer shows that the search returned its last page.
        assertTrue(app.texts().contains("没有更多数据了"));

        // Tapping a result's order number opens its detail, which shows the collected person's
        // name.
        app.tap("订单编号：ADT2024030007");
        assertTrue(app.current() instanceof OrderDetailSinglePersonPlusActivity);
        assertTrue(app.texts().contains("郑晓彤"));
    }

    @Test
    public void anEmptySearchIsRefusedResetClearsAndEveryFieldMustMatch() {
        login(COLLECTOR);
        // 订单查询 is a second way into the same query screen.
        app.tap("订单查询");
        app.tap("查询");
        assertEquals("请至少填写一个检索条件", app.toast());

        type("viewName", "陈小明");
        pickSex("女");
        assertTrue(app.texts().contains("女"));
        // Reset clears both the typed name and the picked sex, so the next query is refused again.
        app.tap("重置");
        assertEquals("已重置", app.toast());
        assertEquals("", input("viewName").getText().toString());
        assertFalse(app.texts().contains("女"));
        app.tap("查询");
        assertEquals("请至少填写一个检索条件", app.toast());

        type("viewName", "陈小明");
        pickSex("男");
        app.tap("查询");
        assertFalse(results().isEmpty());
        for (OrderEntity e : results()) {
            assertEquals("陈小明", e.getCollectName());
            // With 男 picked, every result has gender 0.
            assertEquals(0, (int) e.getCollectGender());
        }
        // Back returns to the query screen; the next query combines the name with 女 and matches
        // nothing.
        app.back();

        pickSex("女");
        app.tap("查询");
        assertTrue(results().isEmpty());
        assertTrue(app.texts().contains("暂无数据"));
    }
}
