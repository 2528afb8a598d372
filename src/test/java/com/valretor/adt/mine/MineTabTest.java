/*
 * Signs in as the collector and checks the 我的 tab: its name, level and latest-income texts, and
 * the intent each menu item would start. Intents are taken back through the driver's tapStarting,
 * so the target screens never open here.
 */
package com.valretor.adt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valretor.adt.AppTest;
import com.valretor.adt.login.activity.AgreementActivity;
import com.valretor.adt.mine.activity.AccountCancellationActivity;
import com.valretor.adt.mine.activity.MyIncomeActivity;
import com.valretor.adt.order.activity.MyOrderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * The Mine tab signed in. The screens its items open are tested elsewhere, so their intents are
 * taken back unopened.
 */
public class MineTabTest extends AppTest {

    @Test
    public void showsNameLevelAndTheLatestIncome() {
        login(COLLECTOR).tap("我的");
        assertTrue(app.texts().contains("李采集"));
        assertTrue(app.texts().contains("资格师 LV2"));
        assertTrue(app.texts().contains("退出登录"));
        // the newest of the collector's seeded revenues: 120.00 collection income, made at start
        assertTrue(app.texts().contains("+120.00"));
        // Today's date in yyyy.MM.dd format is expected because the newest seeded revenue is
        // stamped when the run starts.
        String day = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date());
        // The income row is the date, then three spaces, then the income type.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith(day) && t.endsWith("   采集收入")));
    }

    @Test
    public void itemsOpenTheirScreens() {
        login(COLLECTOR).tap("我的");
        assertEquals(MyIncomeActivity.class.getName(), app.tapStarting("收入").getComponent().getClassName());
        Intent orders = app.tapStarting("我的订单");
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // Both order entries open MyOrderActivity and differ only in param_init_sign: -1 for 我的订单
        // and 33 for 报告和附录.
        assertEquals(-1, orders.getIntExtra("param_init_sign", 0));
        Intent reports = app.tapStarting("报告和附录");
        assertEquals(MyOrderActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals(33, reports.getIntExtra("param_init_sign", 0));
        Intent agreement = app.tapStarting("协议和政策");
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("param_enter_type", 0));
        assertEquals(AccountCancellationActivity.class.getName(), app.tapStarting("注销账号").getComponent().getClassName());
    }

}
