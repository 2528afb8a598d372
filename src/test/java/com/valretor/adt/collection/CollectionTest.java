/*
 * Runs fingerprint collection against the simulated GBMS scanner, whose plugged state is a static
 * flag the tests flip to cause device errors. Each test logs in as the collector and enters
 * CollectionActivity either from an order's detail page or through collection. It waits with
 * await, which moves the main looper's clock and real time together, so both the scanner's
 * background work and posted checks advance. Progress is read from CollectionCacheUtil: a finger
 * counts as captured once its cache entry exists, and a re-capture shows as changed file bytes.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennora.gbmsapi.GBMSAPIJavaWrapperLibrary;
import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.AdtHornActivity;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.activity.CollectionCompleteActivity;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.util.CollectionCacheUtil;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.widget.numpointerlayout.NumPointerLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

/**
 * Fingerprint collection (CollectionActivity) with the simulated scanner, through to the angles.
 */
public class CollectionTest extends AppTest {

    @After
    public void plugScannerBackIn() {
        // The flag is static and shared by later tests, so it is put back whatever this test left.
        GBMSAPIJavaWrapperLibrary.simulatedScannerPlugged = true;
    }

    @Test
    public void collectsTenFingersThenTheAnglesUpToCollectionComplete() {
        String order = "ADT2024030004";
        login(COLLECTOR);
        openOrder(order);
        app.tap("立即采集");
        assertTrue(app.current() instanceof CollectionActivity);
        assertTrue(app.texts().contains("数据采集"));
        // The first finger is captured without a tap once the self-test completes.
        await("self-test", () -> "自检完成".equals(app.toast()));
        await("finger 1", () -> cached(order, 0));
        await("confirm of finger 1", () -> "已收集".equals(app.toast()));
        // Position 0 shows the left thumb, and after the loop position 9 shows the right thumb.
        assertEquals("左手拇指", ((TextView) app.view("tvFingerName")).getText().toString());
        for (int i = 1; i < 10; i++) {
            // A final copy, since the lambda cannot capture the loop variable.
            final int position = i;
            tapFinger(i);
            await("finger " + (i + 1), () -> cached(order, position));
        }
        // Lets the last capture's follow-up run before the finger name is read.
        app.settle();
        assertEquals("右手拇指", ((TextView) app.view("tvFingerName")).getText().toString());

        // Confirming after all ten goes to the angle screen, which is driven here with
        // AdtHornTest's keypad helper.
        app.tap("tvCollectionSure");
        assertTrue(app.current() instanceof AdtHornActivity);
        AdtHornTest.press(app, "95");
        assertEquals("Adt 角范围0~90, 请确认后重新输入", app.toast());
        AdtHornTest.press(app, "C45.5");
        app.tap("tvAdtR");
        AdtHornTest.press(app, "38");
        app.tap("tvSubmit");
        assertTrue(app.current() instanceof CollectionCompleteActivity);
        assertEquals("45.5", AdtHornLocalUtil.getLeftHorn(order));
        assertEquals("38.0", AdtHornLocalUtil.getRightHorn(order));
        for (int i = 0; i < 10; i++) {
            assertTrue("cached finger " + i, cached(order, i));
        }

        // reopening the finished order skips ahead
        app.start(collection(order, 1, 0));
        assertEquals("检测已收集完成", app.toast());
        assertTrue(app.current() instanceof CollectionCompleteActivity);
    }

    @Test
    public void confirmAndBackRules() {
        String order = "ADT2024030005";
        login(COLLECTOR);
        openOrder(order);
        app.tap("立即采集");
        await("finger 1", () -> cached(order, 0));
        // settle lets the first finger's confirmation run before the next tap.
        app.settle();
        // confirmed while the finger is still being read: the last frame shown is kept
        tapFinger(1);
        ImageView image = (ImageView) app.view("simpleDraweeView");
        await("a frame of finger 2", () -> image.getDrawable() != null);
        app.tap("tvCollectionSure");
        assertTrue(cached(order, 1));
        assertEquals("已收集", app.toast());
        // confirmed before any frame came: nothing is kept
        tapFinger(2);
        app.tap("tvCollectionSure");
        assertFalse(cached(order, 2));
        // tapping a done finger does not capture it again; 重新采集 does
        byte[] first = cacheFile(order, 0);
        tapFinger(0);
        app.view("tvReCollection").performClick();
        assertEquals("进行重新采集", app.toast());
        // Compared by file bytes, since the entry exists throughout and only its content changes.
        await("re-capture", () -> !Arrays.equals(first, cacheFile(order, 0)));

        app.back();
        // Back asks first: 取消 keeps collecting, and 确认 leaves the screen.
        assertTrue(app.texts().contains("确定要中断后续采集?"));
        app.tap("取消");
        assertTrue(app.current() instanceof CollectionActivity);
        app.back();
        app.tap("确认");
        assertFalse(app.current() instanceof CollectionActivity);
    }

