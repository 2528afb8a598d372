/*
 * Downloads one report file over HTTP to a local path on an IO thread and sends progress, the
 * saved file or a failure to a listener on the Android main thread. pullReportFile builds a
 * Flowable whose emitter sends Integer percentages while the body streams and then the File
 * itself. The subscriber tells the two kinds of item apart by type and forwards each one to the
 * matching callback. A null listener is allowed; results are then dropped.
 */
package com.valretor.adt.order.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

/**
 * FileName: DownReportUtil
 * Profile: 下载报告文件
 */
public class DownReportUtil {


    /**
     * The callbacks run on the main thread because of observeOn below. onProgress gets percentages
     * computed from the response's Content-Length, and onSuccess comes only after the whole body
     * has been written and flushed.
     */
    public interface OnDownReportListener {
        void onSuccess(File file);
        void onError(Throwable throwable);
        void onProgress(int progress);

    }

    /**
     * Any file already at rootPath/reportCacheName is overwritten. The directory is created when
     * missing (clearing the report cache removes it). Exceptions thrown while downloading reach
     * listener.onError.
     */
    public void pullReportFile(final String reportUrl, final String rootPath, final String reportCacheName, final OnDownReportListener listener) {
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
                Request request = new Request.Builder().url(reportUrl).get().build();
                Call call = okHttpClient.newCall(request);
                File file = new File(rootPath + File.separator + reportCacheName);
                file.getParentFile().mkdirs();
                // execute blocks until the response headers arrive, which is acceptable because
                // subscribeOn places this work on the IO scheduler.
                Response response = call.execute();
                OutputStream os = null;
                try {
                    // A non-2xx response is turned into an IOException so that it reaches
                    // listener.onError, while the finally block still closes the response.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    os = new FileOutputStream(file);

                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length; no progress is emitted
                    // in that case, but the file is still written in full.
                    long fileSize = body.contentLength();

                    InputStream is = body.byteStream();
                    byte[] bytes = new byte[2048];
                    long bufferLen = 0L;
                    int writeLen = 0;
                    while ((writeLen = is.read(bytes)) != -1) {
                        bufferLen += writeLen;
                        if (fileSize > 0) {
                            // Multiplying before dividing keeps integer precision: 5,000 bytes
                            // read of 20,000 gives 500000 / 20000 = 25.
                            int progress = (int) ((bufferLen * 100L) / fileSize);
                            emitter.onNext(progress);
                        }
                        os.write(bytes, 0, writeLen);
                    }

                    os.flush();

                    // The File is emitted after the loop and the flush, so onSuccess is not called
                    // with a partly written file.
                    emitter.onNext(file);
                } finally {
                    if (os != null) {
                        os.close();
                    }
                    response.close();
                }

                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new FlowableSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Demand is requested up front and is effectively unbounded, so progress
                        // items are not held back waiting for requests.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Object object) {
                        if (object instanceof Integer) {
                            if (listener != null) {
                                listener.onProgress((int) object);
                            }
                        } else if (object instanceof File) {
                            if (listener != null) {
                                listener.onSuccess((File) object);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.onError(t);
                        }
                    }

                    // Success is already signalled by the File item in onNext, so completion needs
                    // no handling.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
