/*
 * Draws a two-part percentage bar from two TextViews. Child 0 is laid out across the full width.
 * Child 1 is laid over its right part, starting at the left percentage, so the visible part of
 * child 0 shows the left share and child 1 shows the rest. setLeftProgress updates both labels and
 * requests a new layout, and onLayout recomputes the split from mLeftProgress and the stored
 * width.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

/**
* <dl>
* <dt>ProgressView</dt>
* <dd>Description: 自定义双进度条 </dd>
* </dl>
*/
public class ProgressView extends ViewGroup {
    /**
     * Left share as a percentage, expected to be in 0 to 100. The right label always shows 100
     * minus it. Both labels print the float, so 30 gives "30.0%" and "70.0%".
     */
    private float mLeftProgress = 0;
    private Context mContext;
    /**
     * Width used by onLayout. It is set from the width spec in onMeasure and from the actual size
     * in onSizeChanged.
     */
    private int mViewWidth;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    /**
     * The add order sets the stacking: the right bar is added second, so it draws over the left
     * one.
     */
    private void initViews() {
        TextView leftProgress = createFirstLeftProgress();
        TextView rightProgress = createSecondRightProgress();
        addView(leftProgress);
        addView(rightProgress);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured with spec 0, so each takes its natural text size. The view's own
        // height is taken from the left bar's height.
        if (getChildCount() == 2) {
            measureChild(getChildAt(0), 0, 0);
            measureChild(getChildAt(1), 0, 0);
            setMeasuredDimension(mViewWidth,getChildAt(0).getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mViewWidth = w;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 2) {
            View left = getChildAt(0);
            View right = getChildAt(1);
            left.layout(0, 0, mViewWidth, left.getMeasuredHeight());
            // Example: a width of 1000 and a progress of 30 give the right bar an exact width of
            // 700, laid out from x=300 to 1000. It covers all but the first 300 pixels of the left
            // bar.
            right.measure(MeasureSpec.makeMeasureSpec((int) (mViewWidth - mViewWidth * mLeftProgress / 100), MeasureSpec.EXACTLY), 0);
            right.layout((int) (mViewWidth * mLeftProgress / 100), 0, mViewWidth, right.getMeasuredHeight());
        }
    }

    /**
     * requestLayout makes onLayout run again, which applies the new split to the right bar's width
     * and position.
     */
    public void setLeftProgress(float leftProgress) {
        this.mLeftProgress = leftProgress;
        ((TextView)getChildAt(0)).setText(mLeftProgress + "%");
        ((TextView)getChildAt(1)).setText((100 - mLeftProgress) + "%");
        requestLayout();
    }


    private TextView createFirstLeftProgress() {
        TextView progress = new TextView(mContext);
        progress.setTextColor(Color.WHITE);
        progress.setTextSize(14);
        progress.setBackgroundResource(R.drawable.shape_blue_big_fillet_bg);
        progress.setPadding(
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10));
        progress.setText(mLeftProgress + "%");
        return progress;
    }


    private TextView createSecondRightProgress() {
        TextView progress = new TextView(mContext);
        progress.setTextColor(Color.WHITE);
        progress.setTextSize(14);
        progress.setBackgroundResource(R.drawable.shop_big_fillet_red_bg);
        progress.setPadding(
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10));
        progress.setText((100 - mLeftProgress) + "%");
        // Right gravity keeps this label at the bar's right end, away from the left label.
        progress.setGravity(Gravity.RIGHT);
        return progress;
    }

}
