/*
 * Plain holder filled from the login reply, with getters only and no setters, so its fields are
 * set when the reply is parsed and only read afterwards; boxed numbers and the supplier list stay
 * null when the reply omits them.
 */
package com.valretor.adt.login.response;

import java.util.List;

/**
 * The logged-in user, as /api/login returns it. UserUtil stores every field except suppliers,
 * which go to SupplierUtil.
 */
public class LoginEntity {

    private String token;
    private String userId;
    private Long expiredTimestamp;// token 过期时间, ms
    private String refreshToken;
    private String userName;
    private String occupationType;
    private Integer gender;// 0 男, 1 女
    private String occupationCompany;
    private String supplierName;
    private Integer userType;// 1 采集, 2 判读, 3 分析
    private String userLevel;// L1..L8
    private List<SupplierEntity> suppliers;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The value is a boxed Long, so it is null when the reply has no expiry, and assigning it
     * straight to a long would then throw.
     */
    public Long getExpiredTimestamp() {
        return expiredTimestamp;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public Integer getGender() {
        return gender;
    }

    public String getOccupationCompany() {
        return occupationCompany;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getUserLevel() {
        return userLevel;
    }

    /**
     * Returns the held list itself, so a caller that changes it also changes this entity.
     */
    public List<SupplierEntity> getSuppliers() {
        return suppliers;
    }
}
