/*
 * An exception whose message is handed unchanged to Exception's constructor.
 */
package cn.selrizo.autonet_api.error;

/**
 * 自定义错误, message 即为需要展示给用户的提示
 */
public class CustomError extends Exception {

    public CustomError(String message) {
        super(message);
    }
}
