/*
 * Downloads the report at the URL passed in the launching intent into a local cache, then shows it
 * in a PDF view, with an EmptyLayout over that view showing the loading, error and content states.
 * The launch extra is read in initParams; initViews builds the EmptyLayout; registerListener wires
 * the back button and error-retry; bindData starts the first download through loadRePort.
 * registerListener and loadRePort both use mEmptyLayout, so they rely on initViews having run
 * first. The whole report cache is cleared on entry, after a failed download and on destroy, so
 * cached files do not outlive one viewing.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.order.util.DownReportUtil;
import com.valretor.adt.order.util.ReportCacheUtil;
import com.valretor.adt.util.HandlerError;

import java.io.File;

public class ViewReportActivity extends BaseAdtActivity {

    private static final String PARAM_REPORT_URL = "param_report_url";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    private String mReportUrl;

    private EmptyLayout mEmptyLayout;

    /**
     * Launches the viewer with the report URL stored as an extra under PARAM_REPORT_URL, which
     * initParams reads back.
     */
    public static void showActivity(Activity activity, String reportUrl) {
        Intent intent = new Intent(activity, ViewReportActivity.class);
        intent.putExtra(PARAM_REPORT_URL, reportUrl);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_view_report;
    }

    @Override
    protected void initParams() {
        super.initParams();

        //清除所有的缓存文件
        ReportCacheUtil.getInstance(this).clearAllCache();

        Intent intent = getIntent();
        // If the extra is absent, mReportUrl stays null, and that null is what loadRePort passes
        // on as the URL and the cache-name key.
        if (null != intent) {
            mReportUrl = intent.getStringExtra(PARAM_REPORT_URL);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Wraps pdfView so the loading, error and content states are shown in its place;
        // registerListener and loadRePort need this object to exist.
        mEmptyLayout = new EmptyLayout(this, pdfView, 0);

    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int type) {
                if (type == R.id.left_layout) {
                    finish();
                }
            }
        });

        // Tapping the error view repeats the whole download from the start.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                loadRePort();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        loadRePort();
    }

    /**
     * Shows the loading state, then downloads with a fresh DownReportUtil into the cache root,
     * under a file name that ReportCacheUtil derives from the URL.
     */
    private void loadRePort() {
        mEmptyLayout.showLoading();

        DownReportUtil mDownReportUtil = new DownReportUtil();

        mDownReportUtil.pullReportFile(mReportUrl,
                ReportCacheUtil.getInstance(ViewReportActivity.this).getCacheRootPath(),
                ReportCacheUtil.getInstance(ViewReportActivity.this).getReportCacheName(mReportUrl), new DownReportUtil.OnDownReportListener() {
                    @Override
                    public void onSuccess(File file) {
                        mEmptyLayout.showContent();
                        // The loading overlay is swapped for content before the downloaded file is
                        // handed to the PDF view to render.
                        pdfView.fromFile(file).load();
                    }

                    @Override
                    public void onProgress(int progress) {
                        Log.e("TAG", "progress" + progress);
                        // Progress is shown as percent text, so a progress of 42 makes the loading
                        // message "42%".
                        mEmptyLayout.changeLoadingShowMsg(progress + "%");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        HandlerError.handlerCustom("报告获取失败...");
                        // All cached files are dropped after a failure before the error view
                        // appears, so the retry that tapping it triggers starts with an empty
                        // cache.
                        ReportCacheUtil.getInstance(ViewReportActivity.this).clearAllCache();
                        mEmptyLayout.showError();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        //清除所有的缓存文件
        ReportCacheUtil.getInstance(this).clearAllCache();
        // The cache is cleared before the base class finishes its own teardown.
        super.onDestroy();
    }
}
