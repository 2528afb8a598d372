/*
 * Holds one remark author and their remark: name, occupation type, avatar and remark text, all
 * Strings with plain accessors. The snake_case field names, also kept in the getter and setter
 * names, line up with snake_case keys in the data, so they must not be renamed to camelCase.
 */
package com.valretor.adt.order.response;

/**
 * Description: 报告附言人实体
 */
@SuppressWarnings("ALL")
public class ReportRemarkObjEntity {
    private String personnel_name;
    private String occupation_type;
    private String avatar;
    private String remark;

    public String getPersonnel_name() {
        return personnel_name;
    }

    public void setPersonnel_name(String personnel_name) {
        this.personnel_name = personnel_name;
    }

    public String getOccupation_type() {
        return occupation_type;
    }

    public void setOccupation_type(String occupation_type) {
        this.occupation_type = occupation_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
