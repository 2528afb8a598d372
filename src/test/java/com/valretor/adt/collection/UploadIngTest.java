/*
 * Covers uploading collected fingerprints. UploadTestBase seeds ten cached images and the angles;
 * the tests reach UploadIngActivity through the complete and review screens or start it directly
 * with a collection type, then wait with awaitUpload. They check the toast, the next screen, the
 * local cache, and what the server gives back to the review grid. The MD5 of each cached file is
 * compared with the file name at the end of the stored image URL, to show which bytes reached the
 * server. The failure cases check that the cache and angles survive a refused upload, and further
 * tests cover the blocked back key and both exits of UploadCompleteActivity.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valretor.adt.collection.activity.AdtHornActivity;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.activity.CollectionCompleteActivity;
import com.valretor.adt.collection.activity.ReviewCollectionActivity;
import com.valretor.adt.collection.activity.UploadCompleteActivity;
import com.valretor.adt.collection.activity.UploadIngActivity;
import com.valretor.adt.collection.adapter.ReviewCollectionAdapter;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.widget.EnlargeSinglePicActivity;
import com.valretor.adt.main.MainActivity;
import com.valretor.adt.main.activity.WorkbenchActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UploadIngTest extends UploadTestBase {

    @Test
    public void uploadSendsTheTenImagesAndSavesTheFingers() throws Exception {
        login(COLLECTOR);
        collect(ORDER);
        angles(ORDER, "45.5", "38");
        // Hashes are taken before the upload because the cache is cleared afterwards.
        Set<String> sent = new HashSet<>();
        for (int position = 0; position < 10; position++) {
            sent.add(md5(ORDER, position));
        }
        // The reference is kept to check that the complete screen is finished once the upload
        // succeeds.
        Activity complete = app.start(intent(CollectionCompleteActivity.class, ORDER, "param_collection_type", 1));
        app.tap("复核");
        app.tap("上传");
        app.tap("确认");
        awaitUpload();

        assertEquals("数据提交成功", app.toast());
        assertTrue(app.current() instanceof UploadCompleteActivity);
        assertTrue(app.texts().contains("请随时关注我的订单变化\n如果采集数据不合格，订单将会发送到“重新采集”订单中"));
        assertTrue(complete.isFinishing());
        // defectAllFingerprint lists the fingers without a cached image, so 10 means nothing of
        // the order is left in the cache.
        assertEquals("the order's cache is cleared", 10, cache().defectAllFingerprint(ORDER).size());
        assertEquals("", AdtHornLocalUtil.getLeftHorn(ORDER));

        app.start(new Intent(app.app(), OrderDetailSinglePersonPlusActivity.class).putExtra("param_order_id", ORDER));
        assertTrue(app.texts().contains("采集完成"));

        // the stand-in serves the uploaded bytes back with the fingers and angles
        app.start(intent(ReviewCollectionActivity.class, ORDER, "param_enter_type", 2));
        RecyclerView grid = (RecyclerView) app.view("recyclerView");
        Set<String> stored = new HashSet<>();
        for (ReviewCollectionActivity.ReviewFinger tile : ((ReviewCollectionAdapter) grid.getAdapter()).getDatas()) {
            // Type 0 tiles carry a finger image; the name after the last slash of the URL should
            // equal the MD5 of the bytes sent.
            if (tile.getType() == 0) {
                stored.add(tile.getImageUrl().substring(tile.getImageUrl().lastIndexOf('/') + 1));
            }
        }
        // Equal sets show that each of the ten uploaded files is stored under its hash, with none
        // missing and none extra.
        assertEquals(sent, stored);
        assertTrue(app.texts().containsAll(Arrays.asList("45.5", "38")));

        // 查看采集 shows them; a tap on the image enlarges it
        app.start(intent(CollectionActivity.class, ORDER, "param_enter_type", 4));
        View image = app.view("simpleDraweeView");
        long now = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP at the same point and time, which the image handles as a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            image.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 60, 60, 0));
        }
        app.settle();
        assertTrue(app.current() instanceof EnlargeSinglePicActivity);
        assertNotNull(((ImageView) app.view("photoView")).getDrawable());
    }

    @Test
    public void collectingAgainUpdatesOnlyTheNewFingers() throws Exception {
        login(COLLECTOR);
        // Position 4 (L5) is left out, so nine fingers have new local images.
        collect(AGAIN_ORDER, 0, 1, 2, 3, 5, 6, 7, 8, 9);
        String l5 = md5(AGAIN_ORDER, 4);
        app.start(intent(UploadIngActivity.class, AGAIN_ORDER, "param_collection_type", 2));
        awaitUpload();
        assertEquals("数据提交成功", app.toast());

        app.start(intent(ReviewCollectionActivity.class, AGAIN_ORDER, "param_enter_type", 2));
        RecyclerView grid = (RecyclerView) app.view("recyclerView");
        int kept = 0;
        for (ReviewCollectionActivity.ReviewFinger tile : ((ReviewCollectionAdapter) grid.getAdapter()).getDatas()) {
            if (tile.getType() == 0) {
                // Only L5's URL may end with l5's hash; every other finger's URL must point
                // elsewhere.
                assertEquals(tile.getFlag(), "L5".equals(tile.getFlag()), tile.getImageUrl().endsWith("/" + l5));
                kept += tile.getImageUrl().isEmpty() ? 0 : 1;
            }
        }
        // All ten tiles still have an image URL, the finger left out keeping the server's.
        assertEquals(10, kept);
        // No angles were saved locally, so the server's angles remain.
        assertTrue(app.texts().containsAll(Arrays.asList("41.5", "39.0")));
    }

    @Test
    public void failuresShowTheirMessageAndKeepTheCollection() throws Exception {
        login(COLLECTOR);
        // an empty image file is refused by the image server
        collect(ORDER);
        angles(ORDER, "45.5", "38");
        // Truncates position 3's file to zero bytes.
        new FileOutputStream(cache().getPath(ORDER, 3)).close();
        app.start(intent(UploadIngActivity.class, ORDER, "param_collection_type", 1));
        awaitUpload();
        assertEquals("图片上传失败", app.toast());
        assertTrue(app.current() instanceof MainActivity);
        // After the failure the app is back on MainActivity and all ten images are still cached.
        assertEquals(0, cache().defectAllFingerprint(ORDER).size());

        // an order that is not the collector's to collect
        collect("ADT2024030001");
        angles("ADT2024030001", "45.5", "38");
        app.start(intent(UploadIngActivity.class, "ADT2024030001", "param_collection_type", 1));
        awaitUpload();
        assertEquals("当前订单状态（采集未接单）不可提交采集数据", app.toast());
        assertEquals(0, cache().defectAllFingerprint("ADT2024030001").size());
        assertEquals("45.5", AdtHornLocalUtil.getLeftHorn("ADT2024030001"));

        // no angles: the angles screen first
        collect(ORDER_2);
        app.start(intent(UploadIngActivity.class, ORDER_2, "param_collection_type", 1));
        assertEquals("Adt 角信息缺失", app.toast());
        assertTrue(app.current() instanceof AdtHornActivity);
    }

    @Test
    public void backIsBlockedWhileUploading() throws Exception {
        login(COLLECTOR);
        collect(ORDER);
        angles(ORDER, "45.5", "38");
        // Built through a controller (setup creates, starts and resumes it) to keep a handle on
        // the uploading activity.
        ActivityController<UploadIngActivity> uploading =
                Robolectric.buildActivity(UploadIngActivity.class, intent(UploadIngActivity.class, ORDER, "param_collection_type", 1)).setup();
        // A full back press: key down, then key up.
        uploading.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        uploading.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("正在上传，请勿退出...", app.toast());
        assertFalse(uploading.get().isFinishing());
        // Settles up to 40 times until the upload screen finishes on its own.
        for (int i = 0; i < 40 && !uploading.get().isFinishing(); i++) {
            app.settle();
        }
        assertTrue(app.current() instanceof UploadCompleteActivity);
    }

    @Test
    public void uploadCompleteClosesTheCollectionScreensOrOpensTheWorkbench() throws Exception {
        login(COLLECTOR);
        collect(ORDER);
        // The angles arrive as extras on AdtHornActivity, with enter type 1.
        Activity angles = app.start(new Intent(app.app(), AdtHornActivity.class).putExtra("param_order_id", ORDER)
                .putExtra("param_enter_type", 1).putExtra("param_left_horn", "45.5").putExtra("param_right_horn", "38"));
        app.tap("提交");
        app.tap("上传");
        awaitUpload();
        assertTrue(app.current() instanceof UploadCompleteActivity);
        app.tap("< 返回");
        // Leaving UploadCompleteActivity with 返回 also finishes the angles screen and lands on
        // MainActivity.
        assertTrue(angles.isFinishing());
        assertTrue(app.current() instanceof MainActivity);

        collect(ORDER_2);
        angles(ORDER_2, "40", "41");
        app.start(intent(CollectionCompleteActivity.class, ORDER_2, "param_collection_type", 1));
        app.tap("上传");
        awaitUpload();
        // The other exit: 回到工作台 opens the workbench.
        app.tap("回到工作台");
        assertTrue(app.current() instanceof WorkbenchActivity);
    }
}
