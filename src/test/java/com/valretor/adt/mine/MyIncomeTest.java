/*
 * Opens 我的收入 as a seeded user and compares its totals with sums computed directly from the
 * backend.json test resource. It then inspects each bill tab through its IncomeAdapter. Tabs are
 * found as the activity's support fragments in order, 0 for 收入账单 and 1 for 结算账单, each holding a
 * recyclerView. Other tests start IncomeListActivity with a type array, and use a user without
 * settlement bills to reach the empty page.
 */
package com.valretor.adt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.mine.activity.IncomeListActivity;
import com.valretor.adt.mine.activity.MyIncomeActivity;
import com.valretor.adt.mine.adapter.IncomeAdapter;
import com.valretor.adt.mine.response.UserRevenuesEntity;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * 我的 → 收入: the statistics of the signed-in user's revenues and the two bill tabs, each asking
 * the server for its own types, ten a page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyIncomeTest extends AppTest {

    @Test
    public void totalsAreTheSumsOfTheSeededRevenuesAndEachTabPagesItsTypes() throws Exception {
        login(COLLECTOR).tap("我的").tap("收入");
        assertTrue(app.current() instanceof MyIncomeActivity);
        // The header total is the sum of every revenue price of u1001, prefixed with ￥. The next
        // check uses the type-2 sum only.
        assertTrue(app.texts().toString(), app.texts().contains("￥" + seededSum("u1001", 0)));
        assertTrue(app.texts().contains(seededSum("u1001", 2).toString()));
        // The value is taken as the text right after its label in screen order.
        assertEquals("0.00", app.texts().get(app.texts().indexOf("判读收入") + 1));

        // 收入账单: 11 collection bills, ten on the first page, the eleventh on the next
        assertEquals(10, tab(0).getDataSize());
        // Scrolling to the end loads the next page of ten, which here holds only the eleventh
        // bill.
        app.scroll("recyclerView");
        assertEquals(11, tab(0).getDataSize());
        assertTypes(tab(0).getDatas(), 2, 3, 4);
        List<UserRevenuesEntity> bills = tab(0).getDatas();
        for (int i = 1; i < bills.size(); i++) {
            // Strictly greater also means no two bills may share a timestamp.
            assertTrue("newest first", bills.get(i - 1).getCreatedTimestamp() > bills.get(i).getCreatedTimestamp());
        }

        // 结算账单: operator, sales, headquarters and 智源启迪 bills only
        app.tap("结算账单");
        assertEquals(4, tab(1).getDataSize());
        assertTypes(tab(1).getDatas(), 1, 5, 6, 7);
        assertTrue(app.texts().containsAll(Arrays.asList("运营商收入", "销售收入", "总部收入", "智源启迪收入")));
    }

    @Test
    public void incomeListByItsIntentShowsTheGivenTypes() {
        login(COLLECTOR);
        // param_types selects the types listed; here 5 and 7 yield one sales bill and one 智源启迪
        // bill.
        app.start(new Intent(app.app(), IncomeListActivity.class).putExtra("param_types", new int[]{5, 7}));
        RecyclerView list = (RecyclerView) app.view("recyclerView");
        assertEquals(2, ((IncomeAdapter) list.getAdapter()).getDataSize());
        assertTrue(app.texts().containsAll(Arrays.asList("+45.50", "销售收入", "+15.00", "智源启迪收入")));
    }

    @Test
    public void aTabWithNoBillsShowsTheEmptyPage() {
        // 赵采集 has a single collection bill and no settlement bills
        login("13800000004").tap("我的").tap("收入");
        assertEquals(1, tab(0).getDataSize());
        assertEquals(0, tab(1).getDataSize());
        assertTrue(app.texts().contains("暂无数据"));
    }

    private IncomeAdapter tab(int position) {
        // The order of getFragments is taken as the tab order.
        List<Fragment> fragments = ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments();
        RecyclerView list = fragments.get(position).getView().findViewById(R.id.recyclerView);
        return (IncomeAdapter) list.getAdapter();
    }

    private static void assertTypes(List<UserRevenuesEntity> bills, Integer... types) {
        for (UserRevenuesEntity bill : bills) {
            // Every bill must carry one of the listed types; an empty list passes without any
            // check.
            assertTrue("type " + bill.getType(), Arrays.asList(types).contains(bill.getType()));
        }
    }

    /** Sum of the seeded revenue prices of a user (type 0: all types). */
    private static BigDecimal seededSum(String userId, int type) throws Exception {
        // Lenient reading lets relaxed JSON in the seed file still parse.
        JsonReader reader = new JsonReader(new InputStreamReader(
                MyIncomeTest.class.getResourceAsStream("/backend.json"), StandardCharsets.UTF_8));
        reader.setLenient(true);
        // Starting at scale 2 keeps two decimals even when nothing matches, so the result prints
        // as 0.00.
        BigDecimal sum = new BigDecimal("0.00");
        for (JsonElement e : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("revenues")) {
            JsonObject rv = e.getAsJsonObject();
            // Type 0 matches every revenue of the user; any other value matches only that type.
            if (userId.equals(rv.get("userId").getAsString()) && (type == 0 || type == rv.get("type").getAsInt())) {
                sum = sum.add(new BigDecimal(rv.get("price").getAsString()));
            }
        }
        return sum;
    }
}
