package com.valretor.adt.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.valretor.adt.AppTest;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.util.CollectionCacheUtil;

import org.robolectric.annotation.GraphicsMode;

/**
 * Sets up an order as the collection screen leaves it (issue 8): the cached images under the
 * names CollectionCacheUtil gives them and the angles in AdtHornLocalUtil; screens of the review
 * and upload are then started by their intents, as the collection screen starts them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class UploadTestBase extends AppTest {

    /** Seeded status-11 orders of the collector u1001 (S001) and a status-12 one. */
    static final String ORDER = "ADT2024030004";
    static final String ORDER_2 = "ADT2024030005";
    static final String AGAIN_ORDER = "ADT2024030006";

    /** Caches a drawn image for every finger position except the missing ones. */
    void collect(String orderId, int... missing) throws Exception {
        CollectionCacheUtil cache = CollectionCacheUtil.getInstance(app.app());
        cache.init(false);
        cache.clearCache(orderId);
        for (int position = 0; position < 10; position++) {
            boolean skip = false;
            for (int m : missing) {
                skip |= m == position;
            }
            if (!skip) {
                cache.put(orderId, position, fingerprint(CollectionConstant.getFingerName(position), Color.DKGRAY));
            }
        }
        // the collection screen sets this once the scanner library has started
        CollectionActivity.biglib = true;
    }

    void angles(String orderId, String left, String right) {
        AdtHornLocalUtil.saveLeftHorn(orderId, left);
        AdtHornLocalUtil.saveRightHorn(orderId, right);
    }

    /** A grey image with rings and the finger's name on it. */
    static Bitmap fingerprint(String name, int ink) {
        Bitmap b = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.LTGRAY);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(ink);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(3);
        for (int r = 10; r < 100; r += 9) {
            c.drawCircle(100, 120, r, p);
        }
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(40);
        c.drawText(name, 70, 230, p);
        return b;
    }

    Intent intent(Class<? extends Activity> screen, String orderId, String typeKey, int type) {
        return new Intent(app.app(), screen).putExtra("param_order_id", orderId).putExtra(typeKey, type);
    }
}
