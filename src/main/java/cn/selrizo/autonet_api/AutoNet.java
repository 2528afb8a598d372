package cn.selrizo.autonet_api;

import android.content.Context;

import cn.selrizo.autonet_api.config.AutoNetConfig;
import cn.selrizo.autonet_api.interfaces.IAutoNetBodyCallBack;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * 自动化网络框架入口: initAutoNet once (in the Application), then createNet() for every request.
 */
public class AutoNet {

    private static volatile AutoNet sInstance;

    private AutoNetConfig mConfig;
    private OkHttpClient mClient;
    private IAutoNetBodyCallBack mBodyCallBack;
    private final Gson mGson = new Gson();

    public static AutoNet getInstance() {
        if (sInstance == null) {
            synchronized (AutoNet.class) {
                if (sInstance == null) {
                    sInstance = new AutoNet();
                }
            }
        }
        return sInstance;
    }

    private AutoNet() {

    }

    /**
     * The context is not kept: nothing in this build needs it.
     */
    public AutoNet initAutoNet(Context context, AutoNetConfig config) {
        mConfig = config;
        mClient = new OkHttpClient();
        return this;
    }

    /**
     * Sets the callback run on every JSON reply body before it is parsed (see IAutoNetBodyCallBack).
     */
    public AutoNet setBodyCallback(IAutoNetBodyCallBack bodyCallBack) {
        mBodyCallBack = bodyCallBack;
        return this;
    }

    /**
     * A new request, GET with no params until the builder says otherwise.
     */
    public AutoNetRequest createNet() {
        return new AutoNetRequest(this);
    }

    AutoNetConfig getConfig() {
        return mConfig;
    }

    OkHttpClient getClient() {
        return mClient;
    }

    IAutoNetBodyCallBack getBodyCallBack() {
        return mBodyCallBack;
    }

    Gson getGson() {
        return mGson;
    }
}
