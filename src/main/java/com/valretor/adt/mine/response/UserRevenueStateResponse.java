/*
 * Response wrapper whose data field carries a single UserRevenueStateEntity. Whatever base fields
 * exist come from BaseResponse.
 */
package com.valretor.adt.mine.response;

import com.valretor.adt.base.response.BaseResponse;

/**************************
 * 我的-我的收益 响应类
 */
public class UserRevenueStateResponse extends BaseResponse {
    private UserRevenueStateEntity data;

    public UserRevenueStateEntity getData() {
        return data;
    }

    public void setData(UserRevenueStateEntity data) {
        this.data = data;
    }
}
