/*
 * Draws a horizontal row of six small dots that fill in one after another in an endless loop while
 * the view is attached to a window. The constructor builds the dots once, each a 10dp view with a
 * selector background and a 20dp left gap except the first. Attaching creates and starts a
 * ValueAnimator, and each animation frame marks a prefix of the dots as selected. Detaching
 * cancels and drops the animator, so every re-attach starts a fresh one.
 */
package com.valretor.adt.collection.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

public class UpdateProgressView extends LinearLayout {

    /**
     * Number of dot views added by initView; updateProgress clamps against the real child count
     * rather than this constant.
     */
    private static final int NUM_UPDADE_LOADING_POINT = 6;

    private ValueAnimator mValueAnimator;
    private Context mContext;

    public UpdateProgressView(Context context) {
        this(context, null);
    }

    public UpdateProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        for (int position = 0; position < NUM_UPDADE_LOADING_POINT; position++) {
            View view = createUpdateProgressItemPoint(position);
            if (view != null){
                addView(view);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Steps through 0..6 every 800 ms; with six dots the value 6 is clamped to 5, so the last
        // step holds all dots lit before the loop restarts at 0.
        mValueAnimator = ValueAnimator.ofInt(0, 1, 2, 3, 4, 5, 6);
        mValueAnimator.setDuration(800);
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int position = (int) animation.getAnimatedValue();
                updateProgress(position);
            }
        });
        mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null){
            // Listeners are removed before cancel so that no further frame reaches updateProgress
            // after detach.
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    private void updateProgress(int position) {
        int count = getChildCount();
        // Clamps into the child range; with six children a value of 6 becomes 5 and -1 becomes 0.
        // With no children the bound is -1 and the loop below does nothing.
        position = Math.min(count - 1, Math.max(0, position));
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            // Selects every dot up to and including the position, so the selector drawable shows a
            // filling bar rather than one moving dot.
            child.setSelected(i <= position);
        }
    }

    private View createUpdateProgressItemPoint(int position){
        View view = new View(mContext);
        view.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.sel_update_progress_bg));
        LayoutParams params = new LayoutParams(ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 10));
        params.leftMargin = position == 0 ? 0 : ScreenUtil.dip2px(mContext, 20);
        view.setLayoutParams(params);
        return view;
    }
}
