// Stand-in for an obfuscated Getui SDK internal (SDK not served): the config store that
// com.igexin.push.core.c.aa writes through. Only the members aa uses; the writes go nowhere.
package com.igexin.push.core.c;

import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.Charset;

public class h {

    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }

    public static void access$3300(h instance, SQLiteDatabase db, int key, String value) {
    }

    public static void access$3600(h instance, SQLiteDatabase db, int key, byte[] value) {
    }

    public static byte[] access$3700(h instance, String value) {
        return value == null ? null : value.getBytes(Charset.forName("UTF-8"));
    }

    public void f() {
    }
}
