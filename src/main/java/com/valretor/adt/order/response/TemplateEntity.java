/*
 * Wraps the remark text of one template in a single String field that stays null until set.
 */
package com.valretor.adt.order.response;

/**
 * Description: 报告附言模板实体
 */
@SuppressWarnings("ALL")
public class TemplateEntity {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
