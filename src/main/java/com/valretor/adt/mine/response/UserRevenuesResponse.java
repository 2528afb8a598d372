/*
 * Response wrapper whose data field is a list of UserRevenuesEntity rows. The list may be null or
 * empty, and getData returns it as stored.
 */
package com.valretor.adt.mine.response;

import com.valretor.adt.base.response.BaseResponse;

import java.util.List;

/**************************
 * 我的-交易流水 响应类
 */
public class UserRevenuesResponse extends BaseResponse {
    private List<UserRevenuesEntity> data;

    public List<UserRevenuesEntity> getData() {
        return data;
    }

    public void setData(List<UserRevenuesEntity> data) {
        this.data = data;
    }
}
