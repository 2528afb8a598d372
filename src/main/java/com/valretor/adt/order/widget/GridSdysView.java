/*
 * Lays out finger entries in a vertical container, with right-hand entries first and a spacer
 * where the list moves from right to left. setData clears the container, sorts the given list in
 * place, then inflates one styled row per entry and binds its seven fields. Whether a row is right
 * or left depends on whether the finger text contains R or L. createInterval supplies the spacer
 * between groups.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.valretor.adt.order.response.SdysEntity2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GridSdysView extends FrameLayout {

    private Context mContext;
    private LinearLayout llContainer;

    public GridSdysView(@NonNull Context context) {
        this(context, null);
    }

    public GridSdysView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridSdysView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(mContext, R.layout.view_grid_sdys, this);
        llContainer = findViewById(R.id.llContainer);
    }

    public void setData(List<SdysEntity2> entitys) {
        // Clears old rows so repeated calls replace the list instead of appending to it.
        llContainer.removeAllViews();
        if (entitys != null && !entitys.isEmpty()) {
            // R 类排在前面
            Collections.sort(entitys, new Comparator<SdysEntity2>() {
                @Override
                public int compare(SdysEntity2 o1, SdysEntity2 o2) {
                    return (isRType(o1) ? 0 : 1) - (isRType(o2) ? 0 : 1);
                }
            });
            int size = entitys.size();
            for (int i = 0; i < size; i++) {
                SdysEntity2 entity2 = entitys.get(i);
                View view = createItemView(entity2);
                // An entry whose finger has neither R nor L gets no view and no spacer check of
                // its own.
                if (view != null) {
                    bindData(view, entity2);
                    llContainer.addView(view);
                    // 相邻两项左右手切换时插入间隔
                    if (i < size - 1 && isRLInterval(entity2, entitys.get(i + 1))) {
                        llContainer.addView(createInterval());
                    }
                }
            }
        }
    }

    private View createItemView(SdysEntity2 entity2) {
        View view = null;
        // R is checked first, so a finger containing both letters uses the right-hand style.
        if (isRType(entity2)) {
            view = View.inflate(mContext, R.layout.item_sdys_style_1, null);
        } else if (isLType(entity2)) {
            view = View.inflate(mContext, R.layout.item_sdys_style_2, null);
        }
        return view;
    }


    private void bindData(View view, SdysEntity2 entity2) {
        TextView tvFinger = view.findViewById(R.id.tvFinger);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvRcval = view.findViewById(R.id.tvRcval);
        TextView tvRcname = view.findViewById(R.id.tvRcname);
        TextView tvScore = view.findViewById(R.id.tvScore);
        TextView tvOrder = view.findViewById(R.id.tvOrder);

        // Each value is appended to an empty string, so a null field shows as the text null.
        tvFinger.setText(entity2.getFinger() + "");
        tvTitle.setText(entity2.getTitle() + "");
        tvName.setText(entity2.getName() + "");
        tvRcval.setText(entity2.getRcval() + "");
        tvRcname.setText(entity2.getRcname() + "");
        tvScore.setText(entity2.getScore() + "");
        tvOrder.setText(entity2.getOrder() + "");
    }


    /**
     * The spacer is an empty ImageView with 40dp margins above and below, which makes a gap of
     * about 80dp.
     */
    private View createInterval() {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.dip2px(mContext, 40F);
        lp.bottomMargin = ScreenUtil.dip2px(mContext, 40F);
        imageView.setLayoutParams(lp);
        return imageView;
    }


    private boolean isRType(SdysEntity2 entity2) {
        return entity2.getFinger().contains("R");
    }

    private boolean isLType(SdysEntity2 entity2) {
        return entity2.getFinger().contains("L");
    }

    // 相邻两项是否发生左右手切换，需要插入间隔
    private boolean isRLInterval(SdysEntity2 left, SdysEntity2 right) {
        boolean lType = isLType(left);
        boolean rType = isRType(right);
        // True when the left item is L and the right item is R, or when the left item is not L and
        // the right item is not R.
        return (lType && rType) || (!lType && !rType);
    }
}
