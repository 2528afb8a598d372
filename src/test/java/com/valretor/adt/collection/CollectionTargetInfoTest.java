/*
 * Fills in the collection-target form as the collector, submits it, and checks both the app's
 * navigation and the order the backend received. The form is reached from home through openForm,
 * and its fields are set with typeIn and chooseIdentity. order reads the stored order back by
 * reflection on the backend's orders map. The first test walks the successful path and checks the
 * order list. The second submits after each field to trigger every validation message in turn,
 * then switches identities to show which fields each one requires and sends.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.activity.CollectionTargetInfoActivity;
import com.valretor.adt.order.activity.MyOrderActivity;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;

/**
 * Creating a collection order from home's 创建采集 and the collection-target form.
 */
public class CollectionTargetInfoTest extends AppTest {

    @Test
    public void newOrderIsStoredAndOpensTheCollectionScreen() {
        login(COLLECTOR);
        openForm();
        typeIn("viewName", "张小明");
        app.tap("女士");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        app.tap("viewBirthday");
        // Only the year is changed, to last year, so the expected birthday takes month and day
        // from today.
        app.tap(String.valueOf(year - 1));
        app.tap("确定");
        typeIn("viewPhone", "13912345678");
        chooseIdentity("其他");
        app.tap("已退休");
        app.tap("tvSubmit");

        // On failure the message carries the screen description and the last toast.
        assertTrue(app.describe() + " " + app.toast(), app.current() instanceof CollectionActivity);
        String orderId = app.current().getIntent().getStringExtra("param_order_id");
        // New ids carry the ADT prefix and no underscore.
        assertTrue(orderId, orderId.startsWith("ADT") && !orderId.contains("_"));

        JsonObject order = order(orderId);
        assertEquals(11, order.get("status").getAsInt());
        // u1001 is the user id expected for the COLLECTOR phone.
        assertEquals("u1001", order.get("collectorUserId").getAsString());
        assertEquals("张小明", order.get("collectName").getAsString());
        assertEquals(1, order.get("collectGender").getAsInt());
        Calendar now = Calendar.getInstance();
        // The birthday is sent without zero padding: month 3 and day 5 of year Y give Y-3-5.
        assertEquals((year - 1) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH),
                order.get("collectBirthday").getAsString());
        assertEquals("13912345678", order.get("collectPhone").getAsString());
        // The 其他 identity is sent as user type 2, and 已退休 as occupation 2.
        assertEquals(2, order.get("collectUserType").getAsInt());
        assertEquals(2, order.get("collectOccupation").getAsInt());

        app.start(new Intent(app.app(), MyOrderActivity.class));
        assertTrue("the new order is listed", app.texts().contains(orderId));
    }

    /** The form's checks give their messages in order, one branch per identity. */
    @Test
    public void eachCheckGivesItsMessage() {
        login(COLLECTOR);
        openForm();
        submitExpecting("姓名不能为空");
        typeIn("viewName", "李四");
        submitExpecting("请选择出生日期");
        app.tap("viewBirthday");
        // Confirming the picker without changing anything is enough to pass the birthday check.
        app.tap("确定");
        submitExpecting("联系电话不能为空");
        typeIn("viewPhone", "12345");
        submitExpecting("手机格式不正确");
        typeIn("viewPhone", "13912345678");
        submitExpecting("所在学校不能为空");
        typeIn("viewAttendingSchool", "实验小学");
        submitExpecting("所在班级不能为空");

        // Switching to 企事业单位及政府机构 removes the school row and asks for a work unit instead.
        chooseIdentity("企事业单位及政府机构");
        assertFalse(app.texts().contains("所在学校"));
        submitExpecting("工作单位不能为空");

        chooseIdentity("其他");
        submitExpecting("请选择具体的个人身份");
        app.tap("幼童");

        // back to student: the occupation picked under 其他 is not sent
        chooseIdentity("在校学生");
        typeIn("viewAttendingClasses", "三年级二班");
        app.tap("tvSubmit");
        assertTrue(app.describe() + " " + app.toast(), app.current() instanceof CollectionActivity);
        JsonObject order = order(app.current().getIntent().getStringExtra("param_order_id"));
        // Gender was never tapped in this test, so 0 is sent, against 1 for 女士 in the first test.
        assertEquals(0, order.get("collectGender").getAsInt());
        assertEquals(0, order.get("collectUserType").getAsInt());
        assertEquals("实验小学", order.get("collectUserSchool").getAsString());
        assertEquals("三年级二班", order.get("collectUserClass").getAsString());
        // -1 shows that the 幼童 occupation was dropped when the identity went back to student.
        assertEquals(-1, order.get("collectOccupation").getAsInt());
    }

    // ---------------------------------------------------------------- helpers

    /** The form as home opens it: 创建采集, then 同意 on the agreement. */
    private void openForm() {
        app.tap("创建采集");
        app.tap("同意");
        assertTrue(app.current() instanceof CollectionTargetInfoActivity);
    }

    private void submitExpecting(String message) {
        app.tap("tvSubmit");
        assertEquals(message, app.toast());
        // Each failed check must leave the form open.
        assertTrue(app.current() instanceof CollectionTargetInfoActivity);
    }

    /** Types into the input of one RightEditItemView row (every row's input is named etMsg). */
    private void typeIn(String row, String text) {
        ((EditText) app.view(row).findViewById(R.id.etMsg)).setText(text);
        // The text is set directly with no key events, and settle lets the listeners run before
        // the next step.
        app.settle();
    }

    /** Opens the identity menu from its row, picks the entry and confirms. */
    private void chooseIdentity(String identity) {
        app.tap("tvIdentity");
        app.tap(identity);
        app.tap("确定");
        // The chosen identity's label must show on the form afterwards.
        assertTrue(app.texts().contains(identity));
    }

    /** The order as the backend stand-in holds it. */
    @SuppressWarnings("unchecked")
    private JsonObject order(String orderId) {
        try {
            Field field = backend.getClass().getDeclaredField("orders");
            field.setAccessible(true);
            // Reads while holding the backend's monitor and returns a Gson deep copy, so later
            // changes to the stored order don't show in the result. An unknown id ends in a
            // NullPointerException.
            synchronized (backend) {
                return ((Map<String, JsonObject>) field.get(backend)).get(orderId).deepCopy();
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so tests need not declare them.
            throw new AssertionError(e);
        }
    }
}
