/*
 * Drives fingerprint interpretation as the interpreter, from an order's detail page through
 * InterpretationActivity. It uses InterpretationTestBase's helpers to pick a finger, set its
 * texture and confirm ridge counts. The tests check how each texture fixes or bounds the LRC and
 * RRC counts, and that the determine button waits for all ten fingers. They also check how leaving
 * asks first and lists what is missing, and that rejecting the collection with a remark follows
 * the order's status on the backend. Values are read from the screen and from
 * InterpretationCacheUtil, and the backend's order is changed directly through live.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valretor.adt.collection.activity.InterpretationActivity;
import com.valretor.adt.collection.activity.InterpretationCompleteActivity;
import com.valretor.adt.collection.util.InterpretationCacheUtil;
import com.valretor.adt.collection.widget.LrcRrcValueSelectorPop;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

/**
 * Interpreting ten fingers (InterpretationActivity, type 5) and rejecting the collection.
 */
public class InterpretationTest extends InterpretationTestBase {

    @Test
    public void interpretsTenFingersUpToInterpretationComplete() {
        login(INTERPRETER);
        openOrder(ORDER);
        app.tap("tvBottomOpt");
        // tvBottomOpt on the detail page opens interpretation for the interpreter.
        assertTrue(app.current() instanceof InterpretationActivity);
        assertTrue(app.texts().contains("数据判读"));
        assertEquals("左手拇指", text("tvFingerName"));
        // The screen opens on L1 with no texture yet, shown as ?.
        assertEquals("L1/?", text("tvFingerprintTypeName"));
        for (int i = 1; i < 10; i++) {
            finger(i);
            texture(AT);
        }
        // After the loop the last finger set, R1, shows At with both counts at 13.
        assertEquals("R1/At", text("tvFingerprintTypeName"));
        assertEquals("LRC/13", text("tvLrcValue"));
        assertEquals("RRC/13", text("tvRrcValue"));
        // L1 has no texture yet, so determine stays off.
        assertFalse(app.view("ivDetermine").isEnabled());

        finger(0);
        texture(WRP);
        // Wrp on L1 fixes RRC at 0 and leaves LRC to be chosen.
        assertEquals("RRC/0", text("tvRrcValue"));
        ridges("tvLrcValue", "15");
        assertEquals("LRC/15", text("tvLrcValue"));
        // Choosing the texture also stores 标准 as L1's second texture in the cache.
        assertEquals("标准", InterpretationCacheUtil.getSecondFingerprintTexture(ORDER, "L1"));
        assertTrue(app.view("ivDetermine").isEnabled());

        app.tap("ivDetermine");
        assertTrue(app.current() instanceof InterpretationCompleteActivity);
        assertTrue(app.texts().contains("判读完成"));
    }

    @Test
    public void textureLimitsTheRidgeCountsByHandAndFinger() {
        login(INTERPRETER);
        openOrder(ORDER);
        app.tap("tvBottomOpt");
        texture(WP);
        // Wp on the left hand: LRC is fixed at 0 (its wheel does not open), RRC is 3 or more
        assertEquals("LRC/0", text("tvLrcValue"));
        app.tap("tvLrcValue");
        // find returns null because no wheel opened for the fixed count.
        assertNull(app.find("viewWheel"));
        app.tap("tvRrcValue");
        ListView wheel = (ListView) app.view("viewWheel");
        assertEquals(48, wheel.getCount());
        // 48 entries with 3 at the last index, so the wheel's values run down to 3 at its end.
        assertEquals("3", ((LrcRrcValueSelectorPop.LrcRrcValue) wheel.getItemAtPosition(47)).getValue());
        app.tap("12");
        // Tapping 12 only picks it on the wheel, and tvSelectedValue confirms it.
        app.tap("tvSelectedValue");

        // mirrored on the right hand
        finger(9);
        texture(WP);
        // Finger 9 is R1, where Wp fixes RRC instead and leaves LRC open.
        assertEquals("RRC/0", text("tvRrcValue"));
        assertEquals("LRC/?", text("tvLrcValue"));
        ridges("tvLrcValue", "16");

        // Arl fixes both counts per finger: 6 on L5
        finger(4);
        texture(ARL);
        // Position 4 is L5, where Arl fixes both counts at 6.
        assertEquals("LRC/6", text("tvLrcValue"));
        assertEquals("RRC/6", text("tvRrcValue"));

        // going back to a finger shows what was chosen for it
        finger(0);
        assertEquals("L1/Wp", text("tvFingerprintTypeName"));
        assertEquals("LRC/0", text("tvLrcValue"));
        assertEquals("RRC/12", text("tvRrcValue"));
        // The LRC set on R1 above is stored in the cache as the string 16.
        assertEquals("16", InterpretationCacheUtil.getInterpretationLrc(ORDER, "R1"));

        // a count confirmed before the texture stays when the texture's limit allows it
        finger(1);
        ridges("tvRrcValue", "17");
        texture(WP);
        // 17 already meets Wp's minimum of 3, so it survives the texture change, and reopening the
        // wheel preselects it.
        assertEquals("RRC/17", text("tvRrcValue"));
        app.tap("tvRrcValue");
        assertEquals("17", text("tvSelectedValue"));
        app.tap("tvSelectedValue");
        assertEquals("RRC/17", text("tvRrcValue"));
    }

