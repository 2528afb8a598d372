/*
 * Wraps one notice-centre response: the unread count shown in the title and a list of notices that
 * NoticeAdapter shows newest first; both come as nullable wrapper types.
 */
package com.valretor.adt.notice.response;

import java.util.List;

/**
 * 通知中心 数据类
 */
public class NoticeBody {
    /**
     * Unread count, shown in the notice centre title.
     */
    private Integer count;
    private List<NoticeEntity> notice;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<NoticeEntity> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeEntity> notice) {
        this.notice = notice;
    }
}
