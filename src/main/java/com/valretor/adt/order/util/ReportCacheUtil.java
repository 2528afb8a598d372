/*
 * Manages one process-wide directory for cached report files under the app's cache root. A lazily
 * created singleton fixes the directory path from the first context it receives. init creates that
 * directory and can wipe it, and each report's file name is the MD5 of its URL. Deletion runs
 * asynchronously on an IO thread.
 */
package com.valretor.adt.order.util;

import android.content.Context;

import cn.selrizo.commonlibrary.util.FileUtils;
import cn.selrizo.commonlibrary.util.Md5Util;

import com.valretor.adt.constant.AdtConstant;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * FileName: ReportCacheUtil
 * Profile: 报告缓存工具
 */
public class ReportCacheUtil {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ReportCacheUtil sReportCacheUtil;
    private Context mContext;
    private String mCachePath;

    private static final String REPORT_CACHE_ROOT_PATH_NAME = "report_cache";

    private ReportCacheUtil() {
    }

    private ReportCacheUtil(Context context) {
        mContext = context;
        mCachePath = AdtConstant.getCacheRootFilePath(mContext) + File.separator + REPORT_CACHE_ROOT_PATH_NAME;
    }

    /**
     * Once the instance exists, the context argument of later calls is ignored.
     */
    public static ReportCacheUtil getInstance(Context context) {
        if (sReportCacheUtil == null) {
            synchronized (ReportCacheUtil.class) {
                if (sReportCacheUtil == null) {
                    sReportCacheUtil = new ReportCacheUtil(context);
                }
            }
        }
        return sReportCacheUtil;
    }

    public void init(boolean clearAllCache) {
        File filePath = new File(mCachePath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        if (clearAllCache) {
            clearAllCache();
        }
    }

    public String getReportCachePath(String preUrl) {
        return mCachePath + File.separator + getReportCacheName(preUrl);
    }

    public String getCacheRootPath(){
        return mCachePath;
    }

    /**
     * The same URL always hashes to the same name, so a report's cached file can be found again
     * from its URL alone, without any index.
     */
    public String getReportCacheName(String preUrl) {
        return Md5Util.encrypt(preUrl);
    }

    // 清空所有的缓存
    public void clearAllCache() {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // This runs on the IO scheduler, so clearAllCache, and init(true), return before
                // the deletion finishes.
                FileUtils.reMoveFile(mCachePath, true);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
