/*
 * Shows one order's collected fingerprints and horn values in a two-column grid so they can be
 * checked before upload. The order id and entry type arrive as intent extras. bindData either
 * builds the grid from local cache alone or first fetches the order's finger info from the server.
 * refreshData rebuilds the whole list each time: local bitmaps first, then server entries. It runs
 * again whenever a ReviewCollectionChangedEvent arrives. The confirm dialog's right button checks
 * assertUpdateInfo before it opens the upload screen and finishes this one.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.CustomTipsDialog;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.google.gson.Gson;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.adapter.ReviewCollectionAdapter;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.decoration.ReviewDecoration;
import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.response.FingerInfoResponse;
import com.valretor.adt.collection.response.HornEntity;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.util.CollectionCacheUtil;
import com.valretor.adt.collection.widget.CollectionTipsDialog;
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

public class ReviewCollectionActivity extends BaseAdtActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContailer)
    LinearLayout llContailer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvUpload)
    TextView tvUpload;

    /**
     * Wraps llContailer to switch between loading, content, error and empty states; its error and
     * empty clicks both retry getFingerInfo.
     */
    private EmptyLayout mEmptyLayout;
    // 订单id
    private String mOrderId;
    // 录入途径
    private Integer mEnterType;
    // 适配器
    private ReviewCollectionAdapter mAdapter;
    // 网络数据
    private List<FingerInfoEntity> mEntitys;
    /**
     * Built in initViews, opened by tvUpload, and its right button drives the move to upload.
     */
    private CollectionTipsDialog mCollectionReuniteCompleteTipsDialog;
    /**
     * Horn values from the last server response; refreshData uses them only when no local horn
     * value is stored for the order.
     */
    private String mLeftHorn, mRightHorn;

    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_ENTER_TYPE = "param_enter_type";

    /**
     * Starts this screen with the order id and entry type as extras; initParams reads them back
     * under the same keys.
     */
    public static void showActivity(Activity activity, String orderId, int enterType) {
        final Intent intent = new Intent(activity, ReviewCollectionActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_review_collection;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            // A missing entry-type extra falls back to 1, so only an explicit 2 takes the
            // server-fetch path in bindData and the extra check in assertUpdateInfo.
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, 1);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered here so reviewCollectionChanged can rebuild the grid; onDestroy unregisters
        // it to keep the bus from holding a finished activity.
        EventBus.getDefault().register(this);

        mEmptyLayout = new EmptyLayout(this, llContailer, 0);

        mCollectionReuniteCompleteTipsDialog = new CollectionTipsDialog(this);
        mCollectionReuniteCompleteTipsDialog.setTipsFlag(R.mipmap.icon_custom_success_flag_dialog);
        mCollectionReuniteCompleteTipsDialog.setTipsMsg("我已经全部复核完成");

        // Two columns pair up the finger cells that refreshData orders left and right, plus the
        // two horn cells at the end.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new ReviewDecoration(this));

        mAdapter = new ReviewCollectionAdapter(this);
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

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getFingerInfo();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getFingerInfo();
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollectionReuniteCompleteTipsDialog.show();
            }
        });

        mCollectionReuniteCompleteTipsDialog.setListener(new CustomTipsDialog.OnCustomTipsListener() {
            @Override
            public void defaultLeftNavigationClicked(View v, int flag) {

            }

            @Override
            public void defaultRightNavigationClicked(View v, int flag) {

                // Upload goes ahead only when assertUpdateInfo allows it; otherwise the dialog
                // stays and a toast explains why.
                if (assertUpdateInfo()) {

                    // Removes CollectionCompleteActivity from AppManager's tracked stack before
                    // the upload screen opens, then this screen finishes.
                    AppManager.getInstance().remove(CollectionCompleteActivity.class);
                    UploadIngActivity.showActivity(ReviewCollectionActivity.this, mOrderId, mEnterType);
                    ReviewCollectionActivity.this.finish();
                }
            }

            @Override
            public void defaultNavigationClicked(View v, int flag) {

                mCollectionReuniteCompleteTipsDialog.dismiss();
            }

            @Override
            public void dismiss() {

            }
        });

        mAdapter.setListener(new ReviewCollectionAdapter.OnReviewItemListener() {
            @Override
            public void onClickItem(View view, int position, int fingerPosition, ReviewFinger finger, List<ReviewFinger> fingerList) {

                // Type 0 is a finger cell and opens the preview at the tapped adapter position;
                // types 1 and 2 are the two horn cells, and each passes both horn values with its
                // own mode.
                int type = finger.getType();
                if (type == 0) {

                    ReviewPreviewActivity.showActivity(ReviewCollectionActivity.this, mOrderId, position,
                            mEntitys == null ? null : new Gson().toJson(mEntitys), mEnterType);
                } else if (type == 1) {

                    AdtHornActivity.showActivity(ReviewCollectionActivity.this, mOrderId, mEnterType, finger.getLeft(),
                            finger.getRight(), 1);
                } else if (type == 2) {

                    AdtHornActivity.showActivity(ReviewCollectionActivity.this, mOrderId, mEnterType, finger.getLeft(),
                            finger.getRight(), 2);
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        // Only entry type 2 with at least one cached defect entry for the order asks the server;
        // every other case builds the grid from local data straight away.
        if (mEnterType == 2) {

            List<CollectionCacheUtil.DefectFingerprint> fingerPositionArray = CollectionCacheUtil.getInstance(this).defectAllFingerprint(mOrderId);
            if (fingerPositionArray.size() > 0) {

                getFingerInfo();
            } else {

                refreshData();
            }
        } else {

            refreshData();
        }
    }

    private void getFingerInfo() {
        // The loading state covers the grid until one of the callbacks below switches it to
        // content, error or empty.
        mEmptyLayout.showLoading();

        final Map<String, String> paramsMap = new ArrayMap<>(3);
        paramsMap.put("orderId", mOrderId);

        AutoNetUtil.doGet("/api/order/getOrderFingerInfo", paramsMap, new FingerInfoCallback());
    }

    private class FingerInfoCallback extends AbsAutoNetCallback<FingerInfoResponse, FingerInfoResponse> {

        @Override
        public boolean handlerBefore(FingerInfoResponse fingerInfoResponse, FlowableEmitter emitter) {
            List<FingerInfoEntity> data = fingerInfoResponse.getData();
            if (data != null && !data.isEmpty()) {

                emitter.onNext(fingerInfoResponse);
            } else {

                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(FingerInfoResponse fingerInfo) {
            super.onSuccess(fingerInfo);

            // Stores the entities and horns and rebuilds the grid before the content state is
            // revealed.
            handlerNetFingerInfo(fingerInfo.getData(), fingerInfo.getHorn());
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

    private void refreshData() {
        List<ReviewFinger> fingers = new ArrayList<>();
        // The order alternates p and 9 - p, so each two-column row pairs position 0 with 9, 1 with
        // 8, and so on down to 4 with 5.
        int[] positionArray = new int[]{0, 9, 1, 8, 2, 7, 3, 6, 4, 5};
        for (int i = 0; i < 10; i++) {

            ReviewFinger reviewFinger = new ReviewFinger();
            // Ten finger cells are built, and two horn cells are appended after the loop, so the
            // adapter always gets twelve items.
            reviewFinger.setType(0);
            fingers.add(reviewFinger);

            int fingerPosition = positionArray[i];
            reviewFinger.setPosition(fingerPosition);

            // 先看本地
            reviewFinger.setLocal(true);
            String fingerName = CollectionConstant.getFingerName(fingerPosition);
            reviewFinger.setFlag(fingerName);
            // 是否拍过手指
            Bitmap bitmap = CollectionCacheUtil.getInstance(this).get(mOrderId, fingerPosition);
            reviewFinger.setBitmap(bitmap);

            // No cached bitmap means the cell is marked non-local; it then takes the finger name
            // and image URL from the server entry whose finger matches this position's flag, if
            // there is one.
            if (bitmap == null) {
                reviewFinger.setLocal(false);
                // 没有图片，去网络数据找
                FingerInfoEntity finerInfo = getFinerInfo(mEntitys, CollectionConstant.getFingerFlag(fingerPosition));
                if (finerInfo != null) {
                    reviewFinger.setFinger(finerInfo.getFinger());
                    reviewFinger.setImageUrl(finerInfo.getImageUrl());
                }
            }
        }

        String leftHorn = AdtHornLocalUtil.getLeftHorn(mOrderId);
        String rightHorn = AdtHornLocalUtil.getRightHorn(mOrderId);
        // The local horn value wins; the server value is used only when the local one is null or
        // empty.
        if (TextUtils.isEmpty(leftHorn)) {

            leftHorn = mLeftHorn;
        }

        if (TextUtils.isEmpty(rightHorn)) {

            rightHorn = mRightHorn;
        }

        // Both horn cells carry both values and differ only in type, which the click handler turns
        // into mode 1 or 2.
        ReviewFinger leftReviewFinger = new ReviewFinger();
        fingers.add(leftReviewFinger);
        leftReviewFinger.setType(1);
        leftReviewFinger.setLeft(leftHorn);
        leftReviewFinger.setRight(rightHorn);

        ReviewFinger rightReviewFinger = new ReviewFinger();
        fingers.add(rightReviewFinger);
        rightReviewFinger.setType(2);
        rightReviewFinger.setRight(rightHorn);
        rightReviewFinger.setLeft(leftHorn);

        // Replaces the whole list rather than patching it, so each call fully reflects the current
        // cache and server state.
        mAdapter.replaceAll(fingers);
    }

    /**
     * Linear search that returns the first entity whose finger equals the given flag, or null when
     * the list is null, empty or has no match.
     */
    private FingerInfoEntity getFinerInfo(List<FingerInfoEntity> entities, String finger) {
        if (entities != null && !entities.isEmpty()) {
            for (FingerInfoEntity entity : entities) {

                if (finger.equals(entity.getFinger())) {

                    return entity;
                }
            }
        }

        return null;
    }

    private void handlerNetFingerInfo(List<FingerInfoEntity> entity, HornEntity horn) {

        // Must be set before refreshData runs, since that method reads mEntitys and the horn
        // fields to fill cells that have no local data.
        mEntitys = entity;
        mLeftHorn = horn.getLeft();
        mRightHorn = horn.getRight();
        refreshData();
    }

    /**
     * Runs on the main thread because refreshData touches the adapter; any posted change rebuilds
     * the whole grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reviewCollectionChanged(ReviewCollectionChangedEvent event) {

        refreshData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns false only for entry type 2 when the cache holds at least ten defect entries and
     * both local horn values are empty; for example, 10 defect entries with no horns stored blocks
     * the upload with a toast, while 9 entries always passes.
     */
    private boolean assertUpdateInfo() {

        boolean result = true;

        if (2 == mEnterType) {

            List<CollectionCacheUtil.DefectFingerprint> fingerPositionArray = CollectionCacheUtil.getInstance(this).defectAllFingerprint(mOrderId);
            if (fingerPositionArray.size() >= 10) {

                String leftHorn = AdtHornLocalUtil.getLeftHorn(mOrderId);
                String rightHorn = AdtHornLocalUtil.getRightHorn(mOrderId);
                if (TextUtils.isEmpty(leftHorn) && TextUtils.isEmpty(rightHorn)) {

                    SingletonToastUtil.showLongToast("未检测到任何数据");
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * One grid cell: type 0 is a finger with a position, a display flag and either a cached bitmap
     * (local true) or server finger and URL data; types 1 and 2 are horn cells that use only left
     * and right.
     */
    public static class ReviewFinger {
        private int position;
        private Bitmap bitmap;
        private String flag;
        private String finger;
        private boolean isLocal;
        private String imageUrl;
        private int type;
        private String left, right;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
