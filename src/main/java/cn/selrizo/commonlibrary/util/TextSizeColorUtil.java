/*
 * Styles one range of a string with a color and size laid over a whole-string default; a color or
 * size of 0 leaves that attribute unset.
 */
package cn.selrizo.commonlibrary.util;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 按单个区间设置文本的颜色和大小
 */
public class TextSizeColorUtil {

    public static Spannable changeColor(String content, int bgn, int end, @ColorInt int selectColor, @ColorInt int defaultColor) {
        return change(content, bgn, end, 0, 0, selectColor, defaultColor);
    }

    public static Spannable changeSize(String content, int bgn, int end, int selectSize, int defaultSize) {
        return change(content, bgn, end, selectSize, defaultSize, 0, 0);
    }

    public static Spannable change(String content, int bgn, int end, int selectSize, int defaultSize, @ColorInt int selectColor, @ColorInt int defaultColor) {

        // Null or empty content yields null.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        int len = content.length();

        // bgn and end may come in either order; 8 and 2 become the range 2 to 8, with the end
        // exclusive.
        if (bgn > end) {
            int swap = end;
            end = bgn;
            bgn = swap;
        }

        // Unlike the multi-range variant, an out-of-bounds range rejects the whole call with null:
        // for "Hello world" (length 11), 6 to 11 is valid but 6 to 12 returns null.
        if (bgn < 0 || end > len) {
            return null;
        }

        Spannable spannable = new SpannableString(content);

        // Each whole-string default is set before the range span of the same kind, so the range
        // span is added on top of it.
        if (defaultColor != 0) {
            spannable.setSpan(new ForegroundColorSpan(defaultColor), 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (selectColor != 0) {
            spannable.setSpan(
                    new ForegroundColorSpan(selectColor),
                    bgn, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Sizes are absolute pixel values.
        if (defaultSize != 0) {
            spannable.setSpan(
                    new AbsoluteSizeSpan(defaultSize),
                    0,
                    len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (selectSize != 0) {
            spannable.setSpan(
                    new AbsoluteSizeSpan(selectSize),
                    bgn, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;

    }

}
