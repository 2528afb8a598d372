/*
 * Order list screen with a tab strip over a ViewPager of OrderListFragment pages. initParams
 * builds the tab titles and reads the starting page from the intent. initViews builds one fragment
 * per title behind the same permission test, so titles and pages line up by index. Without
 * interpreter or analyst permission there are two tabs, and with either one there are four.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.selrizo.commonlibrary.adapter.PagerAdpater;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.flyco.tablayout.SlidingTabLayout;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.order.fragment.OrderListFragment;
import com.valretor.adt.util.JurisdictionUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseAdtActivity {

    private static final String PARAM_ORDER_TYPE = "param_order_type";

    /**
     * type is the zero-based tab to open first; without the extra, initParams falls back to the
     * first tab.
     */
    public static void showActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra(PARAM_ORDER_TYPE, type);
        activity.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<String> mTitles; // tab的标题
    private int mType; // 传递过来的订单类型

    @Override
    protected void initParams() {
        super.initParams();
        mTitles = new ArrayList<>();
        mTitles.add("全部订单");
        mTitles.add("待采集");
        // This condition must match the one in initViews, or PagerAdpater receives a different
        // number of titles than fragments.
        if (JurisdictionUtil.isHaveInterpreterJurisdiction() || JurisdictionUtil.isHaveAnalystJurisdiction()) { // 解读权限和分析权限
            mTitles.add("待判读");
            mTitles.add("已出报告");
        }
        Intent intent = getIntent();
        if (null != intent) {
            mType = intent.getIntExtra(PARAM_ORDER_TYPE, 0);
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment's argument equals its tab position, from 0 to 3.
        fragments.add(OrderListFragment.getInstance(0));
        fragments.add(OrderListFragment.getInstance(1));
        if (JurisdictionUtil.isHaveInterpreterJurisdiction() || JurisdictionUtil.isHaveAnalystJurisdiction()) { // 解读权限和分析权限
            fragments.add(OrderListFragment.getInstance(2));
            fragments.add(OrderListFragment.getInstance(3));
        }
        PagerAdpater adpater = new PagerAdpater(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(adpater);
        // Keeps up to two pages on each side of the current one alive; with four tabs and tab 1
        // selected, every page stays loaded.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        // Jumps without animation; an index past the page count, such as 3 when only two pages
        // exist, is clamped by ViewPager to the last page.
        viewPager.setCurrentItem(mType, false);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Only the left title-bar button is handled, and it simply closes the screen.
                if (viewId == R.id.left_layout) {
                    finish();
                }
            }
        });
    }
}
