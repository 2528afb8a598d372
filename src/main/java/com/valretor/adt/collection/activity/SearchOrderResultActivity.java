/*
 * Runs one order search with the criteria passed in the intent and lists the matching orders;
 * tapping an order opens its detail screen. bindData starts getSearchResult, which shows loading,
 * builds the query and sends a GET whose answer SearchResultCallback handles. That callback moves
 * the EmptyLayout into content, error or empty. Tapping the empty or error view repeats the same
 * query with the same stored criteria.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.base.BaseCommonAdapter;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.adapter.SearchOrderAdapter;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.OrderListResponse;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.List;

public class SearchOrderResultActivity extends BaseAdtActivity {

    private static final String PARAM_SEARCH_NAME = "param_search_name";
    private static final String PARAM_SEARCH_GENDER = "param_search_gender";
    private static final String PARAM_SEARCH_BIRTHDAY = "param_search_birthday";
    private static final String PARAM_SEARCH_PHONE = "param_search_phone";
    private static final String PARAM_SEARCH_CODE = "param_search_code";
    private static final String PARAM_SEARCH_ORDER_ID = "param_search_order_id";

    /**
     * gender of -1 means "not given" and leaves it out of the query; every other argument is sent
     * as passed, null included.
     */
    public static void showActivity(Activity activity, String username, int gender, String birthday, String phone, String code, String orderId) {
        Intent intent = new Intent(activity, SearchOrderResultActivity.class);
        intent.putExtra(PARAM_SEARCH_NAME, username);
        intent.putExtra(PARAM_SEARCH_GENDER, gender);
        intent.putExtra(PARAM_SEARCH_BIRTHDAY, birthday);
        intent.putExtra(PARAM_SEARCH_PHONE, phone);
        intent.putExtra(PARAM_SEARCH_CODE, code);
        intent.putExtra(PARAM_SEARCH_ORDER_ID, orderId);
        activity.startActivity(intent);
    }


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EmptyLayout mEmptyLayout;
    private SearchOrderAdapter mAdapter;
    private String mName;
    private int mGender;
    private String mBirthday;
    private String mPhone;
    private String mCode;
    private String mOrderId;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_search_order_result;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        if (intent != null) {
            mName = intent.getStringExtra(PARAM_SEARCH_NAME);
            // The -1 default matches the check in getSearchResult, so an intent without a gender
            // adds no gender filter.
            mGender = intent.getIntExtra(PARAM_SEARCH_GENDER, -1);
            mBirthday = intent.getStringExtra(PARAM_SEARCH_BIRTHDAY);
            mPhone = intent.getStringExtra(PARAM_SEARCH_PHONE);
            mCode = intent.getStringExtra(PARAM_SEARCH_CODE);
            mOrderId = intent.getStringExtra(PARAM_SEARCH_ORDER_ID);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // mEmptyLayout must exist before registerListener attaches its retry listeners and before
        // getSearchResult calls showLoading.
        mEmptyLayout = new EmptyLayout(this, recyclerView, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchOrderAdapter(this);
        recyclerView.setAdapter(mAdapter);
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

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getSearchResult();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getSearchResult();
            }
        });

        mAdapter.setOnItemOptListener(new BaseCommonAdapter.OnItemOptListener<OrderEntity>() {
            @Override
            public void onOpt(View view, OrderEntity entity, int optType, int position) {
                // Only the order id is passed on; optType and position are ignored, so every
                // option on an item opens the same detail screen.
                String id = entity.getOrderId();
                OrderDetailSinglePersonPlusActivity.showActivity(SearchOrderResultActivity.this, id);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        getSearchResult();
    }

    // api/order/searchOrders
    private void getSearchResult() {
        // Shown on every call, including retries from the empty and error views, so the previous
        // state is replaced.
        mEmptyLayout.showLoading();
        // Capacity 7 covers the six keys put below with one to spare.
        ArrayMap<String, Object> params = new ArrayMap<>(7);
        params.put("name", mName);
        // Gender is the only criterion left out when unset; the other five keys are always put,
        // even when their value is null.
        if (mGender != -1) {
            params.put("gender", mGender);
        }
        params.put("birthday", mBirthday);
        params.put("phone", mPhone);
        params.put("backtrackCode", mCode);
        params.put("orderId", mOrderId);

        AutoNetUtil.doGet("/api/order/searchOrders", params, new SearchResultCallback());
    }

    /**
     * Owns the result path: handlerBefore turns the response into either an order list or an
     * EmptyError, and the three callbacks below update the list and the EmptyLayout.
     */
    private class SearchResultCallback extends AbsAutoNetCallback<OrderListResponse, List<OrderEntity>> {

        @Override
        public boolean handlerBefore(OrderListResponse response, FlowableEmitter emitter) {
            List<OrderEntity> orders = response.getData();
            // A null or empty data list becomes an EmptyError on the emitter instead of an empty
            // list, so onSuccess only receives lists with at least one order.
            if (orders == null || orders.isEmpty()) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(orders);
            }
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> resources) {
            super.onSuccess(resources);
            // replaceAll drops earlier results, so a retry shows the new list rather than
            // appending to the old one.
            mAdapter.replaceAll(resources);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable error) {
            super.onFailed(error);
            // The error is reported through HandlerError before the error view appears; tapping
            // that view retries.
            HandlerError.handlerError(error);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }
}
