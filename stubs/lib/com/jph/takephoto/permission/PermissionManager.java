// Stand-in for TakePhoto's PermissionManager (library not served): knows which runtime permissions
// each TakePhoto pick needs (the camera for a capture, reading storage for a gallery pick), requests
// the missing ones, and runs the held call once the request is granted.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private static final int REQUEST_CODE_PERMISSION = 2000;

    private PermissionManager() {
    }

    /**
     * NOT_NEED for calls that need no permission, GRANTED when all are held, else requests the
     * missing ones from the activity and returns WAIT.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = permissionsOf(method.getName());
        if (needed.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE_PERMISSION);
        return TPermissionType.WAIT;
    }

    /**
     * Reads the answer to a request made by checkPermission: GRANTED only if every permission was
     * granted. Answers to other requests give NOT_NEED.
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults == null || grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * GRANTED runs the held call, DENIED reports takeFail. Nothing happens without a held call or
     * for other types.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) {
            return;
        }
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(TResult.of(null), "操作失败");
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(TResult.of(null), "没有获取到所需的权限");
        }
    }

    private static String[] permissionsOf(String methodName) {
        if ("onPickFromCapture".equals(methodName)) {
            return new String[]{Manifest.permission.CAMERA};
        }
        if ("onPickFromGallery".equals(methodName)) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[0];
    }
}
