/*
 * Shows the five fingerprint slots of one hand for an order in a three-column grid. Each slot uses
 * the finger's locally cached bitmap when there is one, and otherwise an image URL from the
 * order's finger list fetched from the server. initParams reads the arguments set by getInstance,
 * initViews builds the views and registers for events, and bindData decides whether to fetch from
 * the network first. refreshData rebuilds the whole list each time it runs: from bindData, after a
 * successful fetch, or on a ReviewCollectionChangedEvent. mEntitys holds the last fetched list and
 * is shared by all of these rebuilds.
 */
package com.valretor.adt.collection.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtFragment;
import com.valretor.adt.collection.activity.ReviewCollectionActivity;
import com.valretor.adt.collection.adapter.ReviewCollectionAdapter;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.decoration.ReviewDecoration;
import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.response.FingerInfoResponse;
import com.valretor.adt.collection.util.CollectionCacheUtil;
import com.valretor.adt.event.ReviewCollectionChangedEvent;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指纹复核数采
 */

public class ReviewCollectionFragment extends BaseAdtFragment {

    /**
     * Argument keys written by getInstance and read back in initParams.
     */
    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_REVIEW_TYPE = "key_review_type";
    private static final String KEY_ENTER_TYPE = "key_enter_type";

    /**
     * Review side codes: refreshData treats 1 as the left hand and every other value, including
     * the 0 left by a missing argument, as the right hand.
     */
    public static final int TYPE_REVIEW_LEFT = 1;
    public static final int TYPE_REVIEW_RIGHT = 2;


    /**
     * Stores the order, side and entry type as fragment arguments, which Android restores when it
     * recreates the fragment.
     */
    public static Fragment getInstance(String orderId, int reviewType, final int enterType) {
        Fragment fragment = new ReviewCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putInt(KEY_REVIEW_TYPE, reviewType);
        bundle.putInt(KEY_ENTER_TYPE, enterType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvReviewDesc)
    TextView tvReviewDesc;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    private String mOrderId;
    private int mType;

    /**
     * Entry mode: only the value 2 lets bindData start a network fetch, and any other value first
     * shows the local cache alone.
     */
    private int mEnterType;

    private ReviewCollectionAdapter mAdapter;


    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_review_collection;
    }

    /**
     * Switches llContainer between loading, content, error and empty states; it is created in
     * initViews, so registerListener and getFingerInfo need initViews to have run first.
     */
    private EmptyLayout mEmptyLayout;

