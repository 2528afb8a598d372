/*
 * Drives the collection review grid in Robolectric. Each test seeds an order's finger images (and
 * sometimes angles) through UploadTestBase, starts ReviewCollectionActivity with an enter type,
 * then taps through the preview, re-collection and upload screens, checking titles, texts, toasts
 * and cached bitmaps. The order with fresh local images is opened with enter type 3; the again
 * order, whose images come from the server, is opened with type 2. Re-collection finishes only
 * after the scanner has written a new cached file, so awaitScanner advances both the main looper's
 * clock and real time until a check on the cache holds.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valretor.adt.R;
import com.valretor.adt.collection.activity.AdtHornActivity;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.activity.ReviewCollectionActivity;
import com.valretor.adt.collection.activity.ReviewPreviewActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ReviewCollectionTest extends UploadTestBase {

    /**
     * A condition polled by awaitScanner; it may throw so that checks can hash cache files through
     * md5.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    /** Runs the main looper with its clock moving (the scanner stand-in posts ahead) until the check holds. */
    private void awaitScanner(Check check) throws Exception {
        // The check runs before each round, so a condition that already holds costs no wait;
        // otherwise up to 400 rounds of 25 ms looper time, about 10 s in all.
        for (int i = 0; i < 400 && !check.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // idleFor moves only the looper's clock, so the real sleep gives work on other threads
            // wall time as well.
            Thread.sleep(25);
        }
        // A last check after the loop makes a timeout fail and describe the current screen instead
        // of passing silently.
        assertTrue("scanner capture on " + app.describe(), check.holds());
        app.settle();
    }

    private String title() {
        // Reads the title of whatever activity is in front, so after paging it follows the preview
        // rather than the grid.
        return ((TextView) app.current().findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void previewPagesThroughTheFingersAndReCollectsOne() throws Exception {
        login(COLLECTOR);
        collect(ORDER);
        angles(ORDER, "45.5", "38");
        app.start(intent(ReviewCollectionActivity.class, ORDER, "param_enter_type", 3));
        // Hash of cache position 7 (R3 in FINGERS order) taken before re-collecting, so the wait
        // below can tell that the scanner replaced the file.
        String before = md5(ORDER, 7);

        app.tap("L3");
        assertTrue(app.current() instanceof ReviewPreviewActivity);
        // The title counts from 1; setting item 5 below is therefore shown as 6/10.
        assertEquals("5/10 (L3)", title());
        ((ViewPager) app.view("viewPager")).setCurrentItem(5);
        app.settle();
        assertEquals("6/10 (R3)", title());

        app.tap("重新采集");
        assertTrue(app.current() instanceof CollectionActivity);
        assertTrue(app.texts().contains("复核采集"));
        // Waits until R3's cached file has new bytes, seen as a changed MD5.
        awaitScanner(() -> !before.equals(md5(ORDER, 7)));
        assertTrue(app.texts().contains("右手中指"));
        // Leaving the collection screen asks for confirmation, and 确认 returns to the review grid.
        app.back();
        app.tap("确认");

        assertTrue(app.current() instanceof ReviewCollectionActivity);
        BitmapDrawable shown = (BitmapDrawable) tileImage("R3").getDrawable();
        // sameAs compares pixels, so the R3 tile must show exactly the newly cached bitmap.
        assertTrue(shown.getBitmap().sameAs(cache().get(ORDER, 7)));
    }

    @Test
    public void reCollectingAFingerOfAnAgainOrderReplacesTheServersImageAndUploadsIt() throws Exception {
        login(COLLECTOR);
        // All ten positions are listed as missing, so the local cache starts empty and the grid
        // relies on the server's images.
        collect(AGAIN_ORDER, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        app.start(intent(ReviewCollectionActivity.class, AGAIN_ORDER, "param_enter_type", 2));
        app.tap("L3");
        app.tap("重新采集");
        assertTrue(app.texts().contains("重新采集"));
        // Position 2 (L3) has a cached image only once the scanner has captured it, since nothing
        // was cached before.
        awaitScanner(() -> cache().get(AGAIN_ORDER, 2) != null);
        assertEquals("已重新收集", app.toast());
        app.back();
        app.tap("确认");

        assertTrue(app.current() instanceof ReviewCollectionActivity);
        BitmapDrawable shown = (BitmapDrawable) tileImage("L3").getDrawable();
        assertTrue(shown.getBitmap().sameAs(cache().get(AGAIN_ORDER, 2)));
        // The upload goes ahead with the single locally re-collected finger.
        app.tap("上传");
        app.tap("确认");
        awaitUpload();
        assertEquals("数据提交成功", app.toast());
    }

    @Test
    public void collectingAgainShowsTheServersImagesAndAngles() throws Exception {
        login(COLLECTOR);
        // Empty local cache and no angles saved, so every image and both angles on the grid come
        // from the server.
        collect(AGAIN_ORDER, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        app.start(intent(ReviewCollectionActivity.class, AGAIN_ORDER, "param_enter_type", 2));
        for (String name : FINGERS) {
            assertNotNull(name, tileImage(name).getDrawable());
        }
        List<String> texts = app.texts();
        assertEquals(10, texts.stream().filter("已采集"::equals).count());
        // Each angle value follows its label in the text list, so indexOf plus one reads the
        // value.
        assertEquals("41.5", texts.get(texts.indexOf("L.ADT") + 1));
        assertEquals("39.0", texts.get(texts.indexOf("R.ADT") + 1));

        app.tap("R.ADT");
        assertTrue(app.current() instanceof AdtHornActivity);
        assertTrue(app.texts().containsAll(Arrays.asList("41.5", "39.0")));
        app.back();

        // nothing collected again and no angle entered: nothing to upload
        app.tap("上传");
        // 上传 first shows a confirmation dialog; with nothing changed, confirming gives the toast
        // and stays on the grid.
        assertTrue(app.texts().contains("我已经全部复核完成"));
        app.tap("确认");
        assertEquals("未检测到任何数据", app.toast());
        assertTrue(app.current() instanceof ReviewCollectionActivity);
    }
}
