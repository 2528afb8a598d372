/*
 * Holds a collector's phone number, user name and occupation type as three Strings. Because it
 * implements Serializable, an instance can travel as an Intent or Bundle extra.
 */
package com.valretor.adt.order.response;

import java.io.Serializable;

/**
 * Description: 采集人信息实体
 */
@SuppressWarnings("ALL")
public class CollectionInfoEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape, and adding or
     * removing a field changes it.
     */
    private String phoneNumber;
    private String userName;
    private String occupationType;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public void setOccupationType(String occupationType) {
        this.occupationType = occupationType;
    }
}
