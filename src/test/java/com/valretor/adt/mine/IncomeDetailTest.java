/*
 * Checks the income detail screen twice. Once it is reached by tapping a bill amount on 我的收入, and
 * once it is started directly with a bill parsed from JSON, so the placeholders for absent fields
 * can be asserted.
 */
package com.valretor.adt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.valretor.adt.AppTest;
import com.valretor.adt.mine.activity.IncomeDetailActivity;
import com.valretor.adt.mine.activity.MyIncomeActivity;
import com.valretor.adt.mine.response.UserRevenuesEntity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * 收入详情, opened from a bill of 我的收入.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IncomeDetailTest extends AppTest {

    @Test
    public void aBillOpensItsDetail() {
        login(COLLECTOR).tap("我的").tap("收入").tap("+150.00");
        assertTrue(app.current() instanceof IncomeDetailActivity);
        // The screen's text list is the failure message, so a failed check shows everything that
        // was displayed.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(
                "采集收入", "+150.00", "黄先生", "13911110003", "ADT2024030104")));
        app.tap("常见问题");
        assertEquals("暂未开放", app.toast());
        app.tap("投诉");
        assertEquals("暂未开放", app.toast());
        app.back();
        assertTrue(app.current() instanceof MyIncomeActivity);
    }

    @Test
    public void missingValuesShowPlaceholders() {
        login(COLLECTOR);
        // a settlement bill with nothing but its type and time
        UserRevenuesEntity bare = new Gson().fromJson("{\"type\":6,\"createdTimestamp\":0}", UserRevenuesEntity.class);
        // The bare entity goes in under param_user_revenues_entity, the same extra the bill tap
        // produces.
        app.start(new Intent(app.app(), IncomeDetailActivity.class).putExtra("param_user_revenues_entity", bare));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("未知收入", "+00.00", "无", "未知")));
    }
}
