package com.valretor.adt.order.util;

/**
 * FileName: OrderTabUtil
 */
public class OrderTabUtil {

    // true 采集tab
    public static boolean isTabCollection(int tabCode){
        // Each check is an exact match: 0, 1 and 2 are the work tabs, and 10 to 12 are the
        // matching receipt tabs.
        return tabCode == 0;
    }

    // true 判读
    public static boolean isTabInterpretation(int tabCode){
        return tabCode == 1;
    }

    // true 分析
    public static boolean isTabAnalysis(int tabCode){
        return tabCode == 2;
    }

    // true 接收 - 采集
    public static boolean isTabReceiptCollection(int tabCode){
        return tabCode == 10;
    }

    // true 接收 - 判读
    public static boolean isTabReceiptInterpretation(int tabCode){
        return tabCode == 11;
    }

    // true 接收 - 分析
    public static boolean isTabReceiptAnalysis(int tabCode){
        return tabCode == 12;
    }
}
