package com.valretor.adt.user.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the certificate photo grid: half the gap on every side of each photo, so photos end
 * up one gap apart.
 */
public class PassortPhotoDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap between photos, in dp.
     */
    private static final float SPACE_DP = 8;

    private final int mHalfSpace;

    public PassortPhotoDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mHalfSpace = (int) (SPACE_DP * density / 2 + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
    }
}
