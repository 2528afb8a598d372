/*
 * Keeps login session state in mutable static fields: access and refresh tokens with their expiry,
 * the current user's profile, and the selected supplier id. These sit next to eight fixed level
 * codes, L1 to L8.
 */
package com.valretor.adt.constant;

public class CommonConstant {

    public static final String LV1 = "L1";
    public static final String LV2 = "L2";
    public static final String LV3 = "L3";
    public static final String LV4 = "L4";
    public static final String LV5 = "L5";
    public static final String LV6 = "L6";
    public static final String LV7 = "L7";
    public static final String LV8 = "L8";


    public static String selectedSupplierId;

    public static String token;
    public static String refreshToken;
    public static Long expiredTimestamp; // token 过期时间

    public static String userId;
    public static String supplierName;
    public static String userName;
    /**
     * Boxed and null until assigned, so unboxing them early throws.
     */
    public static Integer userType;
    public static Integer gender;
    public static String userLevel;

    public static String occupationType;

    public static String occupationCompany;
}
