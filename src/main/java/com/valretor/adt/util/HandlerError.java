package com.valretor.adt.util;

import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.valretor.adt.common.error.NoTipsSpecialError;

/**
 * 统一的错误提示: every message is shown as a toast.
 */
public class HandlerError {

    /**
     * NoTipsSpecialError shows nothing, EmptyError the empty message, CustomError its own message;
     * anything else (network, HTTP or parse failures) a generic network message.
     */
    public static void handlerError(Throwable throwable) {
        if (throwable instanceof NoTipsSpecialError) {
            return;
        }
        if (throwable instanceof EmptyError) {
            handlerEmpty();
        } else if (throwable instanceof CustomError) {
            handlerCustom(throwable.getMessage());
        } else {
            handlerCustom("网络连接失败，请稍后重试");
        }
    }

    public static void handlerEmpty() {
        handlerCustom("暂无数据");
    }

    public static void handlerCustom(String message) {
        SingletonToastUtil.showToast(message);
    }
}
