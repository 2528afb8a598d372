/*
 * Shows short and long toasts through two lazily created, shared Toast objects, so repeated calls
 * update and re-show the same toast instead of stacking new ones.
 */
package cn.selrizo.commonlibrary.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

/**
 * 单例Toast
 */
public class SingletonToastUtil {

    /**
     * Each is created on first use with the context in OverAllsituationConstants.sAppContext,
     * which must be set before any call; there is one instance per duration.
     */
    private static Toast mSingleTextToast = null;
    private static Toast mSingleTextToastLong = null;

    public static void showToast(@StringRes int textRes) {
        // The string resource is resolved through that same context, so it too must be set
        // beforehand.
        showToast(OverAllsituationConstants.sAppContext.getString(textRes));
    }

    public static void showLongToast(@StringRes int textRes) {
        showLongToast(OverAllsituationConstants.sAppContext.getString(textRes));
    }

    public static void showToast(String text) {
        // Double-checked creation under the class lock. The text given at creation is set again
        // below, which later calls rely on to change the message. Creating a Toast needs a thread
        // with a Looper, normally the main thread.
        if (mSingleTextToast == null) {

            synchronized (SingletonToastUtil.class) {
                if (mSingleTextToast == null) {
                    mSingleTextToast = Toast.makeText(OverAllsituationConstants.sAppContext, text, Toast.LENGTH_SHORT);
                }
            }

        }
        mSingleTextToast.setText(text);
        mSingleTextToast.show();

    }

    public static void showLongToast(String text) {
        if (mSingleTextToastLong == null) {

            synchronized (SingletonToastUtil.class) {
                if (mSingleTextToastLong == null) {
                    mSingleTextToastLong = Toast.makeText(OverAllsituationConstants.sAppContext, text, Toast.LENGTH_LONG);
                }
            }

        }

        mSingleTextToastLong.setText(text);
        mSingleTextToastLong.show();
    }

}
