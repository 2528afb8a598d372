package cn.selrizo.commonlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App 级的通用操作
 */
public class AppUtils {

    /**
     * 拨打电话：打开拨号界面并填好号码，由用户按下呼叫（不需要运行时权限）
     *
     * @param phone 电话号码
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // A non-activity context has no task to start the dialer in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
