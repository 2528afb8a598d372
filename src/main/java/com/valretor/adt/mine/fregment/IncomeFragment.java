/*
 * Shows a paged list of revenue entries filtered by the type array passed in through getInstance.
 * initParams reads that array into mTypes, initViews builds the adapter and an EmptyLayout wrapped
 * around refreshLayout, registerListener wires retry, pull-to-refresh, load-more and item taps,
 * and bindData starts the first load. refreshData asks for the page bounded by the adapter's
 * maxTime and replaces the rows through RefreshCallback. loadMoreData asks for the page bounded by
 * minTime and appends through LoadMoreCallback. Both callbacks update the shared adapter, the
 * load-more container and the overlay.
 */
package com.valretor.adt.mine.fregment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtFragment;
import com.valretor.adt.mine.activity.IncomeDetailActivity;
import com.valretor.adt.mine.adapter.IncomeAdapter;
import com.valretor.adt.mine.response.UserRevenuesEntity;
import com.valretor.adt.mine.response.UserRevenuesResponse;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.DefaultHandler;
import com.valretor.adt.util.HandlerError;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreContainerRecyler;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.FlowableEmitter;

import java.util.List;
import java.util.Map;

public class IncomeFragment extends BaseAdtFragment {

    private static final String PARAM_TYPES = "param_types";

    /**
     * The types array goes into the arguments bundle so Android keeps it when the fragment is
     * recreated; initParams later reads it back under the same PARAM_TYPES key.
     */
    public static Fragment getInstance(int types[]) {
        IncomeFragment fragment = new IncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putIntArray(PARAM_TYPES, types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Sent as the type parameter on every request. It stays null when the fragment has no
     * arguments.
     */
    private int[] mTypes;
    private EmptyLayout mEmptyLayout;
    private IncomeAdapter mAdapter;

    @Override
    protected void initParams() {
        super.initParams();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTypes = bundle.getIntArray(PARAM_TYPES);
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_income;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Both objects are created here, and registerListener and refreshData dereference them, so
        // this step has to run before either of those.
        mEmptyLayout = new EmptyLayout(getContext(), refreshLayout, 0);
        mAdapter = new IncomeAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Tapping the empty placeholder, tapping the error placeholder and pulling down all call
        // refreshData, so every retry reloads the first page.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                refreshData();
            }
        });
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                refreshData();
            }
        });
        refreshLayout.setPtrHandler(new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        loadMoreLayout.setLoadMoreHandler(new LoadMoreRecylerHandler() {
            @Override
            public void onLoadMore(LoadMoreContainerRecyler container) {
                loadMoreData();
            }
        });
        // Any item operation opens the detail screen for the tapped entry; optType and pos are
        // ignored.
        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<UserRevenuesEntity>() {
            @Override
            public void onOpt(
                    View v,
                    UserRevenuesEntity data,
                    int optType,
                    int pos
            ) {
                IncomeDetailActivity.showActivity(getActivity(), data);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The first load is started here, after the views and listeners exist.
        refreshData();
    }

    private void refreshData() {
        // The loading overlay appears only when the list has no rows, so a pull-to-refresh over
        // existing rows leaves them visible.
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.showLoading();
        }

        Map<String, Object> params = new ArrayMap<>(4);
        params.put("type", mTypes);
        params.put("limit", 10);
        // maxTime is taken from the rows the adapter already holds, and limit 10 requests pages of
        // ten entries.
        params.put("maxTime", mAdapter.getMaxTime());
        AutoNetUtil.doGet("/api/order/getUserRevenues", params, new RefreshCallback());
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        Map<String, Object> params = new ArrayMap<>(4);
        params.put("type", mTypes);
        params.put("limit", 10);
        // minTime from the adapter's rows sets where the next page begins. Type and limit match
        // the refresh request, so pages stay consistent.
        params.put("minTime", mAdapter.getMinTime());
        AutoNetUtil.doGet("/api/order/getUserRevenues", params, new LoadMoreCallback());
    }

    private class RefreshCallback extends AbsAutoNetCallback<UserRevenuesResponse, List<UserRevenuesEntity>> {
        @Override
        public boolean handlerBefore(UserRevenuesResponse response, FlowableEmitter emitter) {
            List<UserRevenuesEntity> data = response.getData();
            if (data != null && !data.isEmpty()) {
                emitter.onNext(data);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<UserRevenuesEntity> entity) {
            super.onSuccess(entity);
            // replaceAll throws away the previous rows. After that, load-more is finished with
            // true as its second argument, the overlay is hidden and the pull indicator stops.
            mAdapter.replaceAll(entity);
            loadMoreLayout.loadMoreFinish(false, true);
            mEmptyLayout.showContent();
            refreshLayout.refreshComplete();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            // The error view only replaces an empty list, so rows already on screen stay after a
            // failed refresh. refreshComplete runs on every outcome, which keeps the pull
            // indicator from spinning.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showError();
            }
            refreshLayout.refreshComplete();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showEmpty();
            }
            refreshLayout.refreshComplete();
        }
    }

    private class LoadMoreCallback extends AbsAutoNetCallback<UserRevenuesResponse, List<UserRevenuesEntity>> {
        @Override
        public boolean handlerBefore(UserRevenuesResponse response, FlowableEmitter emitter) {
            List<UserRevenuesEntity> data = response.getData();
            if (data != null && !data.isEmpty()) {
                emitter.onNext(data);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<UserRevenuesEntity> entity) {
            super.onSuccess(entity);
            // addAll appends the page after the existing rows. The refresh path calls replaceAll
            // instead.
            mAdapter.addAll(entity);
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            // A failed page still finishes load-more with true as its second argument, the same as
            // success.
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            // Only the empty outcome passes false as the second argument of loadMoreFinish, and it
            // also calls handlerEmpty.
            loadMoreLayout.loadMoreFinish(false, false);
        }
    }
}
