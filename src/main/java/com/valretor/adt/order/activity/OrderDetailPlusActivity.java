/*
 * Shows two tabs over a pager, each page an EvaluationTrackingFragment from getInstance, with
 * fixed tab titles. No intent extras are read, so every launch shows the same two pages.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.selrizo.commonlibrary.adapter.PagerAdpater;

import com.flyco.tablayout.SlidingTabLayout;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.order.fragment.EvaluationTrackingFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPlusActivity extends BaseAdtActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, OrderDetailPlusActivity.class);

        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_order_detail_plus;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(EvaluationTrackingFragment.getInstance());
        fragments.add(EvaluationTrackingFragment.getInstance());

        // Titles match the fragments by index, so both lists need the same length and order.
        List<String> titles = new ArrayList<>(2);
        titles.add("张三");
        titles.add("李四");

        // The adapter is set before setViewPager because the tab layout builds its tabs from the
        // pager's adapter.
        viewPager.setAdapter(new PagerAdpater(getSupportFragmentManager(),fragments, titles));
        tabLayout.setViewPager(viewPager);
    }
}
