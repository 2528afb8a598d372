/*
 * Persists a left and a right horn string per identification in one SharedPreferences file, using
 * the app context held in OverAllsituationConstants. Each side has its own key, built by appending
 * a fixed suffix to the identification, so save, read and remove calls for one side never touch
 * the other.
 */
package com.valretor.adt.collection.util;

import cn.selrizo.commonlibrary.util.SharedPreferenceUtil;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

public class AdtHornLocalUtil {

    private static final String FILE_NAME_LOCAL_HORN = "local_adt_horn";
    private static final String PARAM_SUFFIX_LEFT_HORN = "left_horn";
    private static final String PARAM_SUFFIX_RIGHT_HORN = "right_horn";

    /**
     * 判断左右角是否都存在
     *
     * @param identification id_number
     * @return true:都存在 false:有的不存在
     */
    public static boolean isHornComplete(String identification) {
        // Reads fall back to an empty string, so a side that was never saved or was removed counts
        // as missing here.
        return getLeftHorn(identification).length() > 0 && getRightHorn(identification).length() > 0;
    }

    public static void removeLeftHorn(String identification) {
        SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, FILE_NAME_LOCAL_HORN, getLeftKey(identification));
    }

    public static void removeRightHorn(String sing) {
        SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, FILE_NAME_LOCAL_HORN, getRightKey(sing));
    }

    /**
     * Removes both sides, so afterwards isHornComplete returns false for this identification.
     */
    public static void clearHorn(String sign) {
        removeLeftHorn(sign);
        removeRightHorn(sign);
    }

    public static void saveLeftHorn(String identification, String leftHorn) {
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, FILE_NAME_LOCAL_HORN, getLeftKey(identification), leftHorn);
    }

    public static void saveRightHorn(String identification, String rightHorn) {
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, FILE_NAME_LOCAL_HORN, getRightKey(identification), rightHorn);
    }

    public static String getLeftHorn(String identification) {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, FILE_NAME_LOCAL_HORN, getLeftKey(identification), "");
    }

    public static String getRightHorn(String identification) {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, FILE_NAME_LOCAL_HORN, getRightKey(identification), "");
    }

    /**
     * Key example: identification A1 gives A1_left_horn here and A1_right_horn for the right side;
     * a null identification yields the literal prefix null.
     */
    private static String getLeftKey(String identification) {
        return identification + "_" + PARAM_SUFFIX_LEFT_HORN;
    }

    private static String getRightKey(String identification) {
        return identification + "_" + PARAM_SUFFIX_RIGHT_HORN;
    }
}
