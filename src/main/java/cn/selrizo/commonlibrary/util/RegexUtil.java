package cn.selrizo.commonlibrary.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtil {

    /**
     * Mainland mobile number: 11 digits, starting with 13..19.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 校验手机号; null is not a phone number.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
