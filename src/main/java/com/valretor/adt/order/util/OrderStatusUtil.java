/*
 * Maps a numeric order status code to its Chinese display label, covering the payment, collection,
 * interpretation, review, analysis and evaluation stages. Any code not listed gets the unknown
 * label.
 */
package com.valretor.adt.order.util;

/**
 * FileName: OrderStatusUtil
 * Profile: 订单状态相关工具
 */
public class OrderStatusUtil {
    public static String getStatusName(Integer status) {
        String name;
        // status is unboxed for each comparison, so a null argument throws NullPointerException
        // instead of reaching the unknown label. The codes are all distinct, so the order of the
        // branches does not change the result.
        if (1 == status) {
            name = "待支付";
        } else if (2 == status) {
            name = "支付失败";
        } else if (3 == status) {
            name = "支付成功";
        } else if (4 == status) {
            name = "采集未接单";
        } else if (10 == status) {
            name = "待采集预约";
        } else if (11 == status) {
            name = "待采集";
        } else if (12 == status) {
            name = "重新采集";
        } else if (13 == status) {
            name = "采集完成";
        } else if (14 == status) {
            name = "判读未接单";
        } else if (20 == status) {
            name = "待判读";
        }  else if (21 == status) {
            name = "重新判读";
        } else if (22 == status) {
            name = "判读完成";
        } else if (24 == status) {
            name = "一级复核中";
        } else if (26 == status) {
            name = "二级复核中";
        }  else if (23 == status) {
            name = "分析未接单";
        } else if (30 == status) {
            name = "待分析预约";
        } else if (31 == status) {
            name = "待分析";
        } else if (32 == status) {
            name = "完成分析待审核";
        } else if (33 == status) {
            name = "分析附言完成";
        } else if (40 == status) {
            name = "完成评价";
        } else if (34 == status) {
            name = "重新分析";
        } else {
            name = "未知";
        }

        return name;
    }

}
