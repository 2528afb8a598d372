/*
 * Wraps a click listener so that repeated taps within a time window trigger it only once, using
 * RxBinding click events throttled to the first tap per window.
 */
package cn.selrizo.commonlibrary.util;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PreventShakeClickUtil {

    public static void bindClick(final View v, final View.OnClickListener listener) {
        bindClick(v, 2, listener);
    }

    /**
     * 防止点击多次
     *
     * @param time     默认2秒
     * @param listener
     */
    public static void bindClick(final View v, final int time, final View.OnClickListener listener) {
        // throttleFirst lets one click through and then drops the rest for time seconds: with time
        // 2, taps at 0 s, 0.5 s and 2.1 s run the listener at 0 s and 2.1 s. RxView.clicks
        // installs its own OnClickListener on the view, which replaces any listener set earlier.
        RxView.clicks(v).throttleFirst(time, TimeUnit.SECONDS).doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                listener.onClick(v);
            }
        }).subscribe();
    }

}
