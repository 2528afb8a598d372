/*
 * Extends DefaultItemView so callers can show or hide its right-hand view and change the label of
 * the tvSubmit text inside it.
 */
package com.valretor.adt.user.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class RightButtonItemView extends DefaultItemView {

    private View mRightView;
    private TextView tvSubmit;

    public RightButtonItemView(Context context) {
        super(context);
    }

    public RightButtonItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RightButtonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void viewFinished(View leftItemView, View centerItemView, View rightItemView) {
        super.viewFinished(leftItemView, centerItemView, rightItemView);
        // Both fields are set only here, so setRightVisible and setRightText must be called after
        // viewFinished has run.
        mRightView = rightItemView;
        tvSubmit = rightItemView.findViewById(R.id.tvSubmit);
    }

    public void setRightVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the right view takes no space while hidden.
        mRightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightText(String rightText) {
        // Null or empty text is ignored, and the current label is kept.
        if (!TextUtils.isEmpty(rightText)) {
            tvSubmit.setText(rightText);
        }
    }
}
