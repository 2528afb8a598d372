/*
 * Shows one filtered, paged list of orders, where the list type passed to getInstance selects a
 * server status filter. Pull-to-refresh and the empty or error screens call refresh, which sends
 * the first item's timestamp as maxTime; scrolling to the end calls loadMore, which sends the last
 * item's timestamp as minTime. Both send GET requests to /api/order/getOrders and hand the reply
 * to RefreshCallback or LoadMoreCallback, which update the adapter, the refresh and load-more
 * widgets and the EmptyLayout. An OrderStatusChangedEvent from EventBus triggers a refresh, and
 * tapping a row opens its order detail.
 */
package com.valretor.adt.order.fragment;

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
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.order.activity.OrderDetailActivity;
import com.valretor.adt.order.adapter.OrderListAdapter;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.OrderListResponse;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseAdtFragment {

    private static final String PARAM_ORDER_LIST_TYPE = "param_order_type";
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;

    /**
     * The type travels in the arguments bundle so that initParams can read it back. Values other
     * than 0 to 5 end up using the "-1" filter.
     */
    public static Fragment getInstance(int type){
        Fragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_ORDER_LIST_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int mListType;

    @Override
    protected void initParams() {
        super.initParams();
        Bundle bundle = getArguments();
        if(null!=bundle){
            // A missing bundle or key leaves type 0, which maps to the "-1" filter.
            mListType = bundle.getInt(PARAM_ORDER_LIST_TYPE, 0);
        }
    }

    private OrderListAdapter mAdapter;

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_order_list;
    }

    private EmptyLayout mEmptyLayout;

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mEmptyLayout = new EmptyLayout(getContext(), refreshLayout, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new OrderListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                refresh(false);
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                refresh(false);
            }
        });

        refreshLayout.setPtrHandler(new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(false);
            }
        });

        loadMoreLayout.setLoadMoreHandler(new LoadMoreRecylerHandler() {
            @Override
            public void onLoadMore(LoadMoreContainerRecyler container) {
                loadMore();
            }
        });

        // The opt value is ignored: a row tap and a receipt tap both open the order detail for
        // that entity's id.
        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<OrderEntity>() {
            @Override
            public void onOpt(View view, OrderEntity data, int opt, int pos) {
                String orderId = data.getOrderId();
                OrderDetailActivity.showActivity(getActivity(), orderId);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        refresh(false);
    }


    /**
     * isNotice is true only for status-change events, and it sends maxTime 0 instead of the first
     * item's timestamp. The loading screen appears only while the adapter is empty, so a refresh
     * over existing rows keeps them visible.
     */
    private void refresh(boolean isNotice){
        if(mAdapter.getDataSize() <= 0)
            mEmptyLayout.showLoading();
        String status = "-1";
        // Maps the type to a status filter; for example, type 2 sends "4,6" and type 0 sends "-1".
        // loadMore repeats this mapping, so the two must stay in step.
        if(mListType == 0)
            status = "-1";
        else if(1 == mListType)
            status = "0,2";
        else if(2 == mListType)
            status = "4,6";
        else if(3 == mListType)
            status = "3";
        else if(4 == mListType)
            status = "1";
        else if(5 == mListType)
            status = "5";

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("status", status);
        // Ten items per page; getMaxTime returns 0 when nothing is loaded yet.
        params.put("limit", 10);
        params.put("maxTime", isNotice ? 0 : mAdapter.getMaxTime());
        AutoNetUtil.doGet("/api/order/getOrders", params, new RefreshCallback());
    }

    /**
     * Requests the next page by passing the last loaded item's timestamp as minTime, with the same
     * filter and page size as refresh.
     */
    private void loadMore(){
        String status = "-1";
        if(mListType == 0)
            status = "-1";
        else if(1 == mListType)
            status = "0,2";
        else if(2 == mListType)
            status = "4,6";
        else if(3 == mListType)
            status = "3";
        else if(4 == mListType)
            status = "1";
        else if(5 == mListType)
            status = "5";
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("status", status);
        params.put("limit", 10);
        params.put("minTime", mAdapter.getMinTime());
        AutoNetUtil.doGet("/api/order/getOrders", params, new LoadMoreCallback());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because refresh may show the loading screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event){
        refresh(true);
    }


    private class RefreshCallback extends AbsAutoNetCallback<OrderListResponse, List<OrderEntity>> {
        /**
         * Emits the list as the next item, or an EmptyError when the list is null or empty; it
         * returns true for every reply.
         */
        @Override
        public boolean handlerBefore(OrderListResponse data, FlowableEmitter<List<OrderEntity>> emitter) {
            List<OrderEntity> entities = data.getData();
            if(null==entities || entities.isEmpty()){
                emitter.onError(new EmptyError());
            }else{
                emitter.onNext(entities);
            }
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> entity) {
            super.onSuccess(entity);
            // Replaces every row with the first page and reopens paging, then ends the
            // pull-to-refresh and shows the list.
            mAdapter.replaceAll(entity);
            loadMoreLayout.loadMoreFinish(false, true);
            refreshLayout.refreshComplete();
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // The error message appears only while the fragment is visible, and the error screen
            // only when no rows are loaded, so old rows survive a failed refresh.
            if (mIsVisibleToUser)
                HandlerError.handlerError(throwable);
            refreshLayout.refreshComplete();
            if(mAdapter.getDataSize() <=0 )
                mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            refreshLayout.refreshComplete();
            // Old rows are kept; the empty screen appears only if the list was already empty.
            if(mAdapter.getDataSize() <=0 )
                mEmptyLayout.showEmpty();
        }
    }
    private class LoadMoreCallback extends AbsAutoNetCallback<OrderListResponse, List<OrderEntity>> {
        @Override
        public boolean handlerBefore(OrderListResponse data, FlowableEmitter<List<OrderEntity>> emitter) {
            List<OrderEntity> entities = data.getData();
            if(null==entities || entities.isEmpty()){
                emitter.onError(new EmptyError());
            }else{
                emitter.onNext(entities);
            }
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> entity) {
            super.onSuccess(entity);
            // Appends the page after the rows already loaded, so the next getMinTime reads the
            // page's last item.
            mAdapter.addAll(entity);
            // Success and failure end with the same loadMoreFinish call; empty reports no more data.
            loadMoreLayout.loadMoreFinish(false, true);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // Unlike in RefreshCallback, errors are reported whether or not the fragment is
            // visible, and the empty layout is left unchanged.
            HandlerError.handlerError(throwable);
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onEmpty() {
            // An empty page is reported through HandlerError.handlerEmpty as well as to the
            // load-more widget.
            super.onEmpty();
            HandlerError.handlerEmpty();
            loadMoreLayout.loadMoreFinish(false, false);
        }
    }

}
