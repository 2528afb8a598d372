/*
 * Keeps the logged-in user's profile in two places at once: static fields on CommonConstant for
 * fast checks, and the "user_info" preference file for persistence. Every save method writes the
 * same value to both. saveUser copies a whole LoginEntity through these methods, and reset
 * overwrites every field with an empty or sentinel value. The is* checks, getRoleDesc and getLvNo
 * read only the CommonConstant fields. The get* methods read only preferences, each with a fixed
 * default, so the two sides agree only for values written through this class.
 */
package com.valretor.adt.util;

import android.text.TextUtils;

import cn.selrizo.commonlibrary.util.SharedPreferenceUtil;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.login.response.LoginEntity;

public class UserUtil {

    private static final String NAME_FILE_USER = "user_info";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_USER_NAME = "key_user_name";
    private static final String KEY_OCCUPATION_TYPE = "key_occupation_type";
    private static final String KEY_EXPIRED_TIMESTAMP = "key_expired_timestamp";
    private static final String KEY_REFRESH_TOKEN = "key_refresh_token";
    private static final String KEY_GENDER = "key_gender";
    private static final String KEY_OCCUPATION_COMPANY = "key_occupation_company";
    private static final String KEY_SUPPLIER_NAME = "key_supplier_name";
    private static final String KEY_USER_TYPE = "key_user_type";
    private static final String KEY_USER_LEVEL = "key_user_level";

    public static boolean isLogin() {
        // A user counts as logged in whenever the in-memory token is non-empty; reset stores ""
        // here, so this returns false afterwards.
        return !TextUtils.isEmpty(CommonConstant.token);
    }

    public static boolean isRoleNone() {
        // userType -1 is the no-role value that reset stores, and that saveUserType substitutes
        // for null; 1, 2 and 3 are the roles checked below.
        return CommonConstant.userType == -1;
    }

    public static boolean isCollector() {
        return CommonConstant.userType == 1;
    }

    public static boolean isInterpreter() {
        return CommonConstant.userType == 2;
    }

    public static boolean isAnalyst() {
        return CommonConstant.userType == 3;
    }

    public static String getRoleDesc() {
        // Maps types 1, 2 and 3 to their role labels, and any other value, including -1, to an
        // empty string.
        return isCollector() ? "认证采集" : (isInterpreter() ? "认证判读" : (isAnalyst() ? "认证分析" : ""));
    }

    public static boolean isLv1() {
        // Calling equals on the literal means a null level yields false rather than throwing.
        return "L1".equals(CommonConstant.userLevel);
    }

    public static boolean isLv2() {
        return "L2".equals(CommonConstant.userLevel);
    }

    public static boolean isLv3() {
        return "L3".equals(CommonConstant.userLevel);
    }

    public static boolean isLv4() {
        return "L4".equals(CommonConstant.userLevel);
    }

    public static boolean isLv5() {
        return "L5".equals(CommonConstant.userLevel);
    }

    public static boolean isLv6() {
        return "L6".equals(CommonConstant.userLevel);
    }

    public static boolean isLv7() {
        return "L7".equals(CommonConstant.userLevel);
    }

    public static boolean isLv8() {
        return "L8".equals(CommonConstant.userLevel);
    }

    public static String getLvNo() {
        // Each level L1 to L8 becomes LV1 to LV8, and anything else falls back to LV1: "L3" gives
        // LV3, while "L9", "" or null give LV1.
        return isLv1() ? "LV1" : (isLv2() ? "LV2" : (isLv3() ? "LV3" : (isLv4() ? "LV4" : (isLv5() ? "LV5" : (isLv6() ? "LV6" : (isLv7() ? "LV7" : (isLv8() ? "LV8" : "LV1")))))));
    }

    public static void reset() {
        // Fields are overwritten with "", 0 or -1 rather than removed, so the getters afterwards
        // return those values, which match their own defaults.
        saveUserId("");
        saveToken("");
        saveUserName("");
        saveOccupationType("");
        saveExpiredTimestamp(0L);
        saveRefreshToken("");
        saveGender(-1);
        saveOccupationCompany("");
        saveSupplierName("");
        saveUserType(-1);
        saveUserLevel("");

    }

