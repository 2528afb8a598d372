/*
 * Thin static wrappers over SharedPreferences, addressed by file name and key. They offer a save
 * that picks the type, clear and remove, and typed getters with and without a default. Every call
 * opens the named file in MODE_PRIVATE, and every write is committed synchronously before the
 * method returns.
 */
package cn.selrizo.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    /**
     * 存储
     *
     * @param context
     * @param saveFileName 存储文件名称
     * @param key          key
     * @param data         数据
     */
    public static void save(Context context, String saveFileName, String key, Object data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Only Boolean, Float, Integer, Long and String are stored. Any other value, such as the
        // Double produced by a literal like 1.5, or null, writes nothing, though the empty edit is
        // still committed.
        if (data instanceof Boolean) {
            edit.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            edit.putFloat(key, (Float) data);
        } else if (data instanceof Integer) {
            edit.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            edit.putLong(key, (Long) data);
        } else if (data instanceof String) {
            edit.putString(key, (String) data);
        }
        // commit writes to disk on the calling thread and blocks until it finishes, so calls from
        // the main thread pay that cost.
        edit.commit();
    }

    /**
     * 清空文件里面的数据
     *
     * @param context
     * @param saveFileName
     */
    public static void clear(Context context, String saveFileName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removes every key in this one file; other files are untouched.
        edit.clear().commit();
    }

    /**
     * 根据key清空某个数据
     *
     * @param context
     * @param saveFileName
     * @param key
     */
    public static void remove(Context context, String saveFileName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removing a key that is absent leaves the file unchanged.
        edit.remove(key).commit();
    }

    /**
     * 获取Boolean数据
     *
     * @param context
     * @param saveFileName 存储文件名称
     * @param key          key
     * @return
     */
    public static boolean getBoolean(Context context, String saveFileName, String key) {
        // A missing key reads as false.
        return getBoolean(context, saveFileName, key, false);
    }

    public static boolean getBoolean(Context context, String saveFileName, String key, boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName,
                Context.MODE_PRIVATE);
        // Reading a key that was stored with a different type throws ClassCastException; a value
        // saved as an Integer, for example, cannot be read here.
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 获取Float数据
     *
     * @param context
     * @param saveFileName 存储文件名称
     * @param key          key
     * @return
     */
    public static float getFloat(Context context, String saveFileName, String key) {
        // A missing key reads as 0F.
        return getFloat(context, saveFileName, key, 0F);
    }

    public static float getFloat(Context context, String saveFileName, String key, float defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName,
                Context.MODE_PRIVATE);
        // The stored value must be a Float; an Integer saved under the key is not converted and
        // the read throws ClassCastException.
        return sharedPreferences.getFloat(key, defValue);
    }

    /**
     * 获取Integer数据
     *
     * @param context
     * @param saveFileName 存储文件名称
     * @param key          key
     * @return
     */
    public static int getInteger(Context context, String saveFileName, String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0; pass a defValue
        // such as -1 to distinguish them.
        return getInteger(context, saveFileName, key, 0);
    }

    public static int getInteger(Context context, String saveFileName, String key, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName,
                Context.MODE_PRIVATE);
        // A value saved as a Long is not narrowed, so reading it here throws ClassCastException.
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * 获取Long数据
     *
     * @param context
     * @param saveFileName 存储文件名称
     * @param key          key
     * @return
     */
    public static long getLong(Context context, String saveFileName, String key) {
        // A missing key reads as 0L. Because save stores an int argument as an Integer, getLong on
        // that key throws ClassCastException unless the value was passed as a long, such as 5L.
        return getLong(context, saveFileName, key, 0L);
    }

    public static long getLong(Context context, String saveFileName, String key, long defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * 获取String数据
     *
     * @param context
     * @param saveFileName 存储文件名称
     * @param key          key
     * @return
     */
    public static String getString(Context context, String saveFileName, String key) {
        // A missing key reads as the empty string rather than null.
        return getString(context, saveFileName, key, "");
    }

    public static String getString(Context context, String saveFileName, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName,
                Context.MODE_PRIVATE);
        // Returns defValue, which may be null, when the key is absent.
        return sharedPreferences.getString(key, defValue);
    }

}
