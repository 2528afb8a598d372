// Stand-in for an obfuscated Getui SDK internal (SDK not served): the SDK's static runtime values
// read by com.igexin.push.core.c.aa. Plain defaults only.
package com.igexin.push.core;

public class f {

    public static String y = "";

    public static long q_2 = 0L;

    public static String r = "";
}
