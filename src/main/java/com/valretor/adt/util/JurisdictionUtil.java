/*
 * Answers permission checks from the role flags in UserUtil, reading them again on every call. The
 * collector, interpreter and analyst checks nest: analyst implies interpreter, which implies
 * collector. Each feature check is an OR of some of the UserUtil isLv1 to isLv8 flags.
 */
package com.valretor.adt.util;

/**
 * 权限判断
 */
public class JurisdictionUtil {

    /**
     * 判断用户是否有采集员权限
     */
    public static boolean isHaveCollectorJurisdiction() {
        // For example, a user for whom only isAnalyst is true gets true here, through
        // isHaveAnalystJurisdiction.
        return UserUtil.isCollector() || isHaveInterpreterJurisdiction() || isHaveAnalystJurisdiction();
    }

    /**
     * 解读权限
     */
    public static boolean isHaveInterpreterJurisdiction() {
        return UserUtil.isInterpreter() || isHaveAnalystJurisdiction();
    }

    /**
     * 分析师权限
     */
    public static boolean isHaveAnalystJurisdiction() {
        return UserUtil.isAnalyst();
    }

    // 预约
    public static boolean isHaveMakeAppointmentJurisdiction() {
        // Granted to Lv1, Lv2, Lv5, Lv7 and Lv8, but not to Lv3, Lv4 or Lv6.
        return UserUtil.isLv1()
                || UserUtil.isLv2()
                || UserUtil.isLv5()
                || UserUtil.isLv7()
                || UserUtil.isLv8();
    }

    // 回溯
    public static boolean isHaveRetrospectiveCollectionJurisdiction() {
        // The same set as making an appointment, plus Lv4.
        return UserUtil.isLv1()
                || UserUtil.isLv2()
                || UserUtil.isLv4()
                || UserUtil.isLv5()
                || UserUtil.isLv7()
                || UserUtil.isLv8();
    }

    // 采集
    public static boolean isHaveCollectionJurisdiction() {
        // The same set as making an appointment.
        return UserUtil.isLv1()
                || UserUtil.isLv2()
                || UserUtil.isLv5()
                || UserUtil.isLv7()
                || UserUtil.isLv8();
    }

    // 再次采集
    public static boolean isHaveAgainCollectionJurisdiction() {
        // The same set as collection.
        return UserUtil.isLv1()
                || UserUtil.isLv2()
                || UserUtil.isLv5()
                || UserUtil.isLv7()
                || UserUtil.isLv8();
    }

    // 创建采集任务
    public static boolean isHaveCreateCollectionJurisdiction() {
        // Only Lv1 and Lv2.
        return UserUtil.isLv1()
                || UserUtil.isLv2();
    }

    // 完成采集
    public static boolean isHaveCompleteCollectionJurisdiction() {
        // Only Lv1 and Lv2, the same as creating a collection task.
        return UserUtil.isLv1()
                || UserUtil.isLv2();
    }

    // 待解读
    public static boolean isHaveWaitInterpreterJurisdiction() {
        // Only Lv4 and Lv5.
        return UserUtil.isLv4()
                || UserUtil.isLv5();
    }

    // 完成解读
    public static boolean isHaveCompleteInterpretationJurisdiction() {
        return UserUtil.isLv4()
                || UserUtil.isLv5();
    }

    // 抓拍采集
    public static boolean isHavePresentationCollectionJurisdiction() {
        // Only Lv7 and Lv8.
        return UserUtil.isLv7()
                || UserUtil.isLv8();
    }

    // 全部订单
    public static boolean isHaveSeeAllOrderJurisdiction() {
        // True for a user with any of Lv1 to Lv8, the same set as qualification and more options.
        return UserUtil.isLv1()
                || UserUtil.isLv2()
                || UserUtil.isLv3()
                || UserUtil.isLv4()
                || UserUtil.isLv5()
                || UserUtil.isLv6()
                || UserUtil.isLv7()
                || UserUtil.isLv8();
    }

    // 资格
    public static boolean isHaveQualificationJurisdiction() {
        return UserUtil.isLv1()
                || UserUtil.isLv2()
                || UserUtil.isLv3()
                || UserUtil.isLv4()
                || UserUtil.isLv5()
                || UserUtil.isLv6()
                || UserUtil.isLv7()
                || UserUtil.isLv8();
    }

    // 更多
    public static boolean isHaveMoreOptJurisdiction() {
        return UserUtil.isLv1()
                || UserUtil.isLv2()
                || UserUtil.isLv3()
                || UserUtil.isLv4()
                || UserUtil.isLv5()
                || UserUtil.isLv6()
                || UserUtil.isLv7()
                || UserUtil.isLv8();
    }

    // 审核解读
    public static boolean isHaveAuditInterpretationJurisdiction() {
        // Only Lv3.
        return UserUtil.isLv3();
    }

    // 再次解读
    public static boolean isHaveAgainInterpretationJurisdiction() {
        // Lv4, Lv5 and Lv8.
        return UserUtil.isLv4()
                || UserUtil.isLv5()
                || UserUtil.isLv8();
    }

    // 审核报告(分析师)
    public static boolean isHaveAuditAnalystJurisdiction() {
        // Only Lv6.
        return UserUtil.isLv6();
    }

}
