/*
 * Menu dialog over String items that shows each string as it is and keeps every default top,
 * bottom and item view from the base class.
 */
package cn.selrizo.commonlibrary.widget.bottommenudialog;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.selrizo.commonlibrary.R;

public class DefaultBottomMenuDialog extends BaseBottomMenuDialog<String> {


    public DefaultBottomMenuDialog(@NonNull Context context) {
        // This uses the same currency_dialog theme that the base one-argument constructor would
        // choose.
        this(context, R.style.currency_dialog);
    }

    public DefaultBottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected String transformationDefaultMenu(String s, int index, boolean end) {
        return s;
    }
}
