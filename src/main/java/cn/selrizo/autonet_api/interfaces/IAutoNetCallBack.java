package cn.selrizo.autonet_api.interfaces;

/**
 * 所有网络回调的基础接口
 */
public interface IAutoNetCallBack {
}
