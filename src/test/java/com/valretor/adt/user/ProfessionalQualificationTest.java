/*
 * Checks the qualification screens against the data the test server holds for each seeded user. It
 * covers the collector's filled profile and nine certificate slots, bank edits confirmed through a
 * dialog, and the one-field-at-a-time validation for an interpreter without bank data. It also
 * covers the read-only screen started directly for the analyst. Text checks go through the strings
 * app.texts() collects, and navigation checks go through the Intent that app.tapStarting returns.
 */
package com.valretor.adt.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.user.activity.ProfessionalQualificationActivity;
import com.valretor.adt.user.activity.ProfessionalQualificationPlusActivity;
import com.valretor.adt.user.activity.SeeCertificatesActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home tile 执业资格: the personal, qualification and bank info the server holds, and the bank
 * submit with its checks.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfessionalQualificationTest extends AppTest {

    @Test
    public void showsTheUsersInfoAndCertificateSlots() {
        login(COLLECTOR).tap("执业资格");
        assertTrue(app.current() instanceof ProfessionalQualificationPlusActivity);
        // Passing the collected texts as the message prints them all when any expected string is
        // missing.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(
                "资料完整率75%", "李采集", "男", "广东-深圳", "1990-05-12", "440301199005120011",
                "13800000001    登录账号（验证码将会发送到您的手机上以用于登录）", "高级采集师", "CJ2019001",
                "星辰教育科技有限公司", "2019-06-01", "2027-06-01", "6222020200112233445",
                "中国工商银行深圳科技园支行", "102584000012", "确定修改")));
        // the three seeded certificates show their images, the other six offer an upload; the
        // protocol download stays hidden on every slot
        ViewGroup slots = (ViewGroup) app.view("viewBottomGradView");
        assertEquals(9, slots.getChildCount());
        for (int i = 0; i < 9; i++) {
            View slot = slots.getChildAt(i);
            // Slots 0 to 2 hold the seeded certificates and show their image. Slots 3 to 8 show
            // the upload prompt instead.
            assertEquals("slot " + i, i < 3 ? View.VISIBLE : View.GONE, slot.findViewById(R.id.simpleDraweeView).getVisibility());
            assertEquals("slot " + i, i < 3 ? View.GONE : View.VISIBLE, slot.findViewById(R.id.llContainer).getVisibility());
            assertEquals(View.GONE, slot.findViewById(R.id.tvDown).getVisibility());
        }
        Intent see = app.tapStarting("身份证正面照片");
        assertEquals(SeeCertificatesActivity.class.getName(), see.getComponent().getClassName());
        // The default is true, so only an explicit false extra passes, meaning a server image
        // rather than a local file.
        assertEquals(false, see.getBooleanExtra("param_is_local", true));
        assertTrue(see.getStringExtra("param_pic_url").startsWith("http://api.service.example/api/img/"));
    }

    @Test
    public void changingTheBankNameSavesOnlyTheFilledInputs() {
        login(COLLECTOR).tap("执业资格");
        // Emptying the account name tests that an empty input is left out of the submit while the
        // stored value remains.
        app.type("viewEtBankAccountName/etMsg", "");
        app.type("viewEtBankName/etMsg", "中国银行深圳分行");
        app.tap("确定修改");
        // the dialog shows the stored name for the emptied input
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(
                "李采集", "6222020200112233445", "中国银行深圳分行", "102584000012", "提交")));
        app.tap("提交");
        assertEquals("保存银行信息成功", app.toast());
        assertTrue(app.texts().contains("中国银行深圳分行"));
        assertFalse(app.texts().contains("中国工商银行深圳科技园支行"));

        app.back();
        app.tap("执业资格");
        assertTrue("stored by the server", app.texts().contains("中国银行深圳分行"));
        // name row, stored bank account name and its prefilled input: the empty input was not sent
        assertEquals(3, Collections.frequency(app.texts(), "李采集"));
    }

    @Test
    public void bankChecksAskForEachMissingFieldThenForAnyInput() {
        // 王判读 has no bank info yet
        login(INTERPRETER).tap("执业资格");
        assertTrue(app.texts().contains("女"));
        app.tap("确定提交");
        // Each tap reports only the first missing field, in the order account name, account
        // number, bank name. Filling one field moves the message on to the next.
        assertEquals("户名不能为空", app.toast());
        app.type("viewEtBankAccountName/etMsg", "王判读");
        app.tap("确定提交");
        assertEquals("银行卡号不能为空", app.toast());
        app.type("viewEtBankAccount/etMsg", "6222000011112222");
        app.tap("确定提交");
        assertEquals("开户行不能为空", app.toast());
        app.type("viewEtBankName/etMsg", "招商银行广州分行");
        app.tap("确定提交");
        // Cancelling the confirmation dialog leaves the form showing its submit button.
        app.tap("取消");
        assertTrue("cancel sends nothing", app.texts().contains("确定提交"));
        app.tap("确定提交").tap("提交");
        assertEquals("保存银行信息成功", app.toast());
        assertTrue(app.texts().containsAll(Arrays.asList("王判读", "6222000011112222", "招商银行广州分行", "确定修改")));

        // with every required value stored, an empty form has nothing to submit
        for (String input : new String[]{"viewEtBankAccountName", "viewEtBankAccount", "viewEtBankName", "viewEtBankNumber"}) {
            app.type(input + "/etMsg", "");
        }
        app.tap("确定修改");
        assertEquals("未检测到任何需要提交的银行信息", app.toast());
    }

    @Test
    public void readOnlyScreenByItsIntentShowsInfoAndTheCertificateGrid() {
        login(ANALYST);
        // Started by an explicit intent with no extras, the screen shows the logged-in analyst's
        // data.
        app.start(new Intent(app.app(), ProfessionalQualificationActivity.class));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(
                "张分析", "上海-上海", "FX2018008", "中国建设银行上海分行")));
        RecyclerView grid = (RecyclerView) app.view("recyclerView");
        // The analyst's grid is expected to hold five certificate items.
        assertEquals(5, grid.getAdapter().getItemCount());
        // Tapping the first image view in the grid opens the viewer on a server URL.
        Intent see = app.tapStarting("simpleDraweeView");
        assertEquals(SeeCertificatesActivity.class.getName(), see.getComponent().getClassName());
        assertTrue(see.getStringExtra("param_pic_url").startsWith("http://api.service.example/api/img/"));
    }
}
