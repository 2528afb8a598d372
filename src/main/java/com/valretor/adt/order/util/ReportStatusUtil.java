/*
 * Interprets integer report-type codes, where 20 stands for all report kinds. The single-kind
 * checks match one exact code. The existence checks and the setting checks also accept 20.
 * isHaveNotReport compares a report setting with a customer setting.
 */
package com.valretor.adt.order.util;

/**
 * FileName: ReportStatusUtil
 */
public class ReportStatusUtil {

    // 普通-- 简易报告
    public static boolean isSimpleReport(Integer status) {
        // A null status means there is no report type, so each Integer check returns false before
        // unboxing, which would otherwise throw.
        if (null == status) {
            return false;
        }
        return 1 == status;
    }

    // 复杂 报告
    public static boolean isComplexReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 2 == status;
    }

    // 好华 报告
    public static boolean isHaohuaReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 4 == status;
    }

    //高中接处
    public static boolean isGaozhongjchReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 5 == status;
    }

    // 中小学生 报告
    public static boolean isStudentReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 3 == status;
    }

    // 全部报告
    public static boolean isAllReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 20 == status;
    }

    // 是否存在 普通 报告
    public static boolean isExistenceSimpleReport(Integer status) {
        if (null == status) {
            return false;
        }
        // Because 20 means all reports, a status of 20 makes every existence check true.
        return 1 == status || 20 == status;
    }

    // 是否存在 复杂 报告
    public static boolean isExitenceComplexReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 2 == status || 20 == status;
    }

    // 是否存在 中小学 报告
    public static boolean isExistenceStudentReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 3 == status || 20 == status;
    }

    // 是否存在 好华 报告
    public static boolean isExistenceHaohuaReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 4 == status || 20 == status;
    }

    // 是否存在 高中接处 报告
    public static boolean isExistenceGaozhongjchReport(Integer status) {
        if (null == status) {
            return false;
        }
        return 5 == status || 20 == status;
    }


    // 20 表示全部报告
    public static boolean isSimpleReportSetting(int settingStatus) {
        // These setting checks take int, so callers unbox before calling; they follow the same
        // rule as the existence checks.
        return settingStatus == 20 || settingStatus == 1;
    }

    public static boolean isComplexReportSetting(int status) {
        return status == 20 || status == 2;
    }

    public static boolean isStuldentReportSetting(int status) {
        return status == 20 || status == 3;
    }

    public static boolean isHaohuaReportSetting(int status) {
        return status == 20 || status == 4;
    }

    public static boolean isGaozhongReportSetting(int status) {
        return status == 20 || status == 5;
    }

    // 是否 无报告
    public static boolean isHaveNotReport(int reportSetting, int customerSettings) {
        // A report setting of zero or below always gives false. With a positive setting, a
        // customer setting of 0 gives true, as do only the pairs listed below. For example, report
        // 3 with customer 2 is true, but 2 with 2, or 1 with 1, is false.
        if (reportSetting > 0) {
            if (customerSettings == 0) {
                return true;
            } else if (reportSetting == 2 && customerSettings == 1) {
                return true;
            } else if (reportSetting == 3 && customerSettings == 1) {
                return true;
            } else if (reportSetting == 3 && customerSettings == 2) {
                return true;
            }  else if (reportSetting == 4 && customerSettings == 1) {
                return true;
            } else if (reportSetting == 5 && customerSettings == 1) {
                return true;
            }
        }
        return false;
    }
}
