/*
 * Resizes a Banner to a fixed width-to-height ratio. A one-shot pre-draw listener, registered in
 * the constructor, reads the measured width just before the first draw. When a ratio has been set,
 * it replaces the layout params with full width and the derived height.
 */
package com.valretor.adt.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.youth.banner.Banner;

/**
 * 适应评价
 */

public class EvaluationBanner extends Banner {

    private Context mContext;

    public EvaluationBanner(Context context) {
        this(context, null);
    }

    public EvaluationBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        registerListener();
    }

    private void registerListener() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes this run only once, so setWhProportion calls after
                // the first draw only request a layout and do not recompute the height.
                EvaluationBanner.this.getViewTreeObserver().removeOnPreDrawListener(this);

                int width = EvaluationBanner.this.getMeasuredWidth();
                int height = -1;
                if (mWhProportion != -1) {
                    // For example, a width of 1080 px and a ratio of 2.0 give 540 px; the cast
                    // drops any fraction.
                    height = (int) (width / mWhProportion);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            height);
                    EvaluationBanner.this.setLayoutParams(params);
                }

                return true;
            }
        });
    }

    /**
     * -1 means no ratio, which leaves the size from the layout.
     */
    private float mWhProportion = -1; // 宽高比例
    public void setWhProportion(float whProportion) {

        // Values below -1 are clamped to -1, so they also turn the ratio off.
        float bwProportion = Math.max(whProportion, -1);
        mWhProportion = bwProportion;
        requestLayout();
    }
}
