/*
 * Supplies five labels for a time-range filter, a method that turns a label's index into that
 * range's start time, and sixteen fingerprint pattern labels.
 */
package com.valretor.adt.constant;

import java.util.Calendar;

public class OtherConstant {


    public static final String[] RANGE_TIME = (new String[]{"无限制", "最近一周", "最近两周", "最近三周",
            "最近一个月"});

    /**
     * Returns epoch milliseconds. Index 0 (no limit) and any index outside 1 to 4 give 0. Indexes
     * 1 to 3 give now minus 7, 14 or 21 days, and index 4 gives now minus one calendar month.
     */
    public static final long getRangeTimeMinRealTime(int index) {
        long time = 0;
        if (index > 0 && index < RANGE_TIME.length) {
            Calendar calendar = Calendar.getInstance();
            if (index == 1) {
                calendar.add(Calendar.DATE, -7);
            } else if (index == 2) {
                calendar.add(Calendar.DATE, -14);
            } else if (index == 3) {
                calendar.add(Calendar.DATE, -21);
            } else if (index == 4) {
                calendar.add(Calendar.MONTH, -1);
            }
            time = calendar.getTimeInMillis();
        }
        return time;
    }

    public static final String[] ELVEN_OWNERSHIP = new String[]{"石/靶心斗/Wt", "金/螺旋斗/Ws", "梦/伸长斗/We", "电/双斗/Wc",
            "风/双箕斗/Wd", "空/内破斗/Wi", "钻/孔雀斗/Wp", "光/侧向斗/Wl",
            "土/简单弧/As", "地/弧正箕/Aul", "山/帐弧/At", "岩/围住弧/Ae",
            "水/正箕/Lu", "火/反箕/Lr", "木/下降箕/Lf", "雷/变型纹/X",
    };

}
