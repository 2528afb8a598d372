/*
 * Logs each uncaught exception with the thread name and package name, then passes it on to
 * whatever default handler was installed before init, if there was one. getInstance lazily creates
 * one shared instance, using double-checked locking on the volatile field. init must run before
 * any exception arrives, because uncaughtException reads the application context that init stores.
 */
package cn.selrizo.commonlibrary.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录异常后交给原来的处理器（系统默认处理器负责结束进程）
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static volatile CrashHandler sInstance;

    private Context mContext;

    /**
     * The handler that was installed before init; every exception is passed on to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Read before replacing it, so the earlier handler still receives each exception; if none
        // was set the field stays null and the exception is only logged.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName() + " (" + mContext.getPackageName() + ")", throwable);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
