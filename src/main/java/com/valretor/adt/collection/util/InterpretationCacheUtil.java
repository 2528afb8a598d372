/*
 * Stores interpretation results for each order and finger (lrc, rrc, fingerprint texture and
 * second-level texture) as strings in one SharedPreferences file, and answers completeness
 * questions about them. Every save, get and remove builds its key through getInterpretationKey, so
 * a value can only be read back with the same orderId and finger strings it was saved under. The
 * check and report methods walk the finger flags that CollectionConstant.getFingerFlag returns for
 * indices 0 through 9. They count a field as present only when TextUtils.isEmpty is false for it.
 * They look at lrc, fingerprint texture and rrc, but not the second-level texture. All calls go
 * through the context held in OverAllsituationConstants.sAppContext.
 */
package com.valretor.adt.collection.util;

import android.text.TextUtils;

import cn.selrizo.commonlibrary.util.SharedPreferenceUtil;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.valretor.adt.collection.constant.CollectionConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：判读数据的SharedPreference缓存工具类
 */
public class InterpretationCacheUtil {

    /**
     * Name of the single preference file that holds every interpretation value; the WHO_ constants
     * below are appended to orderId and finger to tell the four fields apart inside it.
     */
    private static final String NAME_FILE_INTERPRETATION = "name_file_interpretation";
    private static final String WHO_LRC = "lrc";
    private static final String WHO_RRC = "rrc";
    private static final String WHO_FINGERPRINT_TEXTURE = "fingerprint_texture";
    private static final String WHO_SECOND_FINGERPRINT_TEXTURE = "who_second_fingerprint_texture";


