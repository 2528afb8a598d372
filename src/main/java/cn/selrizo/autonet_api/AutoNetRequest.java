package cn.selrizo.autonet_api;

import cn.selrizo.annotation.AutoNetTypeAnontation;
import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetBodyCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetFileCallBack;

import com.google.gson.JsonParseException;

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
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import org.reactivestreams.Subscription;

/**
 * 一次网络请求: built with the setters (in any order), then run with start(callback) or
 * getFlowable().
 * <p>
 * URL = default domain + suffix. GET params go in the query string, POST params as a form; values
 * are sent as String.valueOf(value) (arrays element by element) and null values are left out. The
 * network work runs on Schedulers.io(), results reach the callback on the main thread.
 * <p>
 * A JSON reply is handled in this order: HTTP error -> onFailed; the global body callback (with
 * the flag) may end the request; the body is parsed with Gson into the response class (an empty
 * body or invalid JSON -> onFailed); an AbsAutoNetCallback then unwraps it in handlerBefore.
 */
public class AutoNetRequest {

    private static final int BUFFER_SIZE = 8 * 1024;

    private final AutoNet mAutoNet;

    private String mSuffixUrl = "";
    private boolean mIsPost;
    private Map mParams;
    private Object mFlag;
    private Class mResponseClazz;
    private AutoNetTypeAnontation.Type mReqType = AutoNetTypeAnontation.Type.FORM;
    private AutoNetTypeAnontation.Type mResType = AutoNetTypeAnontation.Type.JSON;
    private String mPushFileKey;
    private String mPushFilePath;
    private String mPullFileDir;
    private String mPullFileName;

    AutoNetRequest(AutoNet autoNet) {
        mAutoNet = autoNet;
    }

    public AutoNetRequest setSuffixUrl(String suffixUrl) {
        mSuffixUrl = suffixUrl;
        return this;
    }

    public AutoNetRequest doGet() {
        mIsPost = false;
        return this;
    }

    public AutoNetRequest doPost() {
        mIsPost = true;
        return this;
    }

    public AutoNetRequest setParams(Map params) {
        mParams = params;
        return this;
    }

    /**
     * Handed to the global body callback with the reply body.
     */
    public AutoNetRequest setFlag(Object flag) {
        mFlag = flag;
        return this;
    }

    /**
     * The class the reply body is parsed into. Without it, start() uses the callback's type
     * argument (Resp of AbsAutoNetCallback, T of IAutoNetDataCallBack).
     */
    public AutoNetRequest setResponseClazz(Class responseClazz) {
        mResponseClazz = responseClazz;
        return this;
    }

    public AutoNetRequest setReqType(AutoNetTypeAnontation.Type reqType) {
        mReqType = reqType;
        return this;
    }

    public AutoNetRequest setResType(AutoNetTypeAnontation.Type resType) {
        mResType = resType;
        return this;
    }

    /**
     * With req type STREAM: the file at filePath is posted as the multipart part named key.
     */
    public AutoNetRequest setPushFileParams(String key, String filePath) {
        mPushFileKey = key;
        mPushFilePath = filePath;
        return this;
    }

    /**
     * With res type STREAM: the reply body is written to dir/fileName.
     */
    public AutoNetRequest setPullFileParams(String dir, String fileName) {
        mPullFileDir = dir;
        mPullFileName = fileName;
        return this;
    }

