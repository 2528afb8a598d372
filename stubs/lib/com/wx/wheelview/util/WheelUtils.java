// Stand-in for wx WheelView's WheelUtils (library not served): the dp-to-px helper the popups use
// to place themselves above their anchor.
package com.wx.wheelview.util;

import android.content.Context;

/**
 * Small helpers shared by the wheel widgets.
 */
public class WheelUtils {

    private WheelUtils() {
    }

    /**
     * Converts dp to whole pixels with the display density, rounding to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
