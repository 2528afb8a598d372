package com.valretor.adt.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.activity.UploadIngActivity;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.util.CollectionCacheUtil;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.robolectric.annotation.GraphicsMode;

/**
 * Sets up an order as the collection screen leaves it: an image cached for each finger
 * under the name CollectionCacheUtil gives it, and the angles in AdtHornLocalUtil. The review and
 * upload screens are then started by the intents the collection screens send.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class UploadTestBase extends AppTest {

    /** Seeded orders of the collector u1001: two waiting for collection (11), one sent back (12). */
    static final String ORDER = "ADT2024030004";
    static final String ORDER_2 = "ADT2024030005";
    static final String AGAIN_ORDER = "ADT2024030006";

    static final String[] FINGERS = {"L1", "L2", "L3", "L4", "L5", "R1", "R2", "R3", "R4", "R5"};

    CollectionCacheUtil cache() {
        return CollectionCacheUtil.getInstance(app.app());
    }

    /** Caches a drawn image for every finger position except the missing ones. */
    void collect(String orderId, int... missing) throws Exception {
        cache().init(false);
        cache().clearCache(orderId);
        for (int position = 0; position < 10; position++) {
            boolean skip = false;
            for (int m : missing) {
                skip |= m == position;
            }
            if (!skip) {
                cache().put(orderId, position, fingerprint(CollectionConstant.getFingerName(position)));
            }
        }
        // set by the collection screen once the scanner library has started
        CollectionActivity.biglib = true;
    }

    void angles(String orderId, String left, String right) {
        AdtHornLocalUtil.saveLeftHorn(orderId, left);
        AdtHornLocalUtil.saveRightHorn(orderId, right);
    }

    /** Grey rings with the finger's name, so that every finger's file differs. */
    static Bitmap fingerprint(String name) {
        Bitmap b = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.LTGRAY);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.DKGRAY);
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

    String md5(String orderId, int position) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(cache().getPath(orderId, position)).toPath());
        StringBuilder s = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    Intent intent(Class<? extends Activity> screen, String orderId, String typeKey, int type) {
        return new Intent(app.app(), screen).putExtra("param_order_id", orderId).putExtra(typeKey, type);
    }

    /** The image of the review tile with that name. */
    ImageView tileImage(String name) {
        View tile = (View) app.view(name).getParent().getParent();
        return tile.findViewById(R.id.ivFinger);
    }

    /** Settles until the upload screen has closed (ten https uploads outlast one settle). */
    void awaitUpload() {
        for (int i = 0; i < 40 && app.current() instanceof UploadIngActivity; i++) {
            app.settle();
        }
    }
}
