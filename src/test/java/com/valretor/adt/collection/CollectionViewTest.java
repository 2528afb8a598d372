package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.widget.EnlargeSinglePicActivity;
import com.valretor.adt.collection.widget.fingerprint.FingerprintSimpleDraweeView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Viewing the stored fingerprints of a collected order (CollectionActivity type 4). Native
 * graphics, so Fresco really decodes the images it loads by URL.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionViewTest extends AppTest {

    @Test
    public void showsTheStoredFingerprintsOfACollectedOrder() throws Exception {
        login(COLLECTOR);
        app.start(new Intent(app.app(), CollectionActivity.class)
                .putExtra("param_order_id", "ADT2024030007")
                .putExtra("param_enter_type", 4));
        assertTrue(app.texts().contains("查看采集"));
        assertEquals(View.GONE, app.current().findViewById(R.id.llCollectionNavigationContailer).getVisibility());
        ViewGroup pointer = (ViewGroup) app.view("viewNumPointer");
        for (int i = 0; i < 10; i++) {
            View checkMark = ((ViewGroup) ((ViewGroup) pointer.getChildAt(i)).getChildAt(0)).getChildAt(1);
            assertEquals("finger " + i + " flagged", View.VISIBLE, checkMark.getVisibility());
        }
        // Robolectric's window manager never tells the window it is shown (a device does), and
        // Fresco only loads into shown views
        app.current().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        FingerprintSimpleDraweeView image = (FingerprintSimpleDraweeView) app.view("simpleDraweeView");
        for (int i = 0; i < 400 && !image.getHierarchy().hasImage(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue("image loaded by URL", image.getHierarchy().hasImage());
        // a tap without any move (down, up at one point) enlarges it
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            image.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 60, 60, 0));
        }
        app.settle();
        assertTrue(app.current() instanceof EnlargeSinglePicActivity);
        app.back();
        assertTrue(app.current() instanceof CollectionActivity);
        // nothing to interrupt: back leaves at once
        app.back();
        assertFalse(app.current() instanceof CollectionActivity);
    }
}
