/*
 * Owns one app-wide image cache directory, img_cache, under the app's cache root path. init can
 * wipe the directory and then makes sure it exists. getCacheRootPath gives callers the directory
 * path.
 */
package com.valretor.adt.util;

import android.content.Context;

import cn.selrizo.commonlibrary.util.FileUtils;

import com.valretor.adt.constant.AdtConstant;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImgCacheUtil {

    private static final String REPORT_CACHE_ROOT_PATH_NAME = "img_cache";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ImgCacheUtil sReportCacheUtil;
    private Context mContext;
    private String mCachePath;

    private ImgCacheUtil() {
    }

    private ImgCacheUtil(Context context) {
        mContext = context;

        // The path is fixed once, from the Context given to the first getInstance call.
        mCachePath = AdtConstant.getCacheRootFilePath(mContext) + File.separator + REPORT_CACHE_ROOT_PATH_NAME;
    }

    public static ImgCacheUtil getInstance(Context context) {
        if (null == sReportCacheUtil) {
            synchronized (ImgCacheUtil.class) {
                // Only the first call creates the instance, and later calls ignore their context
                // argument.
                if (null == sReportCacheUtil) sReportCacheUtil = new ImgCacheUtil(context);
            }
        }
        return sReportCacheUtil;
    }

    public void init(boolean isClearAllCache) {
        if (isClearAllCache) {
            // Clearing runs before mkdirs, so init(true) leaves an empty directory that exists.
            clearAllCache();
        }

        File filePath = new File(mCachePath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

    }

    public String getCacheRootPath() {
        return mCachePath;
    }


    public void clearAllCache() {

        // Deletion runs on the io scheduler and this method returns once it is done.
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                FileUtils.reMoveFile(mCachePath, true);
                // Exactly one item is emitted, so blockingFirst returns right after the deletion.
                // An exception from reMoveFile is rethrown to the caller by blockingFirst.
                e.onNext(true);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .blockingFirst();
    }


}
