/*
 * A bottom menu dialog over plain strings with a white background and a custom header that holds a
 * title and a back button which dismisses the dialog. setTitle depends on customTopView having
 * run, because that is where the title view is looked up.
 */
package com.valretor.adt.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenuDialog;

import com.valretor.adt.R;

public class AdtBottomMenuDialog extends BaseBottomMenuDialog<String> {

    private TextView tvTitle;
    private ImageView ivBack;

    public AdtBottomMenuDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public AdtBottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int customBg() {
        // Returns a resolved color value, not a resource id.
        return ContextCompat.getColor(mContext, R.color.white);
    }

    @Override
    protected String transformationDefaultMenu(String s, int i, boolean b) {
        // Menu entries are shown exactly as given; the index and flag arguments are not used.
        return s;
    }

    @Override
    protected View customTopView() {
        View v = View.inflate(mContext, R.layout.view_custom_dialog_top_view, null);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        ivBack = (ImageView) v.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    public void setTitle(String title) {
        // A null or empty title clears the header text instead of being passed on.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvTitle.setText(title);
    }
}
