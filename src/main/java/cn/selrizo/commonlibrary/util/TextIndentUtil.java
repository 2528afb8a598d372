/*
 * Indents the first line of a text by prefixing it with placeholder characters that are rendered
 * transparent.
 */
package cn.selrizo.commonlibrary.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * 文本两位空格
 */
public class TextIndentUtil {
    public static SpannableStringBuilder indent(String content) {
        return indent(content, 2);
    }

    public static SpannableStringBuilder indent(String content, int charNum) {
        // 在文本前加入占位文字并设为透明，以实现首行缩进
        StringBuilder prefix = new StringBuilder();
        // Builds a prefix of exactly charNum characters: for 3, the two-character filler is
        // appended twice to length 4 and then cut to 3; for 0 the prefix is empty and no indent
        // appears.
        while (prefix.length() < charNum) {
            prefix.append("缩进");
        }
        prefix.setLength(Math.max(charNum, 0));
        SpannableStringBuilder span = new SpannableStringBuilder(prefix + content);
        // Only the prefix is made transparent; its characters still take up width, and that width
        // is what produces the indent.
        span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, charNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
}
