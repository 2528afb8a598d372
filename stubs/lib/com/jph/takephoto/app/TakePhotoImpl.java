// Stand-in for TakePhoto's TakePhotoImpl (library not served): starts the system camera
// (MediaStore.ACTION_IMAGE_CAPTURE with an output file) or the gallery (Intent.ACTION_PICK, image/*)
// for a result and reports the picked file: the capture's output file, or a copy of the picked
// image in the app cache.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One pick at a time: a result code other than its own two is ignored, a result other than
 * RESULT_OK counts as cancelled.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;
    private static final String KEY_OUT_PUT_URI = "takephoto_out_put_uri";
    /**
     * Sub-directory of the cache dir that receives copies of gallery picks.
     */
    private static final String PICK_CACHE_DIR = "takephoto";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    /**
     * Where the running capture writes its photo.
     */
    private Uri mOutPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOutPutUri = savedInstanceState.getParcelable(KEY_OUT_PUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_PUT_URI, mOutPutUri);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mOutPutUri = outPutUri;
        if ("file".equals(outPutUri.getScheme())) {
            // The camera app does not create missing directories.
            File parent = new File(outPutUri.getPath()).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(TResult.of(null), "没有找到相机");
        }
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            mActivity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(TResult.of(null), "没有找到相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            onCaptureResult();
        } else {
            onGalleryResult(data == null ? null : data.getData());
        }
    }

    private void onCaptureResult() {
        if (mOutPutUri == null) {
            mListener.takeFail(TResult.of(null), "拍照失败");
            return;
        }
        if (!"file".equals(mOutPutUri.getScheme())) {
            // A content Uri was written by the camera; read it back like a gallery pick.
            onGalleryResult(mOutPutUri);
            return;
        }
        String path = mOutPutUri.getPath();
        File file = new File(path);
        TResult result = TResult.of(TImage.of(path));
        if (file.isFile() && file.length() > 0) {
            mListener.takeSuccess(result);
        } else {
            mListener.takeFail(result, "拍照失败，没有得到照片");
        }
    }

    /**
     * Copies the picked image (file:// or content://) into the cache and reports the copy.
     */
    private void onGalleryResult(Uri uri) {
        if (uri == null) {
            mListener.takeFail(TResult.of(null), "没有获取到图片");
            return;
        }
        File dir = new File(mActivity.getCacheDir(), PICK_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, System.currentTimeMillis() + "." + extensionOf(uri));
        try {
            copy(uri, target);
        } catch (IOException | SecurityException e) {
            target.delete();
            mListener.takeFail(TResult.of(TImage.of(target.getAbsolutePath())), "读取图片失败");
            return;
        }
        mListener.takeSuccess(TResult.of(TImage.of(target.getAbsolutePath())));
    }

    private void copy(Uri uri, File target) throws IOException {
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * The extension of the picked file's name, else the one of its MIME type, else "jpg".
     */
    private String extensionOf(Uri uri) {
        String name = uri.getLastPathSegment();
        if ("file".equals(uri.getScheme()) && name != null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0 && dot < name.length() - 1) {
                return name.substring(dot + 1);
            }
        }
        String type = mActivity.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return extension == null ? "jpg" : extension;
    }
}
