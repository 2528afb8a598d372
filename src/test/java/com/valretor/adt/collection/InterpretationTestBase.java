package com.valretor.adt.collection;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valretor.adt.AppTest;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.util.InterpretationCacheUtil;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.annotation.GraphicsMode;

/**
 * Helpers of the interpretation tests: the order detail, the finger pointer, the
 * texture and ridge-count selectors, an interpretation left in the local cache, and the order as
 * the backend stand-in holds it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class InterpretationTestBase extends AppTest {

    /** Status-20 order of the interpreter u1002 with ten fingers and no interpretation yet. */
    static final String ORDER = "ADT2024030302";
    /** Status-21 order (re-interpretation) with a stored interpretation (set A). */
    static final String AGAIN_ORDER = "ADT2024030304";

    static final String AT = "【山】帐弧 At";
    static final String WRP = "【火钻】反孔雀斗 Wrp";
    static final String WP = "【钻】孔雀斗 Wp";
    static final String ARL = "【火地】弧反箕 Arl";

    void openOrder(String orderId) {
        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, orderId));
    }

    /** Taps pointer 0-9 (L1..L5, R5..R1); the two hands show the same digits, so by index. */
    void finger(int position) {
        ViewGroup pointer = (ViewGroup) app.view("viewNumPointer");
        ((ViewGroup) pointer.getChildAt(position)).getChildAt(0).performClick();
        app.settle();
    }

    /**
     * Opens the texture wheel, taps the row (a shown one) unless the wheel already rests on it,
     * confirms it and the first second-level value.
     */
    void texture(String name) {
        app.tap("tvFingerprintTypeName");
        if (!name.equals(text("tvSelectedValue"))) {
            app.tap(name);
        }
        app.tap("tvSelectedValue");
        app.tap("tvSelectedValue");
    }

    /** Opens the LRC or RRC wheel (label id), taps a shown value and confirms it. */
    void ridges(String label, String value) {
        app.tap(label);
        app.tap(value);
        app.tap("tvSelectedValue");
    }

    String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** What the interpretation screen leaves behind: At (per-finger counts) on every finger. */
    static void interpretAll(String orderId) {
        String[] counts = {"13", "12", "15", "14", "11", "11", "14", "15", "12", "13"};
        for (int i = 0; i < 10; i++) {
            String finger = CollectionConstant.getFingerFlag(i);
            InterpretationCacheUtil.saveInterpretationFingerprintTexture(orderId, finger, "At");
            InterpretationCacheUtil.saveSecondInterpretationFingerprintTexture(orderId, finger, "标准");
            InterpretationCacheUtil.saveInterpretationLrc(orderId, finger, counts[i]);
            InterpretationCacheUtil.saveInterpretationRrc(orderId, finger, counts[i]);
        }
    }

    /** The order as the backend stand-in holds it. */
    @SuppressWarnings("unchecked")
    JsonObject order(String orderId) {
        try {
            Field field = backend.getClass().getDeclaredField("orders");
            field.setAccessible(true);
            synchronized (backend) {
                return ((Map<String, JsonObject>) field.get(backend)).get(orderId).deepCopy();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A stored interpretation field of one finger, "" when absent. */
    String stored(String orderId, String finger, String key) {
        JsonArray stored = order(orderId).getAsJsonArray("interpretations");
        for (JsonElement e : stored == null ? new JsonArray() : stored) {
            JsonObject o = e.getAsJsonObject();
            if (finger.equals(o.get("finger").getAsString())) {
                return o.has(key) ? o.get(key).getAsString() : "";
            }
        }
        return "";
    }
}
