/*
 * Wraps a UserInfoEntity as the data payload of a response, alongside whatever fields BaseResponse
 * supplies.
 */
package com.valretor.adt.user.response;

import com.valretor.adt.base.response.BaseResponse;

public class UserInfoResponse extends BaseResponse {

    private UserInfoEntity data;

    public UserInfoEntity getData() {
        return data;
    }

    public void setData(UserInfoEntity data) {
        this.data = data;
    }
}