    /**
     * Runs the request. An IAutoNetDataCallBack gets onSuccess with what was emitted, onEmpty for
     * an EmptyError and onFailed for any other error. An IAutoNetFileCallBack also gets progress and
     * onComplete(file); a download ends there, without onSuccess.
     */
    public void start(final IAutoNetCallBack callBack) {
        Type responseType = mResponseClazz != null ? mResponseClazz : resolveResponseType(callBack);
        createFlowable(responseType, callBack).subscribe(new FlowableSubscriber<Object>() {
            @Override
            public void onSubscribe(Subscription s) {
                s.request(Long.MAX_VALUE);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object data) {
                if (callBack instanceof IAutoNetDataCallBack) {
                    ((IAutoNetDataCallBack) callBack).onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callBack instanceof IAutoNetDataCallBack) {
                    if (t instanceof EmptyError) {
                        ((IAutoNetDataCallBack) callBack).onEmpty();
                    } else {
                        ((IAutoNetDataCallBack) callBack).onFailed(t);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The reply parsed into the response class (setResponseClazz), emitted once on the main thread;
     * errors (including those the body callback emits) arrive as onError. Nothing runs until it is
     * subscribed.
     */
    public Flowable getFlowable() {
        return createFlowable(mResponseClazz != null ? mResponseClazz : Object.class, null);
    }

    private Flowable<Object> createFlowable(final Type responseType, final IAutoNetCallBack callBack) {
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                execute(responseType, callBack, emitter);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs on the io thread. Exceptions thrown here reach the emitter as onError (Flowable.create).
     */
    @SuppressWarnings("unchecked")
    private void execute(Type responseType, IAutoNetCallBack callBack, FlowableEmitter<Object> emitter) throws Exception {
        IAutoNetFileCallBack fileCallBack = callBack instanceof IAutoNetFileCallBack ? (IAutoNetFileCallBack) callBack : null;
        File pushFile = mReqType == AutoNetTypeAnontation.Type.STREAM && mPushFilePath != null ? new File(mPushFilePath) : null;

        Request request = buildRequest(pushFile, fileCallBack);
        String content;
        Response response = mAutoNet.getClient().newCall(request).execute();
        try {
            if (pushFile != null && fileCallBack != null) {
                postComplete(fileCallBack, pushFile);
            }
            if (!response.isSuccessful()) {
                emitter.onError(new IOException("HTTP " + response.code() + " " + request.url()));
                return;
            }
            ResponseBody body = response.body();
            if (mResType == AutoNetTypeAnontation.Type.STREAM && mPullFileName != null) {
                File file = new File(mPullFileDir, mPullFileName);
                writeToFile(body, file, fileCallBack);
                if (fileCallBack != null) {
                    postComplete(fileCallBack, file);
                } else {
                    emitter.onNext(file);
                }
                emitter.onComplete();
                return;
            }
            content = body.string();
        } finally {
            response.close();
        }

        IAutoNetBodyCallBack bodyCallBack = mAutoNet.getBodyCallBack();
        if (bodyCallBack != null && bodyCallBack.body(mFlag, content, emitter)) {
            return;
        }
        // The body callback may have emitted an error and still returned false.
        if (emitter.isCancelled()) {
            return;
        }

        Object data = mAutoNet.getGson().fromJson(content, responseType);
        if (data == null) {
            throw new JsonParseException("Empty reply body");
        }
        if (callBack instanceof AbsAutoNetCallback) {
            boolean isHandled = ((AbsAutoNetCallback) callBack).handlerBefore(data, emitter);
            if (!isHandled) {
                emitter.onNext(data);
            }
        } else {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }

    private Request buildRequest(File pushFile, IAutoNetFileCallBack fileCallBack) {
        String url = mAutoNet.getConfig().getDefaultDomainName() + mSuffixUrl;
        List<String[]> params = getParamPairs();
        Request.Builder builder = new Request.Builder();

        if (!mIsPost) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (String[] param : params) {
                urlBuilder.addQueryParameter(param[0], param[1]);
            }
            return builder.url(urlBuilder.build()).get().build();
        }

        RequestBody body;
        if (pushFile != null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] param : params) {
                multipartBuilder.addFormDataPart(param[0], param[1]);
            }
            multipartBuilder.addFormDataPart(mPushFileKey, pushFile.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), pushFile));
            body = multipartBuilder.build();
            if (fileCallBack != null) {
                body = new ProgressRequestBody(body, fileCallBack);
            }
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String[] param : params) {
                formBuilder.add(param[0], param[1]);
            }
            body = formBuilder.build();
        }
        return builder.url(url).post(body).build();
    }

    /**
     * Params as {key, String.valueOf(value)}; entries with a null value are left out. An array
     * value (e.g. an int[] of types) is sent as one pair per element under the same key.
     */
    private List<String[]> getParamPairs() {
        List<String[]> pairs = new ArrayList<>();
        if (mParams == null) {
            return pairs;
        }
        for (Object o : mParams.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getValue() == null) {
                continue;
            }
            if (entry.getValue().getClass().isArray()) {
                for (int i = 0; i < Array.getLength(entry.getValue()); i++) {
                    pairs.add(new String[]{String.valueOf(entry.getKey()), String.valueOf(Array.get(entry.getValue(), i))});
                }
                continue;
            }
            pairs.add(new String[]{String.valueOf(entry.getKey()), String.valueOf(entry.getValue())});
        }
        return pairs;
    }

    private static void writeToFile(ResponseBody body, File file, IAutoNetFileCallBack fileCallBack) throws IOException {
        ProgressReporter reporter = new ProgressReporter(fileCallBack, body.contentLength());
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                reporter.add(len);
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
    }

    private static void postComplete(final IAutoNetFileCallBack fileCallBack, final File file) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                fileCallBack.onComplete(file);
            }
        });
    }

    /**
     * Resp of an AbsAutoNetCallback, else T of an IAutoNetDataCallBack, else (raw callbacks)
     * Object, which Gson parses into its untyped tree.
     */
    private static Type resolveResponseType(IAutoNetCallBack callBack) {
        Type type = null;
        if (callBack instanceof AbsAutoNetCallback) {
            type = findTypeArgument(callBack.getClass(), AbsAutoNetCallback.class);
        } else if (callBack instanceof IAutoNetDataCallBack) {
            type = findTypeArgument(callBack.getClass(), IAutoNetDataCallBack.class);
        }
        if (type instanceof Class || type instanceof ParameterizedType) {
            return type;
        }
        return Object.class;
    }

    /**
     * The first type argument given to target somewhere up type's superclasses and interfaces.
     */
    private static Type findTypeArgument(Type type, Class<?> target) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            if (parameterizedType.getRawType() == target) {
                return parameterizedType.getActualTypeArguments()[0];
            }
            return findTypeArgument(parameterizedType.getRawType(), target);
        }
        if (type instanceof Class) {
            Class<?> clazz = (Class<?>) type;
            Type superclass = clazz.getGenericSuperclass();
            if (superclass != null) {
                Type found = findTypeArgument(superclass, target);
                if (found != null) {
                    return found;
                }
            }
            for (Type anInterface : clazz.getGenericInterfaces()) {
                Type found = findTypeArgument(anInterface, target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Posts the percent done to the file callback on the main thread, once per whole percent.
     */
    private static class ProgressReporter {

        private final IAutoNetFileCallBack mFileCallBack;
        private final long mTotal;
        private long mDone;
        private int mLastPercent = -1;

        ProgressReporter(IAutoNetFileCallBack fileCallBack, long total) {
            mFileCallBack = fileCallBack;
            mTotal = total;
        }

        void add(long byteCount) {
            mDone += byteCount;
            if (mFileCallBack == null || mTotal <= 0) {
                return;
            }
            final float progress = mDone * 100f / mTotal;
            if ((int) progress == mLastPercent) {
                return;
            }
            mLastPercent = (int) progress;
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    mFileCallBack.onPregress(progress);
                }
            });
        }
    }

    /**
     * Counts the bytes of the upload as OkHttp writes them.
     */
    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody mDelegate;
        private final IAutoNetFileCallBack mFileCallBack;

        ProgressRequestBody(RequestBody delegate, IAutoNetFileCallBack fileCallBack) {
            mDelegate = delegate;
            mFileCallBack = fileCallBack;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final ProgressReporter reporter = new ProgressReporter(mFileCallBack, contentLength());
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    reporter.add(byteCount);
                }
            });
            mDelegate.writeTo(countingSink);
            countingSink.flush();
        }
    }
}
