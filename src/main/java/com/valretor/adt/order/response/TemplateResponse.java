/*
 * Extends BaseResponse with a list of TemplateEntity as data. The list is returned by reference
 * and is null until set.
 */
package com.valretor.adt.order.response;

import com.valretor.adt.base.response.BaseResponse;

import java.util.List;

/**
 * Description: 报告模板配置
 */
@SuppressWarnings("ALL")
public class TemplateResponse extends BaseResponse{
    private List<TemplateEntity> data;

    public List<TemplateEntity> getData() {
        return data;
    }

    public void setData(List<TemplateEntity> data) {
        this.data = data;
    }
}
