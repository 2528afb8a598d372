package com.valretor.adt.notice.response;

/**
 * 通知中心 实体类
 */
public class NoticeEntity {
    private String messageId;
    /**
     * 1 order message, 2 apply-order message; only these two open the order in extend. Null counts
     * as 0.
     */
    private Integer type;
    /**
     * Null counts as unread.
     */
    private Boolean read;
    private String content;
    private ExtendEntity extend;
    /**
     * Creation time in ms; the notice list pages with it (maxTime / minTime).
     */
    private Long createdTimestamp;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ExtendEntity getExtend() {
        return extend;
    }

    public void setExtend(ExtendEntity extend) {
        this.extend = extend;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }
}
