/*
 * Row item based on DefaultItemView that shows an identity text in its right-hand part.
 * viewFinished finds tvIdentity inside the right item view and setIdentity writes to it, so
 * setIdentity works only after viewFinished has run. The bottom-view hook keeps the base behaviour
 * unchanged.
 */
package com.valretor.adt.collection.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class IdentityItemView extends DefaultItemView {

    private TextView tvIdentity;

    public IdentityItemView(Context context) {
        super(context);
    }

    public IdentityItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentityItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void viewFinished(View leftItemView, View centerItemView, View rightItemView) {
        super.viewFinished(leftItemView, centerItemView, rightItemView);

        // The right item view must contain a view with this id, or tvIdentity stays null.
        tvIdentity = rightItemView.findViewById(R.id.tvIdentity);
    }

    @Override
    protected void customizeBottomView(FrameLayout group) {
        super.customizeBottomView(group);
    }

    public void setIdentity(String identityStr) {
        // Null or empty input is shown as an empty string.
        identityStr = TextUtils.isEmpty(identityStr) ? "" : identityStr;

        tvIdentity.setText(identityStr);
    }
}