    public static void saveUser(LoginEntity loginEntity) {
        // loginEntity must not be null, because each getter is called on it directly; the token is
        // written first, so isLogin turns true before the rest of the profile is stored.
        saveToken(loginEntity.getToken());
        saveUserId(loginEntity.getUserId());
        saveExpiredTimestamp(loginEntity.getExpiredTimestamp());
        saveRefreshToken(loginEntity.getRefreshToken());
        saveUserName(loginEntity.getUserName());
        saveOccupationType(loginEntity.getOccupationType());
        saveGender(loginEntity.getGender());
        saveOccupationCompany(loginEntity.getOccupationCompany());
        saveSupplierName(loginEntity.getSupplierName());
        saveUserType(loginEntity.getUserType());
        saveUserLevel(loginEntity.getUserLevel());
    }

    public static void saveUserId(String userId) {
        // As in every save method here, the in-memory field and the stored key receive the same
        // value, which keeps later get* reads consistent with the in-memory checks.
        CommonConstant.userId = userId;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_USER_ID, userId);
    }

    public static String getUserId() {
        // Reads from preferences, not CommonConstant, and yields "" when the key was never
        // written.
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_USER_ID, "");
    }

    public static void saveToken(String token) {
        CommonConstant.token = token;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_TOKEN, token);
    }

    public static String getToken() {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_TOKEN, "");
    }

    public static void saveUserName(String userName) {
        CommonConstant.userName = userName;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_USER_NAME, userName);
    }

    public static String getUserName() {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_USER_NAME, "");
    }

    public static void saveOccupationType(String occupationType) {
        CommonConstant.occupationType = occupationType;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_OCCUPATION_TYPE, occupationType);
    }

    public static String getOccupationType() {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_OCCUPATION_TYPE, "");
    }

    public static void saveExpiredTimestamp(Long expiredTimestamp) {
        CommonConstant.expiredTimestamp = expiredTimestamp;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_EXPIRED_TIMESTAMP, expiredTimestamp);
    }

    public static Long getExpriedTimestamp() {
        // Defaults to 0, the same value reset stores, when no expiry was saved.
        return SharedPreferenceUtil.getLong(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_EXPIRED_TIMESTAMP, 0L);
    }

    public static void saveRefreshToken(String refreshToken) {
        CommonConstant.refreshToken = refreshToken;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_REFRESH_TOKEN, refreshToken);
    }

    public static String getRefreshToken() {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_REFRESH_TOKEN, "");
    }

    public static void saveGender(Integer gender) {
        // A null gender is stored as -1, so neither the in-memory field nor the preference file
        // holds null for this key.
        CommonConstant.gender = gender == null ? -1 : gender;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_GENDER, CommonConstant.gender);
    }

    public static Integer getGender() {
        return SharedPreferenceUtil.getInteger(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_GENDER, -1);
    }

    public static void saveOccupationCompany(String occupationCompany) {
        CommonConstant.occupationCompany = occupationCompany;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_OCCUPATION_COMPANY, occupationCompany);
    }

    public static String getOccupationCompany() {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_OCCUPATION_COMPANY, "");
    }

    public static void saveSupplierName(String supplierName) {
        CommonConstant.supplierName = supplierName;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_SUPPLIER_NAME, supplierName);
    }

    public static String getSupplierName() {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_SUPPLIER_NAME, "");
    }

    public static void saveUserType(Integer userType) {
        CommonConstant.userType = userType == null ? -1 : userType;
        // Storing CommonConstant.userType rather than the argument persists the -1 substitute for
        // null, which getUserType also uses as its default.
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_USER_TYPE, CommonConstant.userType);
    }

    public static Integer getUserType() {
        return SharedPreferenceUtil.getInteger(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_USER_TYPE, -1);
    }

    public static void saveUserLevel(String userLevel) {
        CommonConstant.userLevel = userLevel;
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_USER_LEVEL, userLevel);
    }

    public static String getUserLevel() {
        // An unsaved level comes back as ""; the same value in CommonConstant.userLevel makes
        // getLvNo report LV1.
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, UserUtil.KEY_USER_LEVEL, "");
    }

}
