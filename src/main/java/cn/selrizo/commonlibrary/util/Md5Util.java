/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hex.
 */
package cn.selrizo.commonlibrary.util;

import java.security.MessageDigest;

public class Md5Util {
    /**
     * md5加密
     *
     * @param dataStr
     * @return
     */
    public static String encrypt(String dataStr) {
        String md5 = "";
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(dataStr.getBytes("UTF8"));
            byte[] s = m.digest();
            for (int i = 0; i < s.length; i++) {
                // OR-ing with 0xFFFFFF00 forces an eight-digit hex string whose last two digits
                // are the byte, so substring(6) keeps a zero-padded pair: byte 0x0a gives
                // ffffff0a, then 0a.
                md5 += Integer.toHexString((0x000000FF & s[i]) | 0xFFFFFF00).substring(6);
            }
        } catch (Exception e) {
            // Any exception, such as the one a null dataStr causes, is printed and leaves the
            // result as the empty string.
            e.printStackTrace();
        }
        return md5;
    }
}
