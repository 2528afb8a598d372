/*
 * Drives the appointment form from an order's detail screen. It checks both what the screen shows
 * afterwards and the order as the backend holds it, read by reflection from the backend's private
 * orders map. Collection appointments move an order to status 11 and analysis appointments move it
 * to 31. Changing an appointment keeps the first time and adds update fields. Other tests feed the
 * form a prefilled entity, where the time must be picked again and a refusal keeps the form, and
 * show the tips of the single-person form.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.order.activity.AppointmentActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.SinglePersonAppointmentActivity;
import com.valretor.adt.order.response.OrderEntity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;

/**
 * Collection and analysis appointments from the order detail, and the static
 * single-person appointment form.
 */
public class AppointmentTest extends AppTest {

    /**
     * The same toast covers a missing time and a missing address, so the tests tell the cases
     * apart only by which fields were filled.
     */
    private static final String MISSING = "请确认已经填写预约时间及地点";

    @Test
    public void collectionAppointmentMovesTheOrderOnAndShowsInItsDetail() {
        login(COLLECTOR);
        openDetail("ADT2024030002");
        app.tap("立即采集预约");
        assertTrue(app.current() instanceof AppointmentActivity);
        assertEquals("采集预约", text("tvTitle"));
        assertTrue(app.texts().containsAll(Arrays.asList("林小雨", "ADT2024030002", "采集时间", "采集地址")));

        app.tap("tvAppointmentSure");
        assertEquals("no time picked", MISSING, app.toast());
        pickTime();
        app.tap("tvAppointmentSure");
        assertEquals("no address", MISSING, app.toast());

        // Remarks are optional: the later change test fills only the address and still succeeds.
        app.type("etMsg", "深圳市南山区科技园");
        app.type("etAppointmentRemarks", "带好身份证");
        app.tap("tvAppointmentSure");
        assertEquals("预约成功", app.toast());
        assertTrue(app.current() instanceof OrderDetailSinglePersonPlusActivity);
        assertTrue(app.texts().contains("待采集"));
        assertTrue(app.texts().contains("深圳市南山区科技园"));
        assertTrue(app.texts().contains("带好身份证"));

        JsonObject order = order("ADT2024030002");
        assertEquals(11, order.get("status").getAsInt());
        JsonObject node = order.getAsJsonObject("collectionReservation");
        assertEquals("深圳市南山区科技园", node.get("address").getAsString());
        // A first appointment stores time and address only, with no updateAddress field.
        assertTrue("a first appointment is saved, not reset", !node.has("updateAddress"));
    }

    @Test
    public void changingAnAppointmentGoesThroughTheResetEndpoint() {
        login(COLLECTOR);
        // The first time is read before the change so it can be compared with the stored node
        // afterwards.
        String firstTime = order("ADT2024030004").getAsJsonObject("collectionReservation").get("time").getAsString();
        openDetail("ADT2024030004");
        app.tap("更改预约");
        assertEquals("重新采集预约", text("tvTitle"));

        pickTime();
        app.type("etMsg", "上海市浦东新区世纪大道100号");
        app.tap("tvAppointmentSure");
        assertEquals("预约成功", app.toast());
        assertTrue(app.texts().contains("上海市浦东新区世纪大道100号"));

        JsonObject order = order("ADT2024030004");
        assertEquals(11, order.get("status").getAsInt());
        JsonObject node = order.getAsJsonObject("collectionReservation");
        assertEquals("the first appointment stays, the change is added", firstTime, node.get("time").getAsString());
        assertEquals("上海市浦东新区世纪大道100号", node.get("updateAddress").getAsString());
    }

    @Test
    public void analysisAppointmentMovesTheOrderOn() {
        login(ANALYST);
        openDetail("ADT2024030402");
        // For the analyst, the bottom button of this order's detail opens the analysis form.
        app.tap("tvBottomOpt");
        assertEquals("分析预约", text("tvTitle"));
        assertEquals("分析信息", text("tvRemarks"));
        assertTrue(app.texts().contains("分析地址"));

        pickTime();
        app.type("etMsg", "测评中心三楼");
        app.type("etAppointmentRemarks", "家长陪同");
        app.tap("tvAppointmentSure");
        assertEquals("预约成功", app.toast());

        JsonObject order = order("ADT2024030402");
        assertEquals(31, order.get("status").getAsInt());
        assertEquals("测评中心三楼", order.getAsJsonObject("analysisReservation").get("address").getAsString());
        // The remark is stored on the order's analysisRemark, not inside analysisReservation.
        assertEquals("家长陪同", order.get("analysisRemark").getAsString());
    }

