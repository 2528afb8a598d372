/*
 * Response wrapper whose data field holds the NoticeBody with the unread count and notice list,
 * read by NoticeActivity's callbacks.
 */
package com.valretor.adt.notice.response;

import com.valretor.adt.base.response.BaseResponse;

/**************************
 * 通知中心 响应类
 */
public class NoticeResponse extends BaseResponse {
    private NoticeBody data;

    public NoticeBody getData() {
        return data;
    }

    public void setData(NoticeBody data) {
        this.data = data;
    }
}
