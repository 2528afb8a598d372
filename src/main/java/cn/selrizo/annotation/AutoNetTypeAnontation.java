package cn.selrizo.annotation;

/**
 * 网络请求/响应的数据类型
 */
public @interface AutoNetTypeAnontation {

    /**
     * JSON: the reply body is JSON text, parsed into the response class.
     * FORM: the request params are sent as a form (the default request type).
     * STREAM: as a request type, a file is uploaded as a multipart stream; as a response type, the
     * reply body is written to a file.
     */
    enum Type {
        JSON,
        FORM,
        STREAM
    }
}
