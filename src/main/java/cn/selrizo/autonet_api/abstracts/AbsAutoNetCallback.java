package cn.selrizo.autonet_api.abstracts;

import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;

import io.reactivex.FlowableEmitter;

/**
 * 带预处理的数据回调. The reply body is parsed into Resp (the first type argument of the subclass),
 * handlerBefore unwraps it into T through the emitter, and what it emits reaches onSuccess (an
 * EmptyError reaches onEmpty, any other error onFailed).
 *
 * @param <Resp> the class the reply body is parsed into
 * @param <T>    the value delivered to onSuccess
 */
public abstract class AbsAutoNetCallback<Resp, T> implements IAutoNetDataCallBack<T> {

    /**
     * Runs on the network thread, after the global body callback.
     *
     * @return true when the response was handled here (something was emitted); false lets AutoNet
     * emit the response itself as T
     */
    public boolean handlerBefore(Resp response, FlowableEmitter<T> emitter) {
        return false;
    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFailed(Throwable throwable) {

    }

    @Override
    public void onEmpty() {

    }
}
