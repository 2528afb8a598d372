package com.valretor.adt.order.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 细纹特征子项实体
 */
@SuppressWarnings("ALL")
public class XgtzItemEntity {
    private String title;
    private String type;
    /**
     * 展现率. Null or non-positive means not chosen yet.
     */
    private Integer rate;
    private List<ConfigurationContentMsgEntity> data;

    /**
     * Builds an independent copy: title, type and rate are shared values, and every message is
     * copied into a new entity so that selecting in one copy leaves the others unchanged. The copy's
     * data list is never null: a null source list becomes an empty one.
     */
    public XgtzItemEntity copy() {
        XgtzItemEntity entity = new XgtzItemEntity();
        entity.setTitle(title);
        entity.setType(type);
        entity.setRate(rate);

        List<ConfigurationContentMsgEntity> entities = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (ConfigurationContentMsgEntity msgEntity : data) {
                ConfigurationContentMsgEntity copy = new ConfigurationContentMsgEntity();
                copy.setId(msgEntity.getId());
                copy.setTitle(msgEntity.getTitle());
                copy.setContent(msgEntity.getContent());
                copy.setRate(msgEntity.getRate());
                copy.setSelected(msgEntity.getSelected());
                entities.add(copy);
            }
        }
        entity.setData(entities);
        return entity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public List<ConfigurationContentMsgEntity> getData() {
        return data;
    }

    public void setData(List<ConfigurationContentMsgEntity> data) {
        this.data = data;
    }
}
