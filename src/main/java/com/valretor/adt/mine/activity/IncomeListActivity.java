/*
 * Hosts a single IncomeFragment for the revenue types given as an int array. initParams reads the
 * array from the intent, and initViews adds the fragment to flContainer only when none is there
 * yet. The title bar's back area closes the screen.
 */
package com.valretor.adt.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.mine.fregment.IncomeFragment;

/**
 * @describe 收入列表
 */
public class IncomeListActivity extends BaseAdtActivity {
    /**
     * Extra key written by showActivity and read by initParams.
     */
    private static final String PARAM_TYPES = "param_types";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    /**
     * Stays null when there is no intent or no extra; it is handed to IncomeFragment.getInstance
     * unchanged.
     */
    private int[] mType;

    public static void showActivity(Activity activity, int[] type) {
        Intent intent = new Intent(activity, IncomeListActivity.class);
        intent.putExtra(PARAM_TYPES, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (null != intent) {
            mType = intent.getIntArrayExtra(PARAM_TYPES);
        }
    }
    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_income_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // After the activity is recreated, the fragment manager restores the earlier fragment in
        // flContainer. This check stops a second copy being added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, IncomeFragment.getInstance(mType)).commit();
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }
}
