// Stand-in for TakePhoto's InvokeParam (library not served): one intercepted TakePhoto call (the
// object it is meant for, the method and its arguments), kept so it can run once permissions are
// granted.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    /**
     * The TakePhoto implementation the call is meant for.
     */
    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
