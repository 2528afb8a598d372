/*
 * Shows the user's revenue summary. bindData requests the statistics, and the callback unwraps the
 * response data. On success it fills the total, the three per-type figures in the entry grid, and
 * a two-page pager of IncomeFragment lists. An EmptyLayout over llContainer shows the loading,
 * error or empty state, and tapping the error or empty view repeats the request.
 */
package com.valretor.adt.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.adapter.PagerAdpater;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.viewenter.ViewEnter2;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import com.flyco.tablayout.SlidingTabLayout;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.mine.fregment.IncomeFragment;
import com.valretor.adt.mine.response.UserRevenueStateEntity;
import com.valretor.adt.mine.response.UserRevenueStateResponse;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 我的收入
 */
public class MyIncomeActivity extends BaseAdtActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvTotalIncome)
    TextView tvTotalIncome;
    @BindView(R.id.viewEnter)
    ViewEnter2 viewEnter;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    /**
     * Overlay over llContainer. Besides showing loading, its error and empty views act as retry
     * buttons that call getUserRevenuesState again.
     */
    private EmptyLayout mEmptyLayout;

    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, MyIncomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        // Three columns, one for each entry added below.
        viewEnter.setCloumns(3);
        // 2：采集，3：判读，4：分析
        List<EnterEntity> enterEntities = new ArrayList<>(3);
        // The leading int of each entry is its sign, and handleUserRevenueState addresses entries
        // with the same 2, 3 and 4, so both places must stay in step. Each entry shows "0" until
        // statistics arrive.
        enterEntities.add(new EnterEntity(2, "采集收入", "0", R.mipmap.icon_income_collection));
        enterEntities.add(new EnterEntity(3, "判读收入", "0", R.mipmap.icon_income_interpretation));
        enterEntities.add(new EnterEntity(4, "分析收入", "0", R.mipmap.icon_income_analysis));
        viewEnter.setData(enterEntities);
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
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getUserRevenuesState();
            }
        });
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getUserRevenuesState();
            }
        });

        viewEnter.setCallback(new ViewEnter2.OptCallback() {
            @Override
            public void opt(View v, int position, EnterEntity entity) {
                int sign = entity.sign;
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Statistics are requested each time bindData runs.
        getUserRevenuesState();
    }

    private void getUserRevenuesState() {
        // Loading is shown first; each callback branch then replaces it with the content, error or
        // empty view.
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/order/getUserRevenueStat", new UserRevenuesStateCallback());
    }

    private void handleUserRevenueState(UserRevenueStateEntity userRevenueStateEntity) {
        // 总收入
        String allPrice = userRevenueStateEntity.getAllPrice();
        // Shown exactly as the server sends it; for example, "120.00" becomes "￥120.00".
        tvTotalIncome.setText("￥" + allPrice);
        // 采集收入
        String collectionPrice = userRevenueStateEntity.getCollectionPrice();
        // 判读收入
        String interpretaPrice = userRevenueStateEntity.getInterpretaPrice();
        // 分析收入
        String analysisPrice = userRevenueStateEntity.getAnalysisPrice();
        viewEnter.setSecondaryTitle(2, collectionPrice);
        viewEnter.setSecondaryTitle(3, interpretaPrice);
        viewEnter.setSecondaryTitle(4, analysisPrice);

        // Page order is fixed here: first the revenue list for types 2, 3 and 4, then the
        // settlement list for types 1, 5, 6 and 7. The titles added below must follow the same
        // order.
        List<Fragment> fragments = new ArrayList<>(2);
        // 收入账单类型
        fragments.add(IncomeFragment.getInstance(new int[]{
                2,
                3,
                4
        }));

        // 结算账单类型
        fragments.add(IncomeFragment.getInstance(new int[]{
                1,
                5,
                6,
                7
        }));

        List<String> titles = new ArrayList<>(2);
        titles.add("收入账单");
        titles.add("结算账单");
        // The adapter is set before tabLayout.setViewPager, because the tab layout builds its tabs
        // from the pager's adapter.
        viewPager.setAdapter(new PagerAdpater(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Converts the statistics response into its data entity and maps each outcome to an overlay
     * state.
     */
    private class UserRevenuesStateCallback extends AbsAutoNetCallback<UserRevenueStateResponse, UserRevenueStateEntity> {
        @Override
        public boolean handlerBefore(UserRevenueStateResponse userRevenueStateResponse, FlowableEmitter emitter) {
            // Null data is sent to the emitter as an EmptyError instead of reaching onSuccess as a
            // null entity.
            UserRevenueStateEntity data = userRevenueStateResponse.getData();
            if (null == data) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(UserRevenueStateEntity userRevenueStateEntity) {
            super.onSuccess(userRevenueStateEntity);
            // The views are filled before showContent, so the content never appears with stale
            // values.
            handleUserRevenueState(userRevenueStateEntity);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            // The error view is shown rather than the empty view; both retry when tapped.
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("获取失败...");
            // An empty reply gets its own message and the empty view, which also retries when
            // tapped.
            mEmptyLayout.showEmpty();
        }
    }
}
