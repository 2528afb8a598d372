/*
 * Builds a Spannable that gives the whole string a default color and size, then overrides them on
 * each of several ranges. A range is a Point whose x is the start and whose y is the exclusive
 * end. A color or size of 0 means that attribute is left unstyled.
 */
package cn.selrizo.commonlibrary.util;

import android.graphics.Point;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 按多个区间设置文本的颜色和大小
 */
public class TextSizeColorPlusUtil {

    public static Spannable changeColor(String content, Point[] points, @ColorInt int selectColor, @ColorInt int defaultColor) {
        return change(content, points, 0, 0, selectColor, defaultColor);
    }

    public static Spannable changeSize(String content, Point[] points, int selectSize, int defaultSize) {
        return change(content, points, selectSize, defaultSize, 0, 0);
    }

    public static Spannable change(String content, Point[] points, int selectSize, int defaultSize, @ColorInt int selectColor, @ColorInt int defaultColor) {

        // Null or empty content yields null instead of a Spannable.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        int len = content.length();
        Point temp = new Point(0, len);

        Spannable spannable = new SpannableString(content);
        // The defaults cover [0, len) and are added first, so the per-range spans added later sit
        // on top of them.
        setChangedColor(spannable, temp, defaultColor);
        setChangedSize(spannable, temp, defaultSize);

        // Without ranges, the result carries only the defaults.
        if (points == null) {
            return spannable;
        }

        for (Point item : points) {
            int bgn = item.x;
            int end = item.y;

            // Reversed pairs are put in order, so Point(7, 3) is treated as 3 to 7.
            if (bgn > end) {
                int swap = end;
                end = bgn;
                bgn = swap;
            }

            // An out-of-bounds range is skipped without failing the call: with length 10, Point(5,
            // 12) is ignored while the other ranges still apply.
            if (bgn < 0 || end > len) {
                continue;
            }

            Point range = new Point(bgn, end);
            setChangedColor(spannable, range, selectColor);
            setChangedSize(spannable, range, selectSize);
        }

        return spannable;

    }

    /**
     * The size is in pixels, as AbsoluteSizeSpan's int constructor takes it; a size of 0 skips the
     * span.
     */
    private static void setChangedSize(Spannable spannable, Point item, int size) {
        if (spannable == null
                || item == null
                || size == 0) {
            return;
        }
        spannable.setSpan(
                new AbsoluteSizeSpan(size),
                item.x,
                item.y,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A color of 0 skips the span, so fully transparent black cannot be applied through this
     * helper.
     */
    private static void setChangedColor(Spannable spannable, Point item, @ColorInt int color) {
        if (spannable == null
                || item == null
                || color == 0) {
            return;
        }

        spannable.setSpan(
                new ForegroundColorSpan(color),
                item.x,
                item.y,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


    }

}
