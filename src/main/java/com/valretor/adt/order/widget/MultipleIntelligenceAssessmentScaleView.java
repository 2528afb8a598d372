/*
 * Builds a three-column table. A layout is inflated into this vertical LinearLayout, and each
 * entity passed to setData becomes one horizontal row with its title, value and sort text in
 * equal-width columns split by 1px dividers. Construction already calls setData with nine
 * identical entries, so rows exist before any caller supplies data. Each setData call rebuilds
 * every row from scratch and does not keep the list, so an entity edited afterwards is not shown
 * until setData runs again.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多元智能-评估量表
 */

public class MultipleIntelligenceAssessmentScaleView extends LinearLayout {

    /**
     * Row container found in the inflated layout; setData clears and refills it, so the layout
     * must contain a LinearLayout with this id or the first setData call fails.
     */
    private LinearLayout llContainer;

    private Context mContext;

    public MultipleIntelligenceAssessmentScaleView(Context context) {
        this(context, null);
    }

    public MultipleIntelligenceAssessmentScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so inflation and the initial rows happen exactly
     * once whichever constructor is used.
     */
    public MultipleIntelligenceAssessmentScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated views directly under this view, which is
        // why llContainer can be looked up on this right after.
        LayoutInflater.from(mContext).inflate(R.layout.item_multipleintelligence_assessment_scale, this);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);


        // Nine entries with the same three strings are built here and shown at once, one row each,
        // through the same setData path callers use.
        List<LearningPotentialAssessmentScaleEntity> datas = new ArrayList<>();
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));
        datas.add(new LearningPotentialAssessmentScaleEntity("测试", "0.19", "1"));

        setData(datas);
    }

    /**
     * Replaces every row with one per entity, in list order; a null or empty list leaves the
     * container empty rather than keeping the old rows.
     */
    public void setData(List<LearningPotentialAssessmentScaleEntity> datas) {
        llContainer.removeAllViews();
        if (datas == null || datas.isEmpty()) {
            return;
        }

        for (LearningPotentialAssessmentScaleEntity entity : datas) {
            View view = createItemView(entity);
            if (view != null) {
                llContainer.addView(view);
                bindItemData(view, entity);
            }
        }
    }

    /**
     * Builds one row: a horizontal LinearLayout that fills the width and wraps its height, holding
     * title, divider, value, divider, sort. The three text columns have width 0 and weight 1, so
     * they split the space left after the two 1px dividers into thirds, e.g. a 302px row gives
     * each column 100px.
     */
    private View createItemView(LearningPotentialAssessmentScaleEntity entity) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(HORIZONTAL);
        LayoutParams rootParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setLayoutParams(rootParams);

        TextView tvTitle = new TextView(mContext);
        LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.weight = 1.0f;
        tvTitle.setLayoutParams(titleParams);
        // All three columns use the same 10dp top and zero bottom padding so their text lines up
        // across the row.
        tvTitle.setPadding(0, ScreenUtil.dip2px(mContext, 10f), 0, ScreenUtil.dip2px(mContext, 0f));
        tvTitle.setText(entity.title);
        tvTitle.setTextSize(12f);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.qdvanced_report_default_title_fg));
        root.addView(tvTitle);

        // The divider is 1px wide and MATCH_PARENT tall, so it stretches to the row's height,
        // which the tallest column sets.
        View lienFirst = new View(mContext);
        LayoutParams lineFirstParams = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        lienFirst.setLayoutParams(lineFirstParams);
        lienFirst.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_d8));
        root.addView(lienFirst);

        TextView tvValue = new TextView(mContext);
        LayoutParams valueParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.weight = 1.0f;
        tvValue.setLayoutParams(valueParams);
        tvValue.setPadding(0, ScreenUtil.dip2px(mContext, 10f), 0, ScreenUtil.dip2px(mContext, 0f));
        tvValue.setText(entity.value);
        // The title column keeps the default start alignment, while value and sort are centered in
        // their thirds.
        tvValue.setGravity(Gravity.CENTER);
        tvValue.setTextSize(12f);
        tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        root.addView(tvValue);

        View lienSecond = new View(mContext);
        LayoutParams lienSecondParams = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        lienSecond.setLayoutParams(lienSecondParams);
        lienSecond.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_d8));
        root.addView(lienSecond);

        TextView tvSort = new TextView(mContext);
        LayoutParams sortParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortParams.weight = 1.0f;
        tvSort.setLayoutParams(sortParams);
        tvSort.setPadding(0, ScreenUtil.dip2px(mContext, 10f), 0, ScreenUtil.dip2px(mContext, 0f));
        tvSort.setText(entity.sort);
        tvSort.setGravity(Gravity.CENTER);
        tvSort.setTextSize(12f);
        tvSort.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        root.addView(tvSort);

        return root;
    }

    private void bindItemData(View view, LearningPotentialAssessmentScaleEntity entity) {

    }


    /**
     * Holds the three strings of one row. The outer view reads the private fields directly, which
     * Java allows for a nested class; changing a field after setData does not update the row
     * already on screen.
     */
    public static class LearningPotentialAssessmentScaleEntity {

        private String title;
        private String value;
        private String sort;

        public LearningPotentialAssessmentScaleEntity(String title, String value, String sort) {
            this.title = title;
            this.value = value;
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

}
