// Stand-in for an obfuscated Getui SDK internal (SDK not served): the task base that
// com.igexin.push.core.c.aa extends. Only what aa uses: the database field d and the task body a().
package com.igexin.push.b;

import android.database.sqlite.SQLiteDatabase;

public abstract class d {

    /**
     * Database the task writes through; not opened by the stand-in.
     */
    protected SQLiteDatabase d;

    public abstract void a();
}