    /**
     * Overwrites any earlier lrc for the same orderId and finger, because the key depends only on
     * those two strings and the field constant.
     */
    public static void saveInterpretationLrc(String orderId, String finger, String content) {
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_LRC), content);
    }

    public static void saveInterpretationRrc(String orderId, String finger, String content) {
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_RRC), content);
    }

    public static void saveInterpretationFingerprintTexture(String orderId, String finger, String content) {
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_FINGERPRINT_TEXTURE), content);
    }

    /**
     * 将二级纹理存储
     *
     * @param orderId 订单id
     * @param finger  指位
     * @param secondFingerprintTexture 二级纹理
     */
    public static void saveSecondInterpretationFingerprintTexture(String orderId, String finger, String secondFingerprintTexture){
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_SECOND_FINGERPRINT_TEXTURE), secondFingerprintTexture);
    }

    /**
     * Reads what saveInterpretationLrc stored under the same orderId and finger; callers in this
     * document test the result with TextUtils.isEmpty, so a missing value and an empty string are
     * treated alike.
     */
    public static String getInterpretationLrc(String orderId, String finger) {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_LRC));
    }

    public static String getInterpretationRrc(String orderId, String finger) {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_RRC));
    }

    public static String getInterpretationFingerprintTexture(String orderId, String finger) {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_FINGERPRINT_TEXTURE));
    }


    /**
     * 获取二级纹理
     *
     * @param orderId   订单id
     * @param finger    指位
     * @return 获得二级纹理
     */
    public static String getSecondFingerprintTexture(String orderId, String finger){
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_SECOND_FINGERPRINT_TEXTURE));
    }

    /**
     * Returns true only when all ten fingers have a non-empty lrc, fingerprint texture and rrc;
     * the second-level texture is not part of the check.
     */
    public static boolean isInterpretationLocalCompleted(String orderId) {
        boolean result = false;
        // The first finger that lacks any of the three fields breaks out of the loop with result
        // still false, so later fingers are not read.
        for (int i = 0; i < 10; i++) {
            String finger = CollectionConstant.getFingerFlag(i);
            String lrc = getInterpretationLrc(orderId, finger);
            if (TextUtils.isEmpty(lrc)) {
                break;
            }
            String fingerprintTexture = getInterpretationFingerprintTexture(orderId, finger);
            if (TextUtils.isEmpty(fingerprintTexture)) {
                break;
            }
            String rrc = getInterpretationRrc(orderId, finger);
            if (TextUtils.isEmpty(rrc)) {
                break;
            }
            // Reaching index 9 without a break means indices 0 through 9 all passed; for example,
            // a gap at index 3 stops the loop at i = 3 and the method returns false.
            if (i == 10 - 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Unlike isInterpretationLocalCompleted, this checks every finger instead of stopping at the
     * first gap, and gives a 0/1 flag for each index in finger-flag order; if only index 2 lacks
     * rrc, the result is 1,1,0,1,1,1,1,1,1,1.
     */
    public static int[] getInterpretationLocalCompletedInfo(String orderId) {
        final int mainFinger = 10;
        int[] fingerState = new int[mainFinger];
        for (int i = 0; i < fingerState.length; i++) {
            fingerState[i] = 0;
        }
        for (int i = 0; i < mainFinger; i++) {
            boolean isCompleted = true;
            String finger = CollectionConstant.getFingerFlag(i);
            String lrc = getInterpretationLrc(orderId, finger);
            if (TextUtils.isEmpty(lrc)) {
                isCompleted = false;
            }
            String fingerprintTexture = getInterpretationFingerprintTexture(orderId, finger);
            if (TextUtils.isEmpty(fingerprintTexture)) {
                isCompleted = false;
            }
            String rrc = getInterpretationRrc(orderId, finger);
            if (TextUtils.isEmpty(rrc)) {
                isCompleted = false;
            }
            fingerState[i] = isCompleted ? 1 : 0;
        }

        return fingerState;
    }


    /**
     * Lists each incomplete finger as its flag followed by the missing field labels in brackets;
     * complete fingers are left out, so an empty list means all ten fingers have all three fields.
     */
    public static List<String> getDefectInfo(String orderId) {
        List<String> result = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            String finger = CollectionConstant.getFingerFlag(i);
            StringBuilder lostInfo = new StringBuilder();
            String lrc = getInterpretationLrc(orderId, finger);
            if (TextUtils.isEmpty(lrc)) {
                lostInfo.append("lrc");
            }
            String fingerprintTexture = getInterpretationFingerprintTexture(orderId, finger);
            if (TextUtils.isEmpty(fingerprintTexture)) {
                lostInfo.append(", fingerprint pattern");
            }
            String rrc = getInterpretationRrc(orderId, finger);
            if (TextUtils.isEmpty(rrc)) {
                lostInfo.append(",rrc");
            }

            // Only the lrc label has no leading comma, so when lrc is present but rrc is missing
            // the text is ",rrc"; the strip below turns that into "rrc", giving finger + "(rrc)".
            // With lrc and rrc both missing, the text is "lrc,rrc".
            if (!TextUtils.isEmpty(lostInfo)) {
                String resultStr = lostInfo.toString();
                if (resultStr.startsWith(",")) {
                    resultStr = resultStr.substring(1);
                }
                result.add(finger + "(" + resultStr + ")");
            }
        }
        return result;

    }

    /**
     * Applies the same three-field test as getDefectInfo but returns only the flags of incomplete
     * fingers, in index order, without naming what is missing.
     */
    public static List<String> getSimpleDefectInfo(String orderId) {
        List<String> result = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            boolean isDefect = false;
            String finger = CollectionConstant.getFingerFlag(i);
            String lrc = getInterpretationLrc(orderId, finger);
            if (TextUtils.isEmpty(lrc)) {
                isDefect = true;
            }
            String fingerprintTexture = getInterpretationFingerprintTexture(orderId, finger);
            if (TextUtils.isEmpty(fingerprintTexture)) {
                isDefect = true;
            }
            String rrc = getInterpretationRrc(orderId, finger);
            if (TextUtils.isEmpty(rrc)) {
                isDefect = true;
            }

            if (isDefect) {
                result.add(finger);
            }

        }
        return result;

    }


    /**
     * Removes all four fields, the second-level texture included, for the ten finger flags of the
     * order; values saved under any other finger string stay in the file.
     */
    public static void clearInterpretation(String orderId) {

        for (int i = 0; i < 10; i++) {
            String finger = CollectionConstant.getFingerFlag(i);
            SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_LRC));
            SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_RRC));
            SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_FINGERPRINT_TEXTURE));
            SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_SECOND_FINGERPRINT_TEXTURE));
        }
    }

    public static void clearInterpretationLrc(String orderId, String finger) {
        SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_LRC));
    }

    public static void clearInterpretationRrc(String orderId, String finger) {
        SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_RRC));
    }


    /**
     * 用于清除二级判读纹理
     *
     * @param orderId 订单id
     * @param finger  指位
     */
    public static void clearSecondFingerprintTexture(String orderId, String finger) {
        SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, NAME_FILE_INTERPRETATION, getInterpretationKey(orderId, finger, WHO_SECOND_FINGERPRINT_TEXTURE));
    }


    /**
     * 获取key
     *
     * @param flag   标识，如orderId
     * @param finger 指位
     * @param who    lrc, rrc, fingerprint_texture, who_second_fingerprint_texture
     */
    private static String getInterpretationKey(String flag, String finger, String who) {
        // Joins the three strings directly, for example orderId "100", finger "f" and who "lrc"
        // give "100flrc"; the same three strings must be used to write, read and remove a value.
        return flag + finger + who;
    }
}
