/*
 * Exercises the clipboard helper and two span-building text helpers under Robolectric, with the
 * application as every call's context. Each test calls a helper the way a caller would and then
 * reads back the clipboard text or the spans on the result, so the tests share nothing but that
 * context.
 */
package com.valretor.adt.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import cn.selrizo.commonlibrary.util.CopyUtil;
import cn.selrizo.commonlibrary.util.TextIndentUtil;
import cn.selrizo.commonlibrary.util.TextSizeColorPlusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text and clipboard helpers of the common library, as their callers would use them. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    /**
     * Robolectric's application object provides the clipboard service that copy and paste go
     * through.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copyAndPasteGoThroughTheClipboardTrimmed() {
        // The leading and trailing spaces are there to check that paste hands back the trimmed
        // text.
        CopyUtil.copy(context, "  ADT2024030001 ");
        assertEquals("ADT2024030001", CopyUtil.paste(context));
    }

    @Test
    public void indentHidesTheFirstCharsOfAPlaceholder() {
        // indent puts a two-character placeholder in front and colours it transparent, so the body
        // looks indented by their width while the string still holds them.
        SpannableStringBuilder text = TextIndentUtil.indent("正文");
        assertEquals("缩进正文", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.TRANSPARENT, spans[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(2, text.getSpanEnd(spans[0]));
    }

    @Test
    public void rangesColourAndSizeOverTheDefaults() {
        // Empty text with no ranges yields null rather than an empty Spannable.
        assertNull(TextSizeColorPlusUtil.changeColor("", null, Color.RED, Color.BLACK));

        // (4, 2) is swapped to (2, 4); (3, 99) lies outside the text and is skipped
        Spannable s = TextSizeColorPlusUtil.change("共10单完成", new Point[]{new Point(4, 2), new Point(3, 99)},
                30, 20, Color.RED, Color.BLACK);
        // getSpans lists the default black span first and the range span second, so index 1 is the
        // red one over 2..4.
        ForegroundColorSpan[] colours = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(2, colours.length);
        assertEquals(Color.BLACK, colours[0].getForegroundColor());
        assertEquals(Color.RED, colours[1].getForegroundColor());
        assertEquals(2, s.getSpanStart(colours[1]));
        assertEquals(4, s.getSpanEnd(colours[1]));
        AbsoluteSizeSpan[] sizes = s.getSpans(0, s.length(), AbsoluteSizeSpan.class);
        assertEquals(2, sizes.length);
        assertEquals(30, sizes[1].getSize());

        // a size of 0 leaves the size unset
        Spannable colourOnly = TextSizeColorPlusUtil.changeColor("abc", new Point[]{new Point(0, 1)}, Color.RED, Color.BLACK);
        // changeColor passes no size, so neither a default nor a range size span is added and the
        // result carries colour spans only.
        assertEquals(0, colourOnly.getSpans(0, 3, AbsoluteSizeSpan.class).length);
    }
}
