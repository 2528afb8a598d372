package com.valretor.adt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valretor.adt.constant.ApiConstant;
import com.valretor.adt.order.activity.ViewReportActivity;
import com.valretor.adt.order.util.ReportCacheUtil;

import org.junit.Test;

import java.io.File;

/**
 * PDF report: the report file is downloaded into the report cache and shown by the PDF view.
 */
public class ViewReportTest extends ReportViewTestBase {

    @Test
    public void theReportPdfDownloadsAndShowsItsPages() {
        login(ANALYST);
        String url = ApiConstant.getReportUrl(SIMPLE + ".pdf");
        app.start(report(url));
        assertShows(ReportCacheUtil.getInstance(app.app()).getReportCacheName(url) + "\n共5页");
        assertTrue(new File(ReportCacheUtil.getInstance(app.app()).getReportCachePath(url)).isFile());
    }

    @Test
    public void anUnknownReportAndAFailedDownloadAreReported() {
        login(ANALYST);
        // an unknown report: the server's 404 is a failed download, and no file is kept
        String unknown = ApiConstant.getReportUrl("nothing.pdf");
        app.start(report(unknown));
        assertEquals("报告获取失败...", app.toast());
        assertShows("加载失败", "点击重试");
        assertFalse(new File(ReportCacheUtil.getInstance(app.app()).getReportCachePath(unknown)).isFile());
        // no URL at all: the download fails, offering a retry
        app.start(report("nothing"));
        assertEquals("报告获取失败...", app.toast());
        assertShows("加载失败", "点击重试");
        app.tap("点击重试");
        assertEquals(ViewReportActivity.class, app.current().getClass());
        assertShows("加载失败");
    }

    private Intent report(String url) {
        return new Intent(app.app(), ViewReportActivity.class).putExtra("param_report_url", url);
    }
}
