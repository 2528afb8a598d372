/*
 * Drives the ADT angle screen through its on-screen keypad and checks the entry rules, that submit
 * needs both sides, and what each side stores. The first test opens AdtHornActivity directly and
 * types through press. The second stores only a left angle with AdtHornLocalUtil and lets
 * CollectionCompleteActivity send the user to the angle screen. press is static and
 * package-visible, so CollectionTest reuses it on the same keypad.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretor.adt.AppDriver;
import com.valretor.adt.AppTest;
import com.valretor.adt.collection.activity.AdtHornActivity;
import com.valretor.adt.collection.activity.CollectionCompleteActivity;
import com.valretor.adt.collection.util.AdtHornLocalUtil;

import java.util.Collections;

import org.junit.Test;

/**
 * The left and right ADT angles (AdtHornActivity and its keypad).
 */
public class AdtHornTest extends AppTest {

    /**
     * Order id under which both tests store and read the angles through AdtHornLocalUtil.
     */
    private static final String ORDER = "ADT2024030004";

    @Test
    public void anglesAreCheckedAndSubmitWaitsForBothSides() {
        app.launch();
        app.start(new Intent(app.app(), AdtHornActivity.class).putExtra("param_order_id", ORDER).putExtra("param_enter_type", 1));
        assertEquals("title and tab", 2, Collections.frequency(app.texts(), "L.ADT"));
        assertEquals("请输入", text("tvAdtLV"));
        assertFalse(app.view("tvSubmit").isEnabled());

        // 0-90 only: the keypad keeps the last accepted value
        press(app, "95");
        // 9 is accepted, then 95 is above 90, so the toast shows and the field stays at 9.
        assertEquals("Adt 角范围0~90, 请确认后重新输入", app.toast());
        assertEquals("9", text("tvAdtLV"));
        press(app, "C90.5");
        // Trace: C clears, 9 and 0 give 90, the point key gives 90., and 5 would make 90.5, which
        // is above 90, so it is dropped.
        assertEquals("90.", text("tvAdtLV"));
        // at most 4 characters
        press(app, "C12.34");
        // 12.3 already fills the four characters, so the 4 is ignored.
        assertEquals("12.3", text("tvAdtLV"));
        // one decimal: a second one is cut off
        press(app, "C0.25");
        assertEquals("0.2", text("tvAdtLV"));
        assertFalse("right side still empty", app.view("tvSubmit").isEnabled());

        app.tap("tvAdtR");
        assertEquals("title and tab", 2, Collections.frequency(app.texts(), "R.ADT"));
        assertEquals("请输入", text("tvAdtRV"));
        press(app, "38");
        // Submit turns on only once both sides hold a value, and clearing the right side with C
        // turns it off again.
        assertTrue(app.view("tvSubmit").isEnabled());
        press(app, "C");
        assertFalse(app.view("tvSubmit").isEnabled());
        press(app, "38");
        // each side keeps its own value
        app.tap("tvAdtL");
        press(app, "5");
        // With 0.2 on the left, 5 would add a second decimal, so the value is unchanged.
        assertEquals("0.2", text("tvAdtLV"));
        press(app, "C45.5");

        app.tap("tvSubmit");
        assertTrue(app.current() instanceof CollectionCompleteActivity);
        // The right value typed as 38 is stored as 38.0, while 45.5 is stored as typed.
        assertEquals("45.5", AdtHornLocalUtil.getLeftHorn(ORDER));
        assertEquals("38.0", AdtHornLocalUtil.getRightHorn(ORDER));
    }

    @Test
    public void completeScreenAsksForAMissingAngleKeepingTheStoredOne() {
        app.launch();
        AdtHornLocalUtil.saveLeftHorn(ORDER, "41.5");
        app.start(new Intent(app.app(), CollectionCompleteActivity.class).putExtra("param_order_id", ORDER)
                .putExtra("param_collection_type", 1));
        // Starting the complete screen with type 1 and only a left angle stored sends the user to
        // the angle screen with this toast. The left value is prefilled and the right one is
        // empty.
        assertEquals("Adt 角信息缺失", app.toast());
        assertTrue(app.current() instanceof AdtHornActivity);
        assertEquals("41.5", text("tvAdtLV"));
        assertEquals("请输入", text("tvAdtRV"));
        assertFalse(app.view("tvSubmit").isEnabled());
        app.tap("tvAdtR");
        press(app, "39");
        app.tap("tvSubmit");
        assertTrue(app.current() instanceof CollectionCompleteActivity);
        assertEquals("41.5", AdtHornLocalUtil.getLeftHorn(ORDER));
        assertEquals("39.0", AdtHornLocalUtil.getRightHorn(ORDER));
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Presses keys of the angle keypad (this screen's, and the collection screen's); '.' is its point key. */
    static void press(AppDriver app, String keys) {
        // Each character clicks every keypad child whose text equals its label, so a character
        // without a key is skipped. settle runs once, after all keys.
        ViewGroup keypad = (ViewGroup) app.view("viewAdtHornCalculationView");
        for (char c : keys.toCharArray()) {
            String label = c == '.' ? "▪" : String.valueOf(c);
            for (int i = 0; i < keypad.getChildCount(); i++) {
                if (label.equals(((TextView) keypad.getChildAt(i)).getText().toString())) {
                    keypad.getChildAt(i).performClick();
                }
            }
        }
        app.settle();
    }
}
