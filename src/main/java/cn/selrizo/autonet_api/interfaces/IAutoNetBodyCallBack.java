package cn.selrizo.autonet_api.interfaces;

import io.reactivex.FlowableEmitter;

/**
 * 全局响应体回调: runs on every JSON reply body before it is parsed, on the network thread.
 */
public interface IAutoNetBodyCallBack {

    /**
     * @param flag     the request's flag (setFlag), null when none was set
     * @param response the raw reply body
     * @param emitter  the request's emitter; an error emitted here ends the request
     * @return true when the body was handled here, so AutoNet stops; false to go on parsing
     * (unless the emitter was already terminated)
     */
    boolean body(Object flag, String response, FlowableEmitter emitter);
}
