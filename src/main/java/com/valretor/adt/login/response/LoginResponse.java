package com.valretor.adt.login.response;

import com.valretor.adt.base.response.BaseResponse;

/**
 * Reply of /api/login; data is the logged-in user.
 */
public class LoginResponse extends BaseResponse {

    private LoginEntity data;

    public LoginEntity getData() {
        return data;
    }
}
