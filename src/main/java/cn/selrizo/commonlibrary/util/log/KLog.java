/*
 * Forwards error logs to android.util.Log only after init(true); before init, or after
 * init(false), calls are dropped.
 */
package cn.selrizo.commonlibrary.util.log;

import android.util.Log;

/**
 * 日志工具，所有输出都经过 android.util.Log；未开启时不输出任何日志
 */
public class KLog {

    private static boolean sIsShowLog = false;

    /**
     * @param isShowLog 是否输出日志
     */
    public static void init(boolean isShowLog) {
        sIsShowLog = isShowLog;
    }

    public static void e(String tag, String msg) {
        if (sIsShowLog) {
            Log.e(tag, msg);
        }
    }
}
