/*
 * Uploads every cached fingerprint image of an order, one multipart POST at a time, and hands the
 * resulting finger entries to a callback. The async update builds the list on an io thread,
 * calling the synchronous update(path) for each path from CollectionCacheUtil in position order,
 * and stops at the first failure by emitting an error. Results and errors both arrive on the
 * Android main thread through ImageUpLoadCallback.
 */
package com.valretor.adt.collection.util;

import android.content.Context;
import android.text.TextUtils;

import cn.selrizo.autonet_api.error.CustomError;

import com.google.gson.Gson;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.response.FingerImgEntity;
import com.valretor.adt.collection.response.FingerImgResponse;
import com.valretor.adt.collection.response.FingerInfoEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageUploadUtil {

    public static void update(final Context context, final String orderId, final ImageUpLoadCallback callback) {
        Flowable.create(new FlowableOnSubscribe<List<FingerInfoEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<FingerInfoEntity>> flowableEmitter) throws Exception {
                try {
                    List<FingerInfoEntity> entities = new ArrayList<>();
                    // Paths are in finger-position order and omit missing positions; with none
                    // cached, an empty list is delivered as success.
                    List<String> fingerprintPath = CollectionCacheUtil.getInstance(context).getFingerprintPath(orderId);
                    for (String path : fingerprintPath) {
                        String fileName = CollectionCacheUtil.getInstance(context).getFileName(path);
                        // An empty name means the file vanished after listing; the error ends the
                        // whole upload.
                        if (TextUtils.isEmpty(fileName)) {
                            flowableEmitter.onError(new CustomError("指纹文件不规范"));
                            return;
                        }

                        // Each upload is synchronous on this io thread, so files are sent strictly
                        // one after another.
                        String response = update(path);
                        if (TextUtils.isEmpty(response)) {
                            flowableEmitter.onError(new CustomError("上传失败了"));
                            return;
                        }

                        FingerImgResponse imgResponse = new Gson().fromJson(response, FingerImgResponse.class);
                        // Success is judged from the parsed JSON, not from the HTTP status.
                        if (!imgResponse.isSuccess()) {
                            flowableEmitter.onError(new CustomError("图片上传失败"));
                            return;
                        }

                        FingerImgEntity data = imgResponse.getData();

                        FingerInfoEntity entity = new FingerInfoEntity();
                        // The finger flag is derived from the cached file name, not from the loop
                        // index.
                        entity.setFinger(CollectionConstant.getFingerFlag(context, fileName));
                        entity.setImageUrl(data.getFile_md5());
                        entities.add(entity);
                    }
                    // The whole list is emitted once, only after every file has uploaded.
                    flowableEmitter.onNext(entities);
                    flowableEmitter.onComplete();
                } catch (Exception e) {
                    flowableEmitter.onError(e);
                }
            }
        }, BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<FingerInfoEntity>>() {
                    @Override
                    public void accept(List<FingerInfoEntity> entities) throws Exception {
                        callback.success(entities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callback.fail(e);
                    }
                });
    }

    /**
     * Blocks the calling thread for the whole request, so it must not run on the Android main
     * thread; throws if the file is missing or the body is null.
     */
    public static String update(String path) throws Exception {
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(path);
        if (!file.exists()) {
            throw new CustomError("图片文件缺失");
        }

        // The file goes in a form field named upload with its own name and a generic image media
        // type.
        builder.addFormDataPart("upload", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        Request request = new Request.Builder()
                .url("https://api-host.example/api/img/upload")
                .post(builder.build())
                .build();
        Response response = new OkHttpClient().newCall(request).execute();
        ResponseBody body = response.body();
        if (body == null) {
            throw new CustomError("图片上传失败...");
        }
        // The body text is returned as it is, and reading it consumes the body.
        return body.string();
    }


    public interface ImageUpLoadCallback {
        void success(List<FingerInfoEntity> entities);

        void fail(Throwable e);
    }
}
