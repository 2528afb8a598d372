/*
 * An item view that adds a left icon and a left title, read from the MineDefaultItemView
 * styleable, to DefaultItemView. The base constructor must reach viewFinished, which finds the two
 * left views, before this constructor reads the attributes and applies them; setLeftTitle later
 * replaces the title.
 */
package com.valretor.adt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class MineDefaultItemView extends DefaultItemView {

    private ImageView ivLeftIcon;
    private TextView tvLeftTitle;

    @DrawableRes
    private int letIcon;
    private String leftTitle;

    public MineDefaultItemView(Context context) {
        this(context, null);
    }

    public MineDefaultItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineDefaultItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSelfAttrsValues(attrs);

        ivLeftIcon.setImageResource(letIcon);
        tvLeftTitle.setText(leftTitle);
    }

    @Override
    @CallSuper
    protected void viewFinished(View leftItemView, View centerItemView, View rightItemView) {
        super.viewFinished(leftItemView, centerItemView, rightItemView);
        ivLeftIcon = (ImageView) leftItemView.findViewById(R.id.ivLeftIcon);
        tvLeftTitle = (TextView) leftItemView.findViewById(R.id.tvLeftTitle);
    }

    private void initSelfAttrsValues(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.MineDefaultItemView);
        // Indexes 0 and 1 are the first two attributes of the styleable; an unset icon gives id 0
        // and an unset title gives null.
        letIcon = typedArray.getResourceId(0, 0);
        leftTitle = typedArray.getString(1);
        // Recycling hands the array back, so it is done only after both values are copied into
        // fields.
        typedArray.recycle();
    }

    public void setLeftTitle(String title) {
        tvLeftTitle.setText(title);
    }
}
