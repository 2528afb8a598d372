/*
 * Sends AutoNet requests to a suffix URL as GET or POST. Before sending, each method adds common
 * parameters (userId, token, supplierId and api_version 2) to the parameter map. The callback
 * overloads start the request at once. The Flowable overloads instead return AutoNet's Flowable
 * with a flag and a response class set.
 */
package com.valretor.adt.util;

import android.support.v4.util.ArrayMap;

import cn.selrizo.autonet_api.AutoNet;
import cn.selrizo.autonet_api.interfaces.IAutoNetCallBack;

import com.valretor.adt.constant.CommonConstant;

import io.reactivex.Flowable;

import java.util.Map;

public class AutoNetUtil {

    public static void doGet(String suffixUrl, IAutoNetCallBack iAutoNetCallBack) {
        // Passes a new, mutable map so that commonParams has something to write into.
        doGet(suffixUrl, new ArrayMap<>(), iAutoNetCallBack);
    }

    public static void doPost(String suffixUrl, IAutoNetCallBack iAutoNetCallBack) {
        doPost(suffixUrl, new ArrayMap<>(), iAutoNetCallBack);
    }

    /**
     * params must be non-null and mutable because it is changed in place. Any caller entries named
     * userId, token, supplierId or api_version are overwritten.
     */
    public static void doGet(String suffixUrl, Map params, IAutoNetCallBack iAutoNetCallBack) {
        // 公共参数
        commonParams(params);

        AutoNet.getInstance().createNet()
                .setSuffixUrl(suffixUrl)
                .doGet()
                .setParams(params)
                .start(iAutoNetCallBack);
    }

    public static void doPost(String suffixUrl, Map params, IAutoNetCallBack iAutoNetCallBack) {
        // 公共参数
        commonParams(params);
        AutoNet.getInstance().createNet()
                .setSuffixUrl(suffixUrl)
                .doPost()
                .setParams(params)
                .start(iAutoNetCallBack);
    }


    /**
     * Returns the Flowable instead of taking a callback; flag and responseClazz are passed
     * unchanged to the builder.
     */
    public static Flowable doPost(Object flag, String suffixUrl, Map params, Class responseClazz) {
        // 公共参数
        commonParams(params);
        return AutoNet.getInstance().createNet()
                .setSuffixUrl(suffixUrl)
                .setParams(params)
                .doPost()
                .setFlag(flag)
                .setResponseClazz(responseClazz)
                .getFlowable();
    }


    public static Flowable doGet(Object flag, String suffixUrl, Map params, Class responseClazz) {
        // 公共参数
        commonParams(params);

        return AutoNet.getInstance().createNet()
                .setSuffixUrl(suffixUrl)
                .setParams(params)
                .doGet()
                .setFlag(flag)
                .setResponseClazz(responseClazz)
                .getFlowable();
    }

    /**
     * Values are read from CommonConstant on every call, so each request carries the current
     * userId, token and selected supplier. api_version is put in as the Integer 2.
     */
    private static void commonParams(Map params) {
        params.put("userId", CommonConstant.userId);
        params.put("token", CommonConstant.token);
        params.put("supplierId", CommonConstant.selectedSupplierId);
        params.put("api_version", 2);
    }
}
