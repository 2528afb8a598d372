/*
 * Copies text to the system clipboard and reads text from it, trimming surrounding whitespace in
 * both directions.
 */
package cn.selrizo.commonlibrary.util;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制粘贴工具类
 */
public class CopyUtil {

    /**
     * 复制
     *
     * @param context
     * @param msg
     */
    public static void copy(Context context, String msg) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // msg is trimmed before it is stored, so a null msg throws.
        cmb.setText(msg.trim());
    }

    /**
     * 粘贴
     *
     * @param context
     */
    public static String paste(Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cmb.getText();
        // An empty clipboard yields an empty string rather than null; otherwise the text is
        // trimmed.
        return text == null ? "" : text.toString().trim();
    }

}
