/*
 * Each test logs in as the collector, opens the qualification screen and works on one slot of the
 * certificate grid. It then answers the activity the slot started for a result, through
 * ShadowActivity, as the picker or the camera would. Real PNG files are written to the picked or
 * captured path. Outcomes are judged by toast text, slot visibility and the Intent a later tap
 * starts. answer must follow right after the tap that started the pick, because it consumes the
 * next started-for-result request and asserts that request's action.
 */
package com.valretor.adt.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.AppTest;
import com.valretor.adt.R;
import com.valretor.adt.user.activity.SeeCertificatesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Certificate photos of 执业资格: an empty slot takes a picture from the gallery or the camera,
 * uploads it and saves its md5 under the slot's key. Native graphics, so Fresco really shows it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificateUploadTest extends AppTest {

    @Test
    public void aGalleryPickIsUploadedSavedAndShownInItsSlot() throws Exception {
        // The read permission is granted before the tap, so choosing the gallery goes straight to
        // the pick. In the second test nothing is granted, and the same choice leads to a
        // permission request.
        shadowOf(app.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        login(COLLECTOR).tap("执业资格");
        app.tap("采集设备借用协议");
        // The chooser offering the camera option shows that the tap opened the source picker
        // rather than the viewer.
        assertTrue(app.texts().contains("用相机拍照"));
        app.tap("从相册中选择");
        File picked = png(new File(app.app().getCacheDir(), "picked.png"));
        answer(Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("上传成功", app.toast());

        // Index 3 is the slot tapped above. Once it is filled, its upload prompt (llContainer) is
        // hidden.
        View slot = slot(3);
        assertEquals(View.GONE, slot.findViewById(R.id.llContainer).getVisibility());
        SimpleDraweeView image = slot.findViewById(R.id.simpleDraweeView);
        // Polls up to 400 times at 25 ms, about 10 s in all. Each round advances both the main
        // looper's clock and real time, because the image pipeline finishes off the main thread.
        for (int i = 0; i < 400 && !image.getHierarchy().hasImage(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue("the picked image is shown", image.getHierarchy().hasImage());
        // A freshly filled slot opens the viewer on the local file, flagged by param_is_local.
        Intent see = app.tapStarting("采集设备借用协议");
        assertEquals(SeeCertificatesActivity.class.getName(), see.getComponent().getClassName());
        assertTrue(see.getBooleanExtra("param_is_local", false));

        // opened again, the slot holds the server's URL of the uploaded bytes
        app.back();
        app.tap("执业资格");
        see = app.tapStarting("采集设备借用协议");
        // After reopening, the slot's URL ends with the file's md5 as 32 lowercase hex digits, the
        // same value md5() computes from the picked bytes.
        assertEquals("http://api.service.example/api/img/" + md5(picked),
                see.getStringExtra("param_pic_url"));
    }

    @Test
    public void aCapturedPhotoIsUploadedAndFailedPicksSaySo() throws Exception {
        // Registers MediaScanner under the MediaStore authority, so the file output of the camera
        // intent can be turned into a content Uri.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        login(COLLECTOR).tap("执业资格");
        // the gallery's permission refused
        app.tap("个人银行卡正面照片").tap("从相册中选择");
        // Denial is simulated by feeding the screen's last permission request back to it with
        // PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest request = shadowOf(app.current()).getLastRequestedPermission();
        app.current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        app.settle();
        assertEquals("图片选择失败", app.toast());

        shadowOf(app.app()).grantPermissions(Manifest.permission.CAMERA);
        // a camera that returns without a photo
        app.tap("个人银行卡正面照片").tap("用相机拍照");
        // An OK result with no data and no file written at the output path is expected to count as
        // a failed pick. The slot therefore keeps its upload prompt.
        answer(MediaStore.ACTION_IMAGE_CAPTURE, null);
        assertEquals("图片选择失败", app.toast());
        assertEquals(View.VISIBLE, slot(4).findViewById(R.id.llContainer).getVisibility());

        app.tap("个人银行卡正面照片").tap("用相机拍照");
        // peek leaves the request queued, so answer below can still take it after the photo file
        // has been written.
        Intent capture = shadowOf(app.current()).peekNextStartedActivityForResult().intent;
        // The output extra is the content Uri that MediaScanner.call built. Its path parameter
        // holds the file path where the test then writes the photo.
        String photo = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getQueryParameter("path");
        png(new File(photo));
        answer(MediaStore.ACTION_IMAGE_CAPTURE, null);
        assertEquals("上传成功", app.toast());
        assertEquals(View.VISIBLE, slot(4).findViewById(R.id.simpleDraweeView).getVisibility());
        Intent see = app.tapStarting("个人银行卡正面照片");
        // For a captured photo, the viewer receives the local file path rather than a server URL.
        assertEquals(photo, see.getStringExtra("param_pic_url"));
    }

    @Test
    public void theHiddenProtocolDownloadStillSavesThePdf() throws Exception {
        login(COLLECTOR).tap("执业资格");
        View down = slot(3).findViewById(R.id.tvDown);
        assertEquals("built hidden", View.GONE, down.getVisibility());
        // its handler is still joined: pressed anyway, it stores the stand-in's protocol PDF
        down.performClick();
        app.settle();
        assertEquals("下载成功, 已为您放到储存卡根目录AdtProtocol/rentalAgreement.pdf", app.toast());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(""), "AdtProtocol/rentalAgreement.pdf");
        // Only the first four bytes are compared, which is the PDF file signature.
        byte[] head = Arrays.copyOf(Files.readAllBytes(pdf.toPath()), 4);
        assertEquals("%PDF", new String(head, StandardCharsets.US_ASCII));
    }

    /**
     * The system media store as far as a camera intent needs it: for an app targeting API 28,
     * Android hands a file:// photo output to the camera as the content Uri the store's file scan
     * answers (here content://media/...?path=FILE).
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file").buildUpon()
                    .appendQueryParameter("path", arg).build());
            return out;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as created. The data methods below return null or 0, because
            // only call is served.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private View slot(int index) {
        // Returns the index-th child of the certificate grid in layout order. The tests use 3 and
        // 4, which are empty slots in the seeded data.
        return ((ViewGroup) app.view("viewBottomGradView")).getChildAt(index);
    }

    /** Answers the pick the screen started for a result with RESULT_OK, as the picker app would. */
    private void answer(String action, Intent data) {
        Activity screen = app.current();
        // This takes the request off the queue. The action check fails the test if the screen
        // started a different kind of pick.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        // The result is delivered as RESULT_OK even when data is null, as the camera answer does.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, data);
        app.settle();
    }

    private static File png(File file) throws Exception {
        // Writes a solid 40 by 24 bitmap as PNG. PNG is lossless, so the quality argument of 100
        // has no effect on the output.
        Bitmap bitmap = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String md5(File file) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
        // Signum 1 keeps the digest positive, and %032x restores leading zeros. A digest starting
        // with byte 0x0f therefore gives "0f..." rather than "f...".
        return String.format("%032x", new BigInteger(1, digest));
    }
}
