/*
 * Extends BaseResponse with one UserReportBody as data. The body is held by reference and is null
 * until setData is called.
 */
package com.valretor.adt.order.response;

import com.valretor.adt.base.response.BaseResponse;

/**
 * Description: 用户报告响应实体
 */
@SuppressWarnings("ALL")
public class UserReportResponse extends BaseResponse{
    private UserReportBody data;

    public UserReportBody getData() {
        return data;
    }

    public void setData(UserReportBody data) {
        this.data = data;
    }
}