    @Override
    protected void initParams() {
        super.initParams();
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: a null order id, type 0 (right hand)
        // and enter type 0 (local only).
        if (bundle != null) {
            mOrderId = bundle.getString(KEY_ORDER_ID);
            mType = bundle.getInt(KEY_REVIEW_TYPE);
            mEnterType = bundle.getInt(KEY_ENTER_TYPE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Paired with unregister in onDestroy; a ReviewCollectionChangedEvent can arrive at any
        // time between the two.
        EventBus.getDefault().register(this);

        mEmptyLayout = new EmptyLayout(getContext(), llContainer, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new ReviewDecoration(getContext()));
        mAdapter = new ReviewCollectionAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Tapping either the error or the empty placeholder retries the same fetch.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getFingerInfo();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getFingerInfo();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();


        // Example: enterType 1 draws from the cache with no request; enterType 2 requests the
        // server list only when defectAllFingerprint returns a non-empty list for this order, and
        // otherwise also draws from the cache alone.
        if (mEnterType != 2) {
            refreshData();
        } else {
            if (CollectionCacheUtil.getInstance(getContext()).defectAllFingerprint(mOrderId).size() > 0) {
                getFingerInfo();
            } else {
                refreshData();
            }
        }

    }


    /**
     * Shows the loading state, then requests the order's finger info with the order id as the only
     * parameter; FingerInfoCallback receives the result.
     */
    private void getFingerInfo() {
        mEmptyLayout.showLoading();
        Map<String, String> params = new ArrayMap<>(3);
        params.put("orderId", mOrderId);
        AutoNetUtil.doGet("/api/order/getOrderFingerInfo", params, new FingerInfoCallback());
    }

    /**
     * Turns the response into its data list and drives the empty layout: success stores the list
     * and redraws, failure shows the error view, and empty shows the empty view.
     */
    private class FingerInfoCallback extends AbsAutoNetCallback<FingerInfoResponse, List<FingerInfoEntity>> {
        @Override
        public boolean handlerBefore(FingerInfoResponse fingerInfoResponse, FlowableEmitter flowableEmitter) {
            List<FingerInfoEntity> entitys = fingerInfoResponse.getData();
            // Only a non-empty list is passed to onNext; a null or empty one is signalled as
            // EmptyError instead.
            if (entitys != null && !entitys.isEmpty()) {
                flowableEmitter.onNext(entitys);
            } else {
                flowableEmitter.onError(new EmptyError());
            }

            return true;
        }

        @Override
        public void onSuccess(List<FingerInfoEntity> entity) {
            super.onSuccess(entity);
            handlerNetFingerInfo(entity);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }

    /**
     * Runs on the main thread because refreshData writes to the TextView and the adapter; it
     * reuses mEntitys from the last fetch, which is null if none has succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reviewCollectionChanged(ReviewCollectionChangedEvent event) {
        refreshData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the bus stops delivering events to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Last finger list from the server; null until a fetch succeeds, and replaced as a whole on
     * each success.
     */
    private List<FingerInfoEntity> mEntitys;

    private void handlerNetFingerInfo(List<FingerInfoEntity> list) {
        mEntitys = list;
        refreshData();
    }

    /**
     * Rebuilds all five slots of one hand and replaces the adapter contents, so repeated calls
     * never duplicate items.
     */
    private void refreshData() {
        List<ReviewCollectionActivity.ReviewFinger> list = new ArrayList<>();

        boolean isReviewLeft;
        if (mType == TYPE_REVIEW_LEFT) {
            isReviewLeft = true;
        } else {
            isReviewLeft = false;
        }

        // The left hand walks positions 0 to 4 upward; the right hand walks 9 down to 5 inclusive,
        // because for it the loop test is position >= end.
        int start, end;
        if (isReviewLeft) {
            start = 0;
            end = 5;
        } else {
            start = 9;
            end = 5;
        }

        int[] count = new int[]{1};//每一个指头采集的个数

        // Right-hand example: position goes 9, 8, 7, 6, 5, then 4 fails position >= 5 and the loop
        // ends.
        for (int position = start; isReviewLeft ? position < end : position >= end; ) {
            // Runs one pass per entry of count, so with count {1} each position adds exactly one
            // slot; position advances only after this inner loop finishes.
            for (int sub : count) {
                ReviewCollectionActivity.ReviewFinger fingerInfo = new ReviewCollectionActivity.ReviewFinger();
                list.add(fingerInfo);

                fingerInfo.setPosition(position);
                fingerInfo.setFlag(CollectionConstant.getFingerName(position));
                // The cached bitmap wins. The network fields are looked up only when it is null,
                // and they stay unset if mEntitys has no entry whose finger equals this position's
                // flag.
                Bitmap bitmap = CollectionCacheUtil.getInstance(getContext()).get(mOrderId, position);
                fingerInfo.setLocal(true);
                fingerInfo.setBitmap(bitmap);
                if (bitmap == null) {
                    //如果本地图片不存在，去取网络图片
                    fingerInfo.setLocal(false);
                    FingerInfoEntity entity = getFinerInfo(mEntitys, CollectionConstant.getFingerFlag(position));
                    if (entity != null) {
                        fingerInfo.setFinger(entity.getFinger());
                        fingerInfo.setImageUrl(entity.getImageUrl());
                    }
                }
            }

            if (isReviewLeft) {
                position++;
            } else {
                position--;
            }
        }

        String hand = "LEFT";
        if (!isReviewLeft) {
            hand = "RIGHT";
        }
        // With one slot per finger this always reads LEFT/5 or RIGHT/5.
        tvReviewDesc.setText(hand + "/" + list.size());
        mAdapter.replaceAll(list);
    }

    /**
     * Returns the first entry whose finger equals flag, or null when the list is null or empty or
     * nothing matches; flag must be non-null, because equals is called on it.
     */
    private FingerInfoEntity getFinerInfo(List<FingerInfoEntity> list, String flag) {
        if (list != null && !list.isEmpty()) {
            for (FingerInfoEntity entity : list) {
                if (flag.equals(entity.getFinger())) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Holds one finger slot: its grid position, its bitmap, its flag, whether the bitmap came from
     * the local cache, and the server's finger code and image URL.
     */
    public static class ReviewFinger {
        private int position;
        private Bitmap bitmap;
        private String flag;
        private boolean isLocal;
        private String finger;
        private String imageUrl;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public String getFinger() {
            return finger;
        }

        public void setFinger(String finger) {
            this.finger = finger;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

}
