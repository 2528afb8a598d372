package com.valretor.adt.order.response;

/**
 * Description: 报告配置内容实体(每一条可勾选的文字)
 */
@SuppressWarnings("ALL")
public class ConfigurationContentMsgEntity {
    private Long id;
    private String title;
    /**
     * Trimmed directly by the configuration rows, so it must be non-null.
     */
    private String content;
    /**
     * 展现率. Null or non-positive means not chosen yet.
     */
    private Integer rate;
    /**
     * Unboxed when the selection is collected, so the server must send true or false.
     */
    private Boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
