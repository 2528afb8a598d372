package com.valretor.adt.base.response;

/**
 * Envelope of every backend reply: {"code": int, "msg": String, "data": ...}. Subclasses add
 * their own data field.
 */
public class BaseResponse {

    private int code;
    private String msg;

    /**
     * code 0 means success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * code 401 means the token is no longer valid and the user must log in again.
     */
    public boolean isTokenInvalid() {
        return code == 401;
    }

    public String getMsg() {
        return msg;
    }
}
