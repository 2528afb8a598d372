/*
 * Drives the analysis overview's quote-template screen and checks what ends up in the postscript
 * field. The first test shows that confirming with nothing picked returns to the overview and
 * keeps the typed text, while picking a template replaces the text whole. The second empties the
 * backend's template list by reflection before login, so the screen reports that it has none.
 */
package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.valretor.adt.order.activity.ReportQuoteTemplateActivity;
import com.valretor.adt.order.activity.UserReportActivity;

import java.lang.reflect.Field;

import org.junit.Test;

/** Quoting a remark template into the overview's postscript. */
public class QuoteTemplateTest extends ReportTestBase {

    /**
     * Must match the template entry exactly, because it is both tapped by its text and compared
     * with the postscript.
     */
    private static final String TEMPLATE = "孩子的视觉学习优势明显，建议使用图表、思维导图等方式整理知识，营造整洁的学习环境。";

    /**
     * Looks the field up on the current screen each time, so it reads whichever overview instance
     * is showing.
     */
    private String postscript() {
        return ((TextView) app.view("etPostscript")).getText().toString();
    }

    @Test
    public void quotedTemplateReplacesThePostscript() {
        login(ANALYST);
        openOverview(SIMPLE);
        app.type("etPostscript", "已写的附言");
        // nothing chosen: the screen just closes
        app.tap("引用模板");
        assertEquals(ReportQuoteTemplateActivity.class, app.current().getClass());
        app.tap("确定");
        assertEquals(UserReportActivity.class, app.current().getClass());
        assertEquals("已写的附言", postscript());

        app.tap("引用模板");
        // The template entry is tapped only after this entry, so this one must be shown first for
        // the next tap to find its text.
        app.tap("孩子在逻辑");
        app.tap(TEMPLATE);
        app.tap("确定");
        assertEquals(UserReportActivity.class, app.current().getClass());
        assertEquals(TEMPLATE, postscript());
    }

    @Test
    public void noTemplatesSaysSo() throws Exception {
        // The field is replaced before login and before the overview opens, so the screen's first
        // request already gets the empty array.
        Field field = backend.getClass().getDeclaredField("templates");
        field.setAccessible(true);
        field.set(backend, new JsonArray());
        login(ANALYST);
        openOverview(SIMPLE);
        app.tap("引用模板");
        assertEquals("没有任何引用模板", app.toast());
        assertTrue(app.texts().contains("暂无数据"));
    }
}