    /**
     * Status 10 with a reservation already on the order: it counts as again, the updated address
     * wins over the first, the time falls back to the first one, but a prefilled time must be
     * picked again. A refusal of the backend keeps the filled form open.
     */
    @Test
    public void prefilledAppointmentNeedsANewTimeAndKeepsTheFormOnRefusal() {
        login(COLLECTOR);
        OrderEntity entity = new Gson().fromJson("{\"orderId\":\"ADT2024030006\",\"status\":10,"
                + "\"collectName\":\"周小安\",\"remark\":\"旧备注\",\"payTimestamp\":1700000000000,"
                + "\"collectionReservation\":{\"time\":\"2030-01-02 09:00:00\",\"address\":\"旧地址\","
                + "\"updateAddress\":\"新地址\"}}", OrderEntity.class);
        app.start(new Intent(app.app(), AppointmentActivity.class)
                .putExtra("param_appointment_type", 1)
                .putExtra("param_appointment_order", entity));
        assertEquals("重新采集预约", text("tvTitle"));
        assertTrue(app.texts().contains("2030-01-02 09:00:00"));
        assertEquals("新地址", ((EditText) app.view("etMsg")).getText().toString());
        assertEquals("旧备注", ((EditText) app.view("etAppointmentRemarks")).getText().toString());

        app.tap("tvAppointmentSure");
        assertEquals("a prefilled time does not count", MISSING, app.toast());

        pickTime();
        // Slot 1 of the row holds the time text, which must no longer be the prefilled one.
        assertNotEquals("2030-01-02 09:00:00", text("viewAppointmentAppTime", 1));
        app.tap("tvAppointmentSure");
        assertTrue(app.toast(), app.toast().contains("不可预约"));
        assertTrue(app.current() instanceof AppointmentActivity);
        assertEquals("新地址", ((EditText) app.view("etMsg")).getText().toString());
        // The backend's copy of this order stays at status 12 through the refused submit.
        assertEquals(12, order("ADT2024030006").get("status").getAsInt());
    }

    @Test
    public void singlePersonFormShowsTheReservationTips() {
        login(COLLECTOR);
        app.start(new Intent(app.app(), SinglePersonAppointmentActivity.class)
                .putExtra("param_order_id", "ADT2024030002"));
        assertTrue(app.texts().contains("预约采集时间"));
        app.tap("tvSure");
        assertTrue(app.texts().contains("预约提示"));
        app.tap("tvSure");
        assertTrue("the tips have no listener: confirming keeps them", app.texts().contains("预约提示"));
    }

    // ---------------------------------------------------------------- helpers

    private void openDetail(String orderId) {
        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, orderId));
    }

    /** Opens the time picker, moves it one year on (the range runs to 2050) and confirms. */
    private void pickTime() {
        // The right slot holds the time text; comparing it before and after proves the pick
        // changed it.
        String before = text("viewAppointmentAppTime", 1);
        app.tap("viewAppointmentAppTime");
        // Next year lies inside the picker's range, which the method comment gives as running to
        // 2050.
        app.tap((Calendar.getInstance().get(Calendar.YEAR) + 1) + "年");
        app.tap("确定");
        assertNotEquals(before, text("viewAppointmentAppTime", 1));
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Text of the default slot (0 left, 1 right) of a DefaultItemView row. */
    private String text(String row, int slot) {
        // Slot 0 maps to the left container; any other value maps to the right one.
        int container = slot == 0 ? R.id.cmFlItemLeftContainer : R.id.cmFlItemRightContainer;
        ViewGroup group = app.view(row).findViewById(container);
        // Only the container's first child is read, so it must be a TextView.
        return ((TextView) group.getChildAt(0)).getText().toString();
    }

    /** The order as the backend stand-in holds it. */
    @SuppressWarnings("unchecked")
    private JsonObject order(String orderId) {
        try {
            Field field = backend.getClass().getDeclaredField("orders");
            field.setAccessible(true);
            // Reads under the backend object's lock, which orders the read only against code that
            // synchronizes on that same object.
            synchronized (backend) {
                // deepCopy gives a snapshot, so later backend changes don't alter what the test
                // asserts. An unknown orderId makes get return null and the call throw
                // NullPointerException.
                return ((Map<String, JsonObject>) field.get(backend)).get(orderId).deepCopy();
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as AssertionError, so the test fails without
            // callers declaring checked exceptions.
            throw new AssertionError(e);
        }
    }
}
