/*
 * Holds millisecond durations, date pattern strings and shared SimpleDateFormat instances, plus
 * one helper that renders an epoch-millisecond timestamp with a given formatter.
 */
package cn.selrizo.commonlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Durations are in milliseconds, and each is built from the one before it: ONE_DAY is 1000 ×
     * 60 × 60 × 24 = 86,400,000.
     */
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MIN = ONE_SECOND * 60;
    public static final long ONE_HOUR = ONE_MIN * 60;
    public static final long ONE_DAY = ONE_HOUR * 24;
    public static final long TWO_DAY = ONE_DAY * 2;
    public static final long THREE_DAY = ONE_DAY * 3;
    public static final long FOUR_DAY = ONE_DAY * 4;
    /**
     * A fixed 365 days, so leap years are not counted.
     */
    public static final long ONE_YEAR = ONE_DAY * 365;

    public static final String ZH_DEFAULT = "yyyy年MM月dd日";
    public static final String ZH_MONTH_DAY = "MM月dd日";
    public static final String ZH_MONTH_DAY_MINUTES = "MM月dd日 HH:mm";
    public static final String ZH_YEAR_MONTH = "yyyy年MM月";

    public static final String EN_DEFAULT = "yyyy-MM-dd";
    public static final String EN_DEFAULT_POINT = "yyyy.MM.dd";
    public static final String EN_MONTH_DAY = "MM/dd";
    public static final String EN_YEAR_MONTH = "yyyy-MM";
    public static final String EN_MINUTES_SECONDS = "HH:mm";
    public static final String EN_MINUTES = "yyyy-MM-dd HH:mm";
    public static final String EN_POINT_MINUTES = "yyyy.MM.dd HH:mm";
    public static final String EN_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static final String EN_YEAR_MONTH_DAY = "yyyy/MM/dd";

    /**
     * The formatters are created at class load with the default locale and time zone, so their
     * output depends on the device settings.
     */
    public static final SimpleDateFormat ZH_DEFAULT_FORMAT = new SimpleDateFormat(ZH_DEFAULT);
    public static final SimpleDateFormat ZH_MONTH_DAY_FORMAT = new SimpleDateFormat(ZH_MONTH_DAY);
    public static final SimpleDateFormat ZH_YEAR_MONTH_FORMAT = new SimpleDateFormat(ZH_YEAR_MONTH);
    public static final SimpleDateFormat EN_YEAR_MONTH_FORMAT = new SimpleDateFormat(EN_YEAR_MONTH);
    public static final SimpleDateFormat EN_DEFAULT_FORMAT = new SimpleDateFormat(EN_DEFAULT);
    public static final SimpleDateFormat EN_DEFAULT_POINT_FORMAT = new SimpleDateFormat(EN_DEFAULT_POINT);
    public static final SimpleDateFormat EN_MINUTES_FORMAT = new SimpleDateFormat(EN_MINUTES);
    public static final SimpleDateFormat EN_POINTMINUTES_FORMAT = new SimpleDateFormat(EN_POINT_MINUTES);
    public static final SimpleDateFormat EN_SECONDS_FORMAT = new SimpleDateFormat(EN_SECONDS);
    public static final SimpleDateFormat EN_YEAR_MONTH_DAY_FORMAT = new SimpleDateFormat(EN_YEAR_MONTH_DAY);

    /**
     * ts is milliseconds since the epoch. For example, in a UTC+8 time zone, ts = 0 formats as
     * 1970-01-01 with EN_DEFAULT_FORMAT and as 1970-01-01 08:00 with EN_MINUTES_FORMAT.
     */
    public static String dataFormat(SimpleDateFormat simpleDateFormat, long ts) {
        return simpleDateFormat.format(new Date(ts));
    }

}