    @Test
    public void recollectsTheChosenFingerAndSaysWhenAllAreDone() throws Exception {
        String order = "ADT2024030006";
        login(COLLECTOR);
        // the other nine were collected before
        for (int i = 0; i < 10; i++) {
            if (i != 3) {
                CollectionCacheUtil.getInstance(app.app()).put(order, i, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            }
        }
        // Type 2 with position 3 opens in re-collect mode on that finger, so the pointer selects 3
        // and the name reads 左手环指.
        app.start(collection(order, 2, 3));
        assertTrue(app.texts().contains("重新采集"));
        assertEquals(3, ((NumPointerLayout) byId(R.id.viewNumPointer)).getSelectedNumPointer());
        assertEquals("左手环指", ((TextView) byId(R.id.tvFingerName)).getText().toString());
        await("re-collected finger", () -> cached(order, 3));
        // With all ten cached after the capture, the re-collect done toast follows.
        await("all done", () -> "已重新收集".equals(app.toast()));
    }

    @Test
    public void deviceErrors() {
        String order = "ADT2024030103";
        login(COLLECTOR);
        GBMSAPIJavaWrapperLibrary.simulatedScannerPlugged = false;
        openOrder(order);
        app.tap("立即采集");
        // With the scanner unplugged before the page opens, the page shows the no-device text
        // instead of capturing.
        await("no device", () -> app.texts().contains("未检测到设备"));

        // plugged in, a tap on the page runs the self-test again
        GBMSAPIJavaWrapperLibrary.simulatedScannerPlugged = true;
        app.tap("未检测到设备");
        await("self-test", () -> "自检完成".equals(app.toast()));
        await("finger 1", () -> cached(order, 0));

        // unplugged while capturing: the error restarts the capture
        tapFinger(1);
        GBMSAPIJavaWrapperLibrary.simulatedScannerPlugged = false;
        // A 200 ms real-time gap with the scanner unplugged while finger 2 is read makes the
        // capture fail with the toast below.
        sleep(200);
        GBMSAPIJavaWrapperLibrary.simulatedScannerPlugged = true;
        await("error", () -> "采集错误：采集错误code = 16 ,正在尝试自启".equals(app.toast()));
        // The failed attempt left nothing cached, and the restarted capture then fills position 1.
        assertFalse(cached(order, 1));
        await("restarted capture", () -> cached(order, 1));
    }

    private void openOrder(String orderId) {
        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class)
                .putExtra(OrderDetailSinglePersonPlusActivity.PARAM_ORDER_ID, orderId));
    }

    /** The intent CollectionActivity.showActivity builds. */
    private Intent collection(String orderId, int type, int position) {
        return new Intent(app.app(), CollectionActivity.class)
                .putExtra("param_order_id", orderId)
                .putExtra("param_enter_type", type)
                .putExtra("param_position", position);
    }

    /** Taps the finger pointer at position 0-9 (its numbers repeat, 1-5 then 5-1), without waiting. */
    private void tapFinger(int position) {
        // Each pointer child wraps a clickable first child, and the click returns at once, so
        // callers await the result.
        ViewGroup pointer = (ViewGroup) app.view("viewNumPointer");
        ((ViewGroup) pointer.getChildAt(position)).getChildAt(0).performClick();
    }

    /** A view of the current screen, also while it is hidden (loading page, gone). */
    private View byId(int id) {
        return app.current().findViewById(id);
    }

    private boolean cached(String orderId, int position) {
        // True once a cache entry exists for the order and position.
        return CollectionCacheUtil.getInstance(app.app()).isExistence(orderId, position);
    }

    private byte[] cacheFile(String orderId, int position) {
        try {
            // Read failures, a missing file among them, end the test as an assertion error.
            return Files.readAllBytes(new File(CollectionCacheUtil.getInstance(app.app()).getPath(orderId, position)).toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper with its clock moving as on a device (the driver's settle only runs
     * what is due now; the scanner's USB check is posted 100 ms ahead) until the condition holds.
     */
    private void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The limit is 10 s of wall-clock time, and the message names what was awaited and the
            // current screen.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + " on " + app.describe());
            // Each round advances the looper clock 25 ms, then sleeps 25 ms so threads outside the
            // looper also make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            sleep(25);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }
}
