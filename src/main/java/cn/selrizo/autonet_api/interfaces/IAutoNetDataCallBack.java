package cn.selrizo.autonet_api.interfaces;

/**
 * 数据回调. The reply body is parsed with Gson into T (a raw callback gets the untyped Gson tree).
 * Every method is called on the main thread.
 */
public interface IAutoNetDataCallBack<T> extends IAutoNetCallBack {

    void onSuccess(T data);

    /**
     * Network and HTTP errors, unparsable bodies and any error emitted other than EmptyError.
     */
    void onFailed(Throwable throwable);

    /**
     * An EmptyError was emitted.
     */
    void onEmpty();
}
