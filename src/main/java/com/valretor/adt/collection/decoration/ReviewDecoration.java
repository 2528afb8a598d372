package com.valretor.adt.collection.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for the review grids: every tile gets half the gap on each side, so neighbouring
 * tiles end up one gap apart and the outer edge keeps half a gap.
 */
public class ReviewDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap between tiles, in dp.
     */
    private static final float SPACE_DP = 10;

    private final int mHalfSpace;

    public ReviewDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mHalfSpace = (int) (SPACE_DP * density / 2 + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
    }
}
