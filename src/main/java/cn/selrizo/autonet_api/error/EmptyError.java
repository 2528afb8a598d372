package cn.selrizo.autonet_api.error;

/**
 * 数据为空; AutoNet delivers it to onEmpty() instead of onFailed().
 */
public class EmptyError extends Exception {

    public EmptyError() {
        super("Empty data");
    }
}
