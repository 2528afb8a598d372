/*
 * Shows a tabbed order screen with one OrderPlusFragment page for each role the current user
 * holds: collector, interpreter and analyst. initParams reads the requested tab and order status
 * from the launch intent, then initViews builds the pages, attaches them to the ViewPager and
 * SlidingTabLayout and selects that tab. The back icon closes the screen, the search text opens
 * QueryEvaluationPresentationActivity, and bindData asks OrderStatusStatisticsUtil to refresh
 * order counts.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.adapter.PagerAdpater;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.activity.QueryEvaluationPresentationActivity;
import com.valretor.adt.order.fragment.OrderPlusFragment;
import com.valretor.adt.util.JurisdictionUtil;
import com.valretor.adt.util.OrderStatusStatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderPlusActivity extends BaseAdtActivity {

    private static final String PARAM_TAB = "param_tab";
    private static final String PARAM_ORDER_STATUS = "param_order_status";

    @BindView(R.id.llTopContainer)
    LinearLayout llTopContainer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int mTab;
    private int mOrderStatus;

    public static void showActivity(Activity activity, int tab, int orderStatus) {
        Intent intent = new Intent(activity, OrderPlusActivity.class);
        intent.putExtra(PARAM_TAB, tab);
        intent.putExtra(PARAM_ORDER_STATUS, orderStatus);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_order_plus;
    }

    @Override
    protected void initStatusBar() {
        // No offset view is passed, so nothing is shifted for the status bar here; initViews pads
        // llTopContainer by the status bar height instead.
        StatusBarUtil.setTranslucentForImageView(this, (int) (68), null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (null != intent) {
            mTab = intent.getIntExtra(PARAM_TAB, 0);
            // A missing tab becomes 0 and a missing status becomes -1; the status is passed
            // unchanged to every page.
            mOrderStatus = intent.getIntExtra(PARAM_ORDER_STATUS, -1);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Top padding equal to the status bar height keeps the back icon and search text below the
        // translucent status bar.
        llTopContainer.setPadding(0, ScreenUtil.getStatusHeight(this), 0, 0);

        List<Fragment> fragments = new ArrayList<>(3);
        List<String> titles = new ArrayList<>(3);
        // A page is added only for roles the user holds, so page positions shift when a role is
        // missing: without the collector role, interpreter sits at position 0 and analyst at 1.
        // The third argument is true only for the page whose role index equals mTab, while
        // setCurrentTab treats mTab as a position, and the two agree only when every earlier role
        // is present.
        if (JurisdictionUtil.isHaveCollectorJurisdiction()) {
            fragments.add(OrderPlusFragment.getFragment(0, mOrderStatus, mTab == 0));
            titles.add("采集订单");
        }
        if (JurisdictionUtil.isHaveInterpreterJurisdiction()) {
            fragments.add(OrderPlusFragment.getFragment(1, mOrderStatus, mTab == 1));
            titles.add("判读订单");
        }
        if (JurisdictionUtil.isHaveAnalystJurisdiction()) {
            fragments.add(OrderPlusFragment.getFragment(2, mOrderStatus, mTab == 2));
            titles.add("分析订单");
        }
        //viewPager设置适配器及预加载页数
        viewPager.setAdapter(new PagerAdpater(getSupportFragmentManager(), fragments, titles));
        // A limit of 3 covers up to three pages, so each one is kept alive rather than recreated
        // when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // The adapter is set first, so the tab layout can read the page titles from it.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(mTab);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryEvaluationPresentationActivity.showActivity(OrderPlusActivity.this);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        //查询订单数量统计信息
        OrderStatusStatisticsUtil.getInstance().refreshStatistics();
    }
}
