/*
 * An income row built on MineDefaultItemView whose right side shows a signed profit and an
 * optional time-stamped description. viewFinished adds the lookup of the two right-hand text
 * views, and resetIncome or setIncome rewrite them.
 */
package com.valretor.adt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.DateUtil;

import com.valretor.adt.R;

public class MineIncomeItemView extends MineDefaultItemView {

    /**
     * Assigned in viewFinished while the super constructor runs, so these fields must stay without
     * initializers, which would run afterwards and overwrite them.
     */
    private TextView tvIncome;
    private TextView tvIncomeDesc;

    public MineIncomeItemView(Context context) {
        this(context, null);
    }

    public MineIncomeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineIncomeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void viewFinished(View leftItemView, View centerItemView, View rightItemView) {
        super.viewFinished(leftItemView, centerItemView, rightItemView);
        tvIncome = (TextView) rightItemView.findViewById(R.id.tvIncome);
        tvIncomeDesc = (TextView) rightItemView.findViewById(R.id.tvIncomeDesc);
    }

    public void resetIncome() {
        tvIncome.setText("0");
        tvIncomeDesc.setText("");
        tvIncomeDesc.setVisibility(View.GONE);
    }

    public void setIncome(String profit, Long date, String desc) {
        if (TextUtils.isEmpty(profit)) {
            profit = "0";
        }

        // Only the exact string "0" stays unsigned: "12.5" shows "+12.5", while "0.00" shows
        // "+0.00".
        if (!"0".equals(profit)) {
            profit = "+" + profit;
        }

        tvIncome.setText(profit);

        if (TextUtils.isEmpty(desc)) {
            desc = "";
        }
        // Hidden by default and shown again only when there is text, which then gets the formatted
        // date and three spaces in front of it.
        tvIncomeDesc.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(desc)) {
            desc = DateUtil.dataFormat(DateUtil.EN_POINTMINUTES_FORMAT, date) + "   " + desc;
            tvIncomeDesc.setVisibility(View.VISIBLE);
        }
        tvIncomeDesc.setText(desc);
    }
}
