/*
 * Holds nine collect* fields for a presentation as a plain getter and setter bean with no
 * validation. OrderEntity has the same nine names and types, so mapping between the two is a
 * one-to-one copy. No code here performs that copy.
 */
package com.valretor.adt.order.response;

/**
 * Description: 报告基础数据
 */
@SuppressWarnings("ALL")
public class PresentationUserInfo {
    private String collectName;
    /**
     * Gender, user type and occupation are Integer codes and may be null. This class does not
     * define their values.
     */
    private Integer collectGender;
    /**
     * Birthday and phone are kept as free text, so their format and length are never checked.
     */
    private String collectBirthday;
    private String collectPhone;
    private Integer collectUserType;
    /**
     * School, class and company are each optional strings, and nothing here requires any of them
     * to be set.
     */
    private String collectUserSchool;
    private String collectUserClass;
    private String collectCompany;
    private Integer collectOccupation;

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public Integer getCollectGender() {
        return collectGender;
    }

    public void setCollectGender(Integer collectGender) {
        this.collectGender = collectGender;
    }

    public String getCollectBirthday() {
        return collectBirthday;
    }

    public void setCollectBirthday(String collectBirthday) {
        this.collectBirthday = collectBirthday;
    }

    public String getCollectPhone() {
        return collectPhone;
    }

    public void setCollectPhone(String collectPhone) {
        this.collectPhone = collectPhone;
    }

    public Integer getCollectUserType() {
        return collectUserType;
    }

    public void setCollectUserType(Integer collectUserType) {
        this.collectUserType = collectUserType;
    }

    public String getCollectUserSchool() {
        return collectUserSchool;
    }

    public void setCollectUserSchool(String collectUserSchool) {
        this.collectUserSchool = collectUserSchool;
    }

    public String getCollectUserClass() {
        return collectUserClass;
    }

    public void setCollectUserClass(String collectUserClass) {
        this.collectUserClass = collectUserClass;
    }

    public String getCollectCompany() {
        return collectCompany;
    }

    public void setCollectCompany(String collectCompany) {
        this.collectCompany = collectCompany;
    }

    public Integer getCollectOccupation() {
        return collectOccupation;
    }

    public void setCollectOccupation(Integer collectOccupation) {
        this.collectOccupation = collectOccupation;
    }
}
