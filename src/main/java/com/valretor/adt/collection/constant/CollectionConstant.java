/*
 * Holds fixed lookup data for the collection screens: identity type codes with their display
 * names, occupation names, and a map from fingerprint pattern codes to display labels. Two helpers
 * turn a finger index 0-9 into a label such as L1 or R5, and a third reads the flag from a file
 * name through CollectionCacheUtil.
 */
package com.valretor.adt.collection.constant;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.valretor.adt.collection.util.CollectionCacheUtil;

import java.util.Map;

public class CollectionConstant {

    /**
     * 当前身份:
     * 在校学生
     */
    public static final int TYPE_IDENTITY_STUDENT = 0;

    /**
     * 当前身份:
     * 企事业单位及政府机构
     */
    public static final int TYPE_IDENTITY_OFFICE = 1;

    /**
     * 当前身份:
     * 其他
     */
    public static final int TYPE_IDENTITY_OTHER = 2;

    /**
     * 采集者类型
     */
    public static final String[] COLLECT_USER_TYPE_NAME = new String[]{"在校学生", "企事业单位及政府机构", "其他"};

    /**
     * 职业
     */
    public static final String[] COLLECT_OCCUPATION_NAME = new String[]{"自由职业", "幼童", "已退休", "其他"};

    /**
     * 纹理类型
     */
    public static final Map<String, String> GRAIN_TYPE = new ArrayMap<>(24);

    static {
        // Keys are the short pattern codes and values the labels shown to the user, each label
        // ending with its own code.
        GRAIN_TYPE.put("Wt", "【石】靶心斗 Wt");
        GRAIN_TYPE.put("Lu", "【水】正箕 Lu");
        GRAIN_TYPE.put("Ws", "【金】螺旋斗 Ws");
        GRAIN_TYPE.put("Lf", "【木】下降箕 Lf");
        GRAIN_TYPE.put("We", "【梦】伸长斗 We");
        GRAIN_TYPE.put("Wl", "【光】侧向斗 Wl");
        GRAIN_TYPE.put("Wc", "【电】双斗 Wc");
        GRAIN_TYPE.put("Wp", "【钻】孔雀斗 Wp");
        GRAIN_TYPE.put("Wd", "【风】双箕斗 Wd");
        GRAIN_TYPE.put("Lr", "【火】反箕 Lr");
        GRAIN_TYPE.put("Arl", "【火地】弧反箕 Arl");
        GRAIN_TYPE.put("Wi", "【空】内破斗 Wi");
        GRAIN_TYPE.put("As", "【土】简单弧 As");
        GRAIN_TYPE.put("Wrp", "【火钻】反孔雀斗 Wrp");
        GRAIN_TYPE.put("At", "【山】帐弧 At");
        GRAIN_TYPE.put("Lrf", "【火木】反下降箕 Lrf");
        GRAIN_TYPE.put("Aul", "【地】弧正箕 Aul");
        GRAIN_TYPE.put("WrI", "【火光】反侧向斗 WrI");
        GRAIN_TYPE.put("Ae", "【岩】围住弧 Ae");
        GRAIN_TYPE.put("Xw", "【石雷】斗变型 Xw");
        GRAIN_TYPE.put("Xr", "【火雷】反变型 Xr");
        GRAIN_TYPE.put("Xa", "【土雷】弧变型 Xa");
        GRAIN_TYPE.put("Xl", "【水雷】箕变型 Xl");
        GRAIN_TYPE.put("Mf", "无形纹 Mf");
        GRAIN_TYPE.put("X", "断指 X");
    }

    /**
     * 获取指纹标识
     *
     * @param fileName 指纹文件名
     * @return 指纹标识
     */
    public static String getFingerFlag(Context context, String fileName) {
        // Reads the flag out of the file name through the cache helper instance obtained for this
        // context.
        return CollectionCacheUtil.getInstance(context).extractFlag(fileName);
    }

    /**
     * 获取指纹标识
     * 0~4表示左手，对应L1~L5
     * 5~9表示右手，对应R5~R1
     *
     * @param number number
     * @return 标识
     */
    public static String getFingerFlag(Integer number) {
        // A null index is treated as 0, so it yields "L1".
        number = null == number ? 0 : number;
        // 0-4 give L1-L5 and 5-9 count down R5-R1: 2 gives "L3", 8 gives "R2". The index is not
        // range-checked, so 12 gives "R-2".
        return number <= 4 ? "L" + (number + 1) : "R" + (10 - number);
    }

    /**
     * 获取指纹显示
     * 0~4表示左手，对应L1~L5
     * 5~9表示右手，对应R5~R1
     *
     * @param number number
     * @return 标识
     */
    public static String getFingerName(Integer number) {
        number = null == number ? 0 : number;
        // Same mapping as getFingerFlag: 5 gives "R5", 9 gives "R1", and null gives "L1".
        return number <= 4 ? "L" + (number + 1) : "R" + (10 - number);
    }
}
