package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valretor.adt.AppTest;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.UserReportActivity;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Helpers of the analysis overview and report configuration tests: the overview of an
 * order reached from its detail, grid cells and the order as the backend stand-in holds it.
 */
public abstract class ReportTestBase extends AppTest {

    /** Status 31: simple (set A), complex (set B), student (set C). */
    static final String SIMPLE = "ADT2024030403";
    static final String COMPLEX = "ADT2024030404";
    static final String STUDENT = "ADT2024030405";

    /** The analyst's overview of an order, from the order detail's bottom action. */
    void openOverview(String orderId) {
        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, orderId));
        app.tap("tvBottomOpt");
        assertEquals(UserReportActivity.class, app.current().getClass());
    }

    /** The text of a cell (row i, column j) of a grid of the overview. */
    String cell(String grid, int i, int j) {
        ViewGroup row = (ViewGroup) ((ViewGroup) app.view(grid)).getChildAt(i);
        return ((TextView) row.getChildAt(j)).getText().toString();
    }

    /** The live order of the backend stand-in (changes show in its next replies). */
    @SuppressWarnings("unchecked")
    JsonObject stored(String orderId) {
        try {
            Field field = backend.getClass().getDeclaredField("orders");
            field.setAccessible(true);
            return ((Map<String, JsonObject>) field.get(backend)).get(orderId);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
