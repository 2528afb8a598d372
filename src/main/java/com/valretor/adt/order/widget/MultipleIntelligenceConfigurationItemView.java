/*
 * Shows a list of DyznEntity records, each as a MultipleIntelligenceChildrenItemView stacked in a
 * vertical container that addChildrenView hands to the base view. setData builds one child per
 * entity, filling its header and rows; getSelectdConfiguration asks each child in order and
 * collects the non-null results.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valretor.adt.order.response.DyznEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 多元智能（天赋）配置项
 */

public class MultipleIntelligenceConfigurationItemView extends BaseParentConfigurationItemView {

    /**
     * Created in addChildrenView; setData and getSelectdConfiguration both use it, so that method
     * must have run before either is called.
     */
    private LinearLayout mChildrenView;
    private List<DyznEntity> mDyzn = new ArrayList<>();

    public MultipleIntelligenceConfigurationItemView(Context context) {
        super(context);
    }

    public MultipleIntelligenceConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleIntelligenceConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View addChildrenView() {
        mChildrenView = new LinearLayout(mContext);
        mChildrenView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChildrenView.setLayoutParams(rootParams);
        return mChildrenView;
    }

    public void setData(List<DyznEntity> dyzn) {
        mChildrenView.removeAllViews();
        mDyzn.clear();
        if (dyzn == null || dyzn.isEmpty()) {
            return;
        }
        mDyzn.addAll(dyzn);

        for (DyznEntity entity :
                mDyzn) {

            MultipleIntelligenceChildrenItemView itemView = new MultipleIntelligenceChildrenItemView(mContext);
            mChildrenView.addView(itemView);

            // The header title joins sort, title and number, e.g. sort 2, title Music and number
            // 85 give "排序 2 Music数值 85", with no space before the second label.
            String titile = "排序 " + entity.getSort() + " " + entity.getTitle() + "数值 " + entity.getNumber();

            itemView.setTopMsg(titile, entity.getDingyi(), entity.getSkms(), entity.getShhd(), entity.getDyzy());

            itemView.setData(entity);
        }

    }

    public List<DyznEntity> getSelectdConfiguration() {
        List<DyznEntity> dyzn = new ArrayList<>();

        int childCount = mChildrenView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = mChildrenView.getChildAt(i);

            // setData adds only MultipleIntelligenceChildrenItemView children here, which this
            // cast depends on.
            MultipleIntelligenceChildrenItemView itemView = (MultipleIntelligenceChildrenItemView) childAt;

            DyznEntity entity = itemView.getSelectdConfiguration();

            // Children with nothing selected return null and are skipped, so the list can be
            // shorter than the entity count or empty.
            if (entity != null) {
                dyzn.add(entity);
            }
        }

        return dyzn;

    }

}
