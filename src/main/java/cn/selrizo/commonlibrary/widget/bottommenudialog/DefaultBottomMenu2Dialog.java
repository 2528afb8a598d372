/*
 * Menu dialog over String items that shows each string as it is, with no custom views; both
 * constructors only pass through to the base.
 */
package cn.selrizo.commonlibrary.widget.bottommenudialog;

import android.content.Context;
import android.support.annotation.NonNull;

public class DefaultBottomMenu2Dialog extends BaseBottomMenu2Dialog<String> {

    public DefaultBottomMenu2Dialog(@NonNull Context context) {
        super(context);
    }

    public DefaultBottomMenu2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A null string gives the TextView null text, which shows as empty.
     */
    @Override
    protected String transformationDefaultMenu(String s) {
        return s;
    }
}
