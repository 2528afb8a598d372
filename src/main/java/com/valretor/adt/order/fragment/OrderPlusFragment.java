/*
 * Shows one tab's paged order list, with a row of status entries above it that filter the list and
 * show a count for each status. getFragment packs the tab type, an initial status and a preselect
 * flag into arguments, which initParams reads; initViews then builds the entries for that tab and
 * the adapter, registerListener wires the gestures and clicks, and bindData loads the counts and
 * selects a starting entry. Every list request goes to getOrders with status =
 * mCurrentSelectedSign and limit 10. A refresh replaces the rows using maxTime, and a load-more
 * appends rows using minTime. Accepting an order posts OrderStatusChangedEvent, which this
 * fragment also subscribes to (between initViews and onDestroy), so the counts and the list
 * reload.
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
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;
import cn.selrizo.commonlibrary.widget.viewenter.ViewEnter2;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtFragment;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.main.response.OrderStatusEntity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.adapter.OrderListPlusAdapter;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.OrderListResponse;
import com.valretor.adt.order.util.OrderStatusUtil;
import com.valretor.adt.order.util.OrderTabUtil;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.DefaultHandler;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.SimpleOrderStatusStatisticsUtil;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreContainerRecyler;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPlusFragment extends BaseAdtFragment {

    /**
     * Argument keys, written only by getFragment and read back only by initParams.
     */
    private static final String PARAM_TAB_TYPE = "param_tab_type";
    private static final String PARAM_ORDER_STATUS = "param_order_status";
    private static final String PARAM_IS_INIT_SWITCH = "param_is_init_switch";

    @BindView(R.id.viewEnter)
    ViewEnter2 viewEnter;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Status entries for the current tab, in display order. Each entry's sign is both the status
     * sent to the server and the key used by setSecondaryTitle for its count.
     */
    private List<EnterEntity> mEnterEntities;
    private int mTabType;
    private int mInitOrderStatus;
    /**
     * Normally the sign of the chosen entry, set by the entry callback and sent as "status".
     * bindData briefly stores a list position here instead.
     */
    private int mCurrentSelectedSign;
    private boolean mIsInitSwitch;
    private OrderListPlusAdapter mAdapter;
    private EmptyLayout mEmptyLayout;

    /**
     * Use this factory rather than the constructor, because initParams only reads values from
     * these arguments.
     */
    public static Fragment getFragment(int tabType, int orderStatus, boolean isInitSwitch) {
        OrderPlusFragment mFragment = new OrderPlusFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TAB_TYPE, tabType);
        args.putInt(PARAM_ORDER_STATUS, orderStatus);
        args.putBoolean(PARAM_IS_INIT_SWITCH, isInitSwitch);
        mFragment.setArguments(args);

        return mFragment;
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_order_plus;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Bundle mArguments = getArguments();
        if (mArguments != null) {
            mTabType = mArguments.getInt(PARAM_TAB_TYPE, 0);
            // This key has no explicit default, so it reads 0 when missing. With no arguments at
            // all, the tab type and initial status stay 0 and the flag stays false.
            mInitOrderStatus = mArguments.getInt(PARAM_ORDER_STATUS);
            mIsInitSwitch = mArguments.getBoolean(PARAM_IS_INIT_SWITCH, false);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // This registration is needed for orderStatusChanged to fire. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Overlays loading, empty and error states on refreshLayout. The rest of the class
        // switches between these states and showContent.
        mEmptyLayout = new EmptyLayout(getContext(), refreshLayout, 0);

        initEnterView();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new OrderListPlusAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    private void initEnterView() {
        // The first constructor argument is the status sign, and the third is the initial count
        // text "0". Each branch sets the column count equal to the number of entries it adds. A
        // tab type matching no branch leaves the row empty.
        mEnterEntities = new ArrayList<>(5);
        if (OrderTabUtil.isTabCollection(mTabType)) {
            viewEnter.setCloumns(4);
            mEnterEntities.add(new EnterEntity(10, "待采集预约", "" + 0, R.drawable.sel_order_reservation_to_be_collection));
            mEnterEntities.add(new EnterEntity(11, "已预约待采集", "" + 0, R.drawable.sel_order_reserved_acquisition));
            mEnterEntities.add(new EnterEntity(12, "重新采集", "" + 0, R.drawable.sel_order_again_collrction));
            mEnterEntities.add(new EnterEntity(13, "完成采集", "" + 0, R.drawable.sel_order_complete_collrction));
        } else if (OrderTabUtil.isTabInterpretation(mTabType)) {
            viewEnter.setCloumns(3);
            mEnterEntities.add(new EnterEntity(20, "待数据判读", "" + 0, R.drawable.sel_order_wait_interpretation));
            mEnterEntities.add(new EnterEntity(21, "重新判读", "" + 0, R.drawable.sel_order_again_interpretation));
            mEnterEntities.add(new EnterEntity(22, "完成判读", "" + 0, R.drawable.sel_order_complete_interpretation));
        } else if (OrderTabUtil.isTabAnalysis(mTabType)) {
            viewEnter.setCloumns(3);
            mEnterEntities.add(new EnterEntity(30, "待分析预约", "" + 0, R.drawable.sel_order_analysis_of_pending_appointments));
            mEnterEntities.add(new EnterEntity(31, "已预约待分析", "" + 0, R.drawable.sel_order_reservation_analysis));
            mEnterEntities.add(new EnterEntity(33, "分析附言通过", "" + 0, R.drawable.sel_order_complete_analysis));
        } else if (OrderTabUtil.isTabReceiptCollection(mTabType)) {
            // Receipt tabs pair a not-yet-accepted status with the first status of the matching
            // work tab. For example, 4 here pairs with 10, which is also the collection tab's
            // first sign.
            viewEnter.setCloumns(2);
            mEnterEntities.add(new EnterEntity(4, "待接采集订单", "" + 0, R.drawable.sel_order_receipt_payment_not_received));
            mEnterEntities.add(new EnterEntity(10, "已接采集订单", "" + 0, R.drawable.sel_order_receipt_payment_received));
        } else if (OrderTabUtil.isTabReceiptInterpretation(mTabType)) {
            viewEnter.setCloumns(2);
            mEnterEntities.add(new EnterEntity(14, "未接判读订单", "" + 0, R.drawable.sel_order_receipt_payment_not_received));
            mEnterEntities.add(new EnterEntity(20, "已接判读订单", "" + 0, R.drawable.sel_order_receipt_payment_received));
        } else if (OrderTabUtil.isTabReceiptAnalysis(mTabType)) {
            viewEnter.setCloumns(2);
            mEnterEntities.add(new EnterEntity(23, "未接分析订单", "" + 0, R.drawable.sel_order_receipt_payment_not_received));
            mEnterEntities.add(new EnterEntity(30, "已接分析订单", "" + 0, R.drawable.sel_order_receipt_payment_received));
        }
        viewEnter.setData(mEnterEntities);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // Pull-to-refresh, the empty-view tap and the error-view tap all rerun the same refresh
        // for the current status.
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

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                refreshData();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                refreshData();
            }
        });

        // Choosing an entry switches the list to that entry's status and reloads it from scratch.
        viewEnter.setCallback(new ViewEnter2.OptCallback() {
            @Override
            public void opt(View view, int turn, EnterEntity entity) {
                mCurrentSelectedSign = entity.sign;
                // Sign -1 gets a generic empty message. Any other sign gets a message naming its
                // status through OrderStatusUtil.
                if (mCurrentSelectedSign == -1) {
                    mEmptyLayout.changeEmptyShowMsg("暂无订单");
                } else {
                    mEmptyLayout.changeEmptyShowMsg("暂无" + OrderStatusUtil.getStatusName(mCurrentSelectedSign) + "的订单");
                }
                // Clearing first means refreshData sees zero rows, so it shows the loading view,
                // and rows from the previous status do not linger.
                mAdapter.clear();
                refreshData();
            }
        });

        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<OrderEntity>() {
            @Override
            public void onOpt(View view, OrderEntity entity, int type, int position) {
                // Row action type 0 opens the order detail. Any other type accepts the order.
                if (type == 0) {
                    OrderDetailSinglePersonPlusActivity.showActivity(getActivity(), entity.getOrderId());
                } else {
                    handleGrabSheet(entity.getOrderId());
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        // Zeroing first means the counts do not show old values while the statistics request is
        // pending.
        resetOrderStatistics();

        SimpleOrderStatusStatisticsUtil.getInstance().refreshStatistics(new OrderStatusStatisticsCallbac());

        mCurrentSelectedSign = 0;

        // This search converts the requested status into a list position. Example: a
        // receipt-collection tab has signs [4, 10], so mInitOrderStatus 10 gives i = 1, which
        // selects the second entry. If nothing matches, position 0, the first entry, is used.
        if (mIsInitSwitch) {
            int size = mEnterEntities.size();
            for (int i = 0; i < size; i++) {
                if (mEnterEntities.get(i).sign == mInitOrderStatus) {
                    mCurrentSelectedSign = i;
                    break;
                }
            }
        }
        // The value passed here is a position in mEnterEntities, not a sign.
        viewEnter.selected(mCurrentSelectedSign);
    }

    /**
     * Runs on the main thread for every order status change, including the one this fragment posts
     * after accepting an order. The adapter has just been cleared, so the refresh asks with
     * maxTime 0 instead of the adapter's value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        SimpleOrderStatusStatisticsUtil.getInstance().refreshStatistics(new OrderStatusStatisticsCallbac());

        mAdapter.clear();
        refreshData(0L);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    // ===============================================================     业务处理


    private void handleOrderStatistics(OrderStatusEntity entity) {
        // Zeroes the counts, then writes the fetched ones. For receipt tabs the reset does
        // nothing, so only the update changes their counts.
        resetOrderStatistics();
        updateOrderStatistics(entity);
    }

    private void refreshData() {
        // Passes the adapter's getMaxTime() as maxTime for the current status.
        refreshData(mAdapter.getMaxTime());
    }

    private void refreshData(Long maxDate) {
        // The full loading view appears only when no rows are shown. Otherwise the existing rows
        // stay visible under the pull-to-refresh indicator.
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.showLoading();
        }

        Map<String, Object> params = new ArrayMap<>(7);
        params.put("status", mCurrentSelectedSign);
        // Ten orders per page, for both refresh and load-more.
        params.put("limit", 10);
        params.put("maxTime", maxDate);
        params.put("queryTime", 0);

        AutoNetUtil.doGet("/api/order/getOrders", params, new RefreshCallback());
    }

    private void loadMoreData() {
        Map<String, Object> params = new ArrayMap<>(7);
        params.put("status", mCurrentSelectedSign);
        params.put("limit", 10);
        // Unlike a refresh, this sends the adapter's getMinTime() as minTime, and its callback
        // appends rows instead of replacing them.
        params.put("minTime", mAdapter.getMinTime());
        params.put("queryTime", 0);

        AutoNetUtil.doGet("/api/order/getOrders", params, new LoadMoreCallback());
    }

    private void handleGrabSheet(String orderId) {
        // The loading view covers the list while the accept request runs. Every branch of
        // GrabSheetCallback calls showContent to restore it.
        mEmptyLayout.showLoading();
        Map<String, Object> params = new ArrayMap<>(3);
        params.put("orderId", orderId);

        AutoNetUtil.doPost("/api/order/acceptOrder", params, new GrabSheetCallback());
    }

    private class GrabSheetCallback implements IAutoNetDataCallBack {
        @Override
        public void onSuccess(Object response) {
            SingletonToastUtil.showToast("接单成功");
            mEmptyLayout.showContent();
            // This event reaches every subscriber, including orderStatusChanged here, which
            // reloads the counts and the list after a successful accept.
            EventBus.getDefault().post(new OrderStatusChangedEvent());
        }

        @Override
        public void onFailed(Throwable t) {
            HandlerError.handlerError(t);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("接单失败");
            mEmptyLayout.showContent();
        }
    }

    private class RefreshCallback extends AbsAutoNetCallback<OrderListResponse, List<OrderEntity>> {

        @Override
        public boolean handlerBefore(OrderListResponse response, FlowableEmitter emitter) {
            // A null or empty page is reported as an EmptyError rather than passed on as an empty
            // list.
            List<OrderEntity> data = response.getData();
            if (data != null && !data.isEmpty()) {
                emitter.onNext(data);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> data) {
            super.onSuccess(data);
            // A successful refresh discards all previous rows.
            mAdapter.replaceAll(data);
            loadMoreLayout.loadMoreFinish(false, true);
            refreshLayout.refreshComplete();
            mEmptyLayout.showContent();
            updateEmptyLine();
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            HandlerError.handlerError(t);
            refreshLayout.refreshComplete();
            // Rows already shown stay after a failed refresh. The error view appears only when
            // there are none.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showError();
            }
            updateEmptyLine();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            refreshLayout.refreshComplete();
            // An empty refresh result leaves existing rows in place. The empty view appears only
            // when the list has no rows.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showEmpty();
            }
            updateEmptyLine();
        }
    }

    private class LoadMoreCallback extends AbsAutoNetCallback<OrderListResponse, List<OrderEntity>> {

        @Override
        public boolean handlerBefore(OrderListResponse response, FlowableEmitter emitter) {
            List<OrderEntity> data = response.getData();
            if (data != null && !data.isEmpty()) {
                emitter.onNext(data);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> data) {
            super.onSuccess(data);
            // Appends the next page after the rows already loaded.
            mAdapter.addAll(data);
            loadMoreLayout.loadMoreFinish(false, true);
            updateEmptyLine();
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            HandlerError.handlerError(t);
            loadMoreLayout.loadMoreFinish(false, true);
            updateEmptyLine();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            // Only this branch passes false as the second argument. Success and failure both pass
            // true.
            loadMoreLayout.loadMoreFinish(false, false);
            updateEmptyLine();
        }
    }

    /**
     * Used by bindData and orderStatusChanged. Only a successful result changes the counts.
     */
    private class OrderStatusStatisticsCallbac implements SimpleOrderStatusStatisticsUtil.OnStatisticsCallback {
        @Override
        public void onSuccess(OrderStatusEntity entity) {
            handleOrderStatistics(entity);
        }

        /**
         * Failure and empty results are ignored, so the counts keep their last values. These are
         * zeros after bindData's reset, but may be older numbers after a status-change event.
         */
        @Override
        public void onFailed(Throwable t) {
        }

        @Override
        public void onEmpty() {
        }
    }

    // ========================    订单状态统计
    private void resetOrderStatistics() {
        // Keys are entry signs for each tab. The three receipt tabs have no branch here.
        if (OrderTabUtil.isTabCollection(mTabType)) {
            viewEnter.setSecondaryTitle(10, "0");
            viewEnter.setSecondaryTitle(11, "0");
            viewEnter.setSecondaryTitle(12, "0");
            viewEnter.setSecondaryTitle(13, "0");
            viewEnter.setSecondaryTitle(3, "0");
        } else if (OrderTabUtil.isTabInterpretation(mTabType)) {
            viewEnter.setSecondaryTitle(20, "0");
            viewEnter.setSecondaryTitle(21, "0");
            viewEnter.setSecondaryTitle(22, "0");
            viewEnter.setSecondaryTitle(13, "0");
        } else if (OrderTabUtil.isTabAnalysis(mTabType)) {
            viewEnter.setSecondaryTitle(30, "0");
            viewEnter.setSecondaryTitle(31, "0");
            viewEnter.setSecondaryTitle(32, "0");
            viewEnter.setSecondaryTitle(33, "0");
        }
    }

    private void updateOrderStatistics(OrderStatusEntity entity) {
        // Each count is written under the sign of the entry it belongs to. For example, in the
        // collection tab, sign 10 gets the wait-collection-reservation count.
        if (OrderTabUtil.isTabCollection(mTabType)) {
            viewEnter.setSecondaryTitle(10, entity.getWaitCollectionReservationCount());
            viewEnter.setSecondaryTitle(11, entity.getFinishCollectionReservationCount());
            viewEnter.setSecondaryTitle(12, entity.getAgainCollectionCount());
            viewEnter.setSecondaryTitle(13, entity.getFinishCollectionCount());
            viewEnter.setSecondaryTitle(3, entity.getRobCollectionCount());
        } else if (OrderTabUtil.isTabInterpretation(mTabType)) {
            viewEnter.setSecondaryTitle(20, entity.getWaitInterpretaOrderCount());
            viewEnter.setSecondaryTitle(21, entity.getAgainInterpretaOrderCount());
            viewEnter.setSecondaryTitle(22, entity.getFinishInterpretaOrderCount());
            viewEnter.setSecondaryTitle(13, entity.getRobInterpretaCount());
        } else if (OrderTabUtil.isTabAnalysis(mTabType)) {
            viewEnter.setSecondaryTitle(30, entity.getWaitAnalysisReservationCount());
            viewEnter.setSecondaryTitle(31, entity.getFinishAnalysisReservationCount());
            viewEnter.setSecondaryTitle(32, entity.getFinishAnalysisCount());
            viewEnter.setSecondaryTitle(33, entity.getFinishAnalysisCount());
        } else if (OrderTabUtil.isTabReceiptCollection(mTabType)) {
            viewEnter.setSecondaryTitle(4, entity.getWaitAcceptCollectionCount());
            viewEnter.setSecondaryTitle(10, entity.getWaitCollectionReservationCount());
        } else if (OrderTabUtil.isTabReceiptInterpretation(mTabType)) {
            viewEnter.setSecondaryTitle(14, entity.getWaitAcceptInterpretaCount());
            viewEnter.setSecondaryTitle(20, entity.getWaitInterpretaOrderCount());
        } else if (OrderTabUtil.isTabReceiptAnalysis(mTabType)) {
            viewEnter.setSecondaryTitle(23, entity.getWaitAcceptAnalysisCount());
            viewEnter.setSecondaryTitle(30, entity.getWaitAnalysisReservationCount());
        }
    }

    /**
     * The divider is shown only when the adapter holds no rows. For example, 0 rows gives VISIBLE
     * and 3 rows gives GONE. Every list callback calls this after changing the rows.
     */
    private void updateEmptyLine() {
        int dataSize = mAdapter.getDataSize();
        viewLine.setVisibility(dataSize <= 0 ? View.VISIBLE : View.GONE);
    }
}
