/*
 * Builds in code a horizontal row with a bold title on the left and a ProgressView filling the
 * rest, 10dp to its right. The children are created in the constructor, so setTitle and
 * setLeftProgress can be used as soon as the view exists. setLeftProgress only forwards the value
 * to the inner ProgressView.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

/**
 * =======================================
 * Function: 带标题的进度条
 * =======================================
 */

public class InclinationProgressView extends LinearLayout {

    /**
     * Kept for the helpers that create the child views in code.
     */
    private Context mContext;
    private ProgressView mProgressView;
    private TextView mLeftTitle;

    public InclinationProgressView(Context context) {
        this(context, null);
    }

    public InclinationProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InclinationProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Titles and bars of different heights line up on a shared centre line.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        initViews();
    }

    private void initViews() {
        mLeftTitle = createTitle();
        View viewProgress = createProgress();
        addView(mLeftTitle);
        addView(viewProgress);
    }

    public void setTitle(String title) {
        // A null or empty title is shown as empty text.
        title = TextUtils.isEmpty(title) ? "" : title;
        mLeftTitle.setText(title);
    }

    public void setLeftProgress(float progress) {
        mProgressView.setLeftProgress(progress);
    }

    /**
     * Starts with a placeholder text at 16sp bold until setTitle replaces it.
     */
    private TextView createTitle() {
        TextView title = new TextView(mContext);

        title.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        title.setTextSize(16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText("标题");

        return title;
    }

    private View createProgress() {
        mProgressView = new ProgressView(mContext);

        // MATCH_PARENT inside a horizontal LinearLayout lets the bar take the width that the title
        // leaves over.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // 10dp converted to pixels keeps a gap between the title and the bar.
        layoutParams.leftMargin = ScreenUtil.dip2px(mContext, 10);

        mProgressView.setLayoutParams(layoutParams);

        return mProgressView;
    }
}