    @Test
    public void incompleteListsTheMissingFingersAndLeavingAsksFirst() {
        login(INTERPRETER);
        openOrder(ORDER);
        app.tap("tvBottomOpt");
        finger(1);
        texture(AT);
        assertFalse(app.view("ivDetermine").isEnabled());
        app.tap("ivDetermine");
        // The tap does nothing: the driver names ivDetermine as disabled, and no missing-info
        // dialog appears.
        assertEquals("ivDetermine", app.disabled());
        assertNull(app.find("判读信息缺失"));

        // a volume key is the system's: it asks nothing
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        app.settle();
        // A volume key press raises no leave question.
        assertFalse(app.texts().contains("确定要中断后续判读?"));

        app.tap("< 返回");
        assertTrue(app.texts().contains("您尚未完成全部判读"));
        // Missing fingers are listed in pointer order, L1-L5 then R5-R1, without the L2 that was
        // interpreted.
        assertTrue(app.texts().contains("L1、L3、L4、L5、R5、R4、R3、R2、R1"));
        app.tap("取消");
        assertTrue(app.current() instanceof InterpretationActivity);
        app.back();
        app.tap("确认");
        // Confirming leaves back to the order's detail page.
        assertTrue(app.current() instanceof OrderDetailSinglePersonPlusActivity);

        // with all ten done only the plain question is asked
        interpretAll(ORDER);
        app.tap("tvBottomOpt");
        assertTrue(app.view("ivDetermine").isEnabled());
        app.tap("< 返回");
        assertTrue(app.texts().contains("确定要中断后续判读?"));
        assertNull(app.find("tvSecondTipsMsg"));
    }

    @Test
    public void rejectsTheCollectionWithARemark() throws Exception {
        login(INTERPRETER);
        openOrder(ORDER);
        app.tap("tvBottomOpt");
        app.tap("ivNoPassage");
        // The reject dialog's submit needs a remark.
        assertFalse(app.view("tvSubmit").isEnabled());
        app.type("etCode", "L2 指纹模糊");
        assertTrue(app.view("tvSubmit").isEnabled());

        // refused while someone else has moved the order on: the screen stays
        live(ORDER).addProperty("status", 22);
        app.tap("提交");
        assertEquals("当前订单状态（判读完成）不可退回重新采集", app.toast());
        assertTrue(app.current() instanceof InterpretationActivity);

        live(ORDER).addProperty("status", 20);
        // The dialog has to be reopened and filled in again after the refusal.
        app.tap("ivNoPassage");
        app.type("etCode", "L2 指纹模糊");
        app.tap("提交");
        assertEquals("操作成功", app.toast());
        assertTrue(app.current() instanceof OrderDetailSinglePersonPlusActivity);
        // After rejection the order is at status 12 and holds the remark, and the detail page
        // offers 重新采集.
        assertEquals(12, order(ORDER).get("status").getAsInt());
        assertEquals("L2 指纹模糊", order(ORDER).get("remark").getAsString());
        assertTrue(app.texts().contains("重新采集"));
    }

    /** The backend's own order object, to change it behind the app's back. */
    @SuppressWarnings("unchecked")
    private JsonObject live(String orderId) throws Exception {
        // Returns the map's own object rather than a copy, so changes made through it are what the
        // backend serves next.
        Field field = backend.getClass().getDeclaredField("orders");
        field.setAccessible(true);
        return ((Map<String, JsonObject>) field.get(backend)).get(orderId);
    }
}
