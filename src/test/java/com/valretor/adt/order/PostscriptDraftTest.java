package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valretor.adt.order.util.PostscriptCacheUtil;

import org.junit.Test;

/** Saving the overview's postscript as a local draft of its order, and getting it back. */
public class PostscriptDraftTest extends ReportTestBase {

    @Test
    public void onlyTypedTextIsSavedAsTheOrdersDraft() {
        login(ANALYST);
        openOverview(SIMPLE);
        app.tap("保存草稿");
        assertEquals("未检测到任何内容", app.toast());
        assertEquals("", PostscriptCacheUtil.getPostscript(SIMPLE));

        app.type("etPostscript", "孩子专注力强，建议多阅读。");
        app.tap("保存草稿");
        assertEquals("保存草稿成功", app.toast());
        assertEquals("孩子专注力强，建议多阅读。", PostscriptCacheUtil.getPostscript(SIMPLE));
        assertEquals("", PostscriptCacheUtil.getPostscript(COMPLEX));

        // reopening the overview brings the draft back
        app.back();
        openOverview(SIMPLE);
        assertEquals("孩子专注力强，建议多阅读。", ((TextView) app.view("etPostscript")).getText().toString());
    }
}
