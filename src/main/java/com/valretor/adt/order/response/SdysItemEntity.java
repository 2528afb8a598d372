package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 十大优势子项实体
 */
@SuppressWarnings("ALL")
public class SdysItemEntity {
    private Long id;
    private String title;
    private String power;
    /**
     * Shown as the row text and trimmed there, so it must be non-null.
     */
    private String dy;
    private String description;
    private Integer rate;//展现率
    /**
     * Unboxed when the selection is collected; the configuration page sets it for every item it
     * preselects.
     */
    private Boolean selected;
    private List<ConfigurationContentMsgEntity> data;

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

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getDy() {
        return dy;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public List<ConfigurationContentMsgEntity> getData() {
        return data;
    }

    public void setData(List<ConfigurationContentMsgEntity> data) {
        this.data = data;
    }
}
