/*
 * Tells whether an order node carries appointment details: it checks the updated time and address
 * first and falls back to the original time and address only when both updated fields are empty.
 * It returns false only when all four fields are null or empty.
 */
package com.valretor.adt.order.util;

import android.text.TextUtils;

import com.valretor.adt.order.response.OrderNodeEntity;

/**
 * FileName: AppointmentUtil
 * Profile: 预约 相关的工具
 */
public class AppointmentUtil {
    public static boolean isAgainAppointment(OrderNodeEntity entity) {
        String dataString = entity.getUpdateTime();
        String addrString = entity.getUpdateAddress();
        if (TextUtils.isEmpty(addrString) && TextUtils.isEmpty(dataString)) {
            dataString = entity.getTime();
            addrString = entity.getAddress();
            if (TextUtils.isEmpty(dataString) && TextUtils.isEmpty(addrString)) {
                return false;
            }
        }
        return true;
    }
}
