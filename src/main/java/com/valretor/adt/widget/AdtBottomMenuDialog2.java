package com.valretor.adt.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenu2Dialog;

import com.valretor.adt.R;

/**
 * Bottom menu whose entries carry a sign next to their title, so a callback can tell the entries
 * apart by sign rather than by index. Title, data and callback come from BaseBottomMenu2Dialog.
 */
public class AdtBottomMenuDialog2 extends BaseBottomMenu2Dialog<AdtBottomMenuDialog2.MenuEntity> {

    public AdtBottomMenuDialog2(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public AdtBottomMenuDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected String transformationDefaultMenu(MenuEntity menuEntity) {
        return menuEntity.getTitle();
    }

    /**
     * One menu entry: the sign identifies it, the title is the text shown.
     */
    public static class MenuEntity {
        private int sign;
        private String title;

        public MenuEntity(int sign, String title) {
            this.sign = sign;
            this.title = title;
        }

        public int getSign() {
            return sign;
        }

        public String getTitle() {
            return title;
        }
    }
}
