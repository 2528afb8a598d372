/*
 * Keeps a draft postscript for each order in one SharedPreferences file, using the application
 * context and keying each entry by its order sign, so it can be read back, overwritten or removed.
 */
package com.valretor.adt.order.util;

import cn.selrizo.commonlibrary.util.SharedPreferenceUtil;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

/**
 * FileName: PostscriptCacheUtil
 * Profile: 附言缓存
 */
public class PostscriptCacheUtil {

    /**
     * Name of the single preferences file shared by all orders; each order sign is one key inside
     * it.
     */
    private static final String FILE_NAME_POSTSCRIPT = "file_name_postscript";

    public static String getPostscript(String orderSign) {
        String postscript = SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, FILE_NAME_POSTSCRIPT, orderSign);
        return postscript;
    }

    public static void savePostscript(String orderSign, String postscript) {
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, FILE_NAME_POSTSCRIPT, orderSign, postscript);
    }

    public static void clearPostscript(String orderSign) {
        SharedPreferenceUtil.remove(OverAllsituationConstants.sAppContext, FILE_NAME_POSTSCRIPT,orderSign);
    }
}
