/*
 * Shows the per-finger interpretation records of one order in a two-column grid for review, then
 * passes control to the preview or upload screens. Records come from InterpretationDataUtil and
 * are put into a fixed position order by changePosition. Locally cached LRC, texture and RRC
 * values are laid over them before the list goes to the adapter. A
 * ReviewInterpretationChagnedEvent reapplies that overlay to the held list without fetching again.
 * registerListener uses the empty layout, dialog and adapter built in initViews, so it must run
 * after initViews.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.base.BaseCommonAdapter;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.widget.CustomTipsDialog;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.google.gson.Gson;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.adapter.ReviewInterpretationAdapter;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.decoration.ReviewDecoration;
import com.valretor.adt.collection.util.InterpretationCacheUtil;
import com.valretor.adt.collection.util.InterpretationDataUtil;
import com.valretor.adt.collection.widget.InterpretationTipsDialog;
import com.valretor.adt.event.ReviewInterpretationChagnedEvent;
import com.valretor.adt.util.HandlerError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 复核解析开始
 */
public class ReviewInterpretationActivity extends BaseAdtActivity {

    /**
     * Extra keys shared by showActivity and initParams; the preview screen uses the same strings
     * for its own extras.
     */
    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_ENTER_TYPE = "param_enter_type";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContailer)
    LinearLayout llContailer;
    /**
     * Built in initViews around llContailer; it switches between the loading, content, error and
     * empty states, and its retry listeners refetch.
     */
    private EmptyLayout mEmptyLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvUpload)
    TextView tvUpload;

    /**
     * Order number that keys every InterpretationCacheUtil lookup and is forwarded to the preview
     * and upload screens.
     */
    private String mOrderId;
    /**
     * Boxed; initParams sets it to 1 when the extra is absent, and it is forwarded unchanged to
     * the next screens.
     */
    private Integer mEnterType;
    /**
     * The reordered list from changePosition; refreshReviewInterpretationInfo edits its elements
     * in place, so the event handler can re-overlay without refetching.
     */
    private List<InterpretationDataUtil.InterpretationData> mInterpretationData;
    private ReviewInterpretationAdapter mAdapter;
    private InterpretationTipsDialog mInterpretationReuniteCompleteTipsDialog;

    /**
     * 复核解析开始
     *
     * @param activity  activity
     * @param orderId   单据号
     * @param enterType 进入类型
     */
    public static void showActivity(Activity activity, String orderId, int enterType) {
        Intent intent = new Intent(activity, ReviewInterpretationActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_review_interpretation;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            // If the extra is absent, the enter type defaults to 1.
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, 1);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Registering here lets reviewInterpretationChanged receive events on the main thread
        // while this screen exists.
        EventBus.getDefault().register(this);

        mEmptyLayout = new EmptyLayout(this, llContailer, 0);

        mInterpretationReuniteCompleteTipsDialog = new InterpretationTipsDialog(this);
        mInterpretationReuniteCompleteTipsDialog.setTipsFlag(R.mipmap.icon_custom_success_flag_dialog);
        mInterpretationReuniteCompleteTipsDialog.setTipsMsg("我已经全部复核完成");

        // Two columns, so changePosition's order fills the grid row by row in pairs.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new ReviewDecoration(this));

        mAdapter = new ReviewInterpretationAdapter(this);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case R.id.left_layout:
                        finish();
                        break;
                }
            }
        });

        // The error and empty states both retry by running the full fetch again.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getInterpretationInfo();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getInterpretationInfo();
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterpretationReuniteCompleteTipsDialog.show();
            }
        });

        mInterpretationReuniteCompleteTipsDialog.setListener(new CustomTipsDialog.OnCustomTipsListener() {
            @Override
            public void dismiss() {

            }

            @Override
            public void defaultLeftNavigationClicked(View v, int whichNavigation) {

            }

            @Override
            public void defaultRightNavigationClicked(View v, int whichNavigation) {
                // Drops InterpretationCompleteActivity from AppManager before opening the upload
                // screen, and finishing this one keeps back navigation from returning here.
                AppManager.getInstance().remove(InterpretationCompleteActivity.class);
                UploadIngInterpretationActivity.showActivity(ReviewInterpretationActivity.this, mOrderId, mEnterType);
                finish();
            }

            @Override
            public void defaultNavigationClicked(View v, int whichNavigation) {
                // This navigation only closes the dialog and leaves the screen unchanged.
                mInterpretationReuniteCompleteTipsDialog.dismiss();
            }
        });

        mAdapter.setOnItemOptListener(new BaseCommonAdapter.OnItemOptListener<InterpretationDataUtil.InterpretationData>() {
            @Override
            public void onOpt(View view, InterpretationDataUtil.InterpretationData entity, int optionType, int position) {
                // The whole adapter list is sent as JSON, and the tapped index becomes the preview
                // pager's start page; this works because the pager is built from that same list.
                List<InterpretationDataUtil.InterpretationData> data = mAdapter.getDatas();
                ReviewInterpretationPreviewActivity.showActivity(ReviewInterpretationActivity.this, mOrderId, position, new Gson().toJson(data), mEnterType);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        getInterpretationInfo();
    }

    private void getInterpretationInfo() {
        // The loading state stays until the callback shows content, error or empty.
        mEmptyLayout.showLoading();
        InterpretationDataUtil.getInterpretationData(mEnterType, mOrderId, new ReviewInterpretationInfoCallback());
    }

    private void handlerNetFingerInfo(List<InterpretationDataUtil.InterpretationData> interpretationData) {
        // changePosition returns null for a null or empty list, and refresh then clears the
        // adapter.
        mInterpretationData = changePosition(interpretationData);
        refreshReviewInterpretationInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reviewInterpretationChanged(ReviewInterpretationChagnedEvent event) {
        refreshReviewInterpretationInfo();
    }

    /**
     * Fills each record from the local cache for this order and finger, then replaces the
     * adapter's contents; with no records it only clears the adapter.
     */
    private void refreshReviewInterpretationInfo() {
        if (mInterpretationData == null || mInterpretationData.isEmpty()) {
            mAdapter.clear();
        } else {
            for (InterpretationDataUtil.InterpretationData data : mInterpretationData) {
                String finger = data.getFinger();

                String lrc = InterpretationCacheUtil.getInterpretationLrc(mOrderId, finger);
                String fcode = InterpretationCacheUtil.getInterpretationFingerprintTexture(mOrderId, finger);
                String rrc = InterpretationCacheUtil.getInterpretationRrc(mOrderId, finger);

                // A cached value replaces the fetched one only when it is non-empty; otherwise the
                // fetched value stays.
                if (!TextUtils.isEmpty(lrc)) {
                    data.setLrc(lrc);
                }

                // A cached texture also resets the texture name from GRAIN_TYPE and the
                // second-level name from the cache.
                if (!TextUtils.isEmpty(fcode)) {
                    data.setFcode(fcode);
                    data.setFcodeName(CollectionConstant.GRAIN_TYPE.get(fcode));

                    String secondFingerprintTexture = InterpretationCacheUtil.getSecondFingerprintTexture(mOrderId, finger);
                    data.setSecondLevelCodeName(secondFingerprintTexture);
                } else {
                    // Falls back to the record's own texture so the name lookup below can still
                    // fill a missing name.
                    fcode = data.getFcode();
                }

                if (!TextUtils.isEmpty(rrc)) {
                    data.setRrc(rrc);
                }

                String fcodeName = data.getFcodeName();
                // The name is derived only when still empty, so a name set from the cache above is
                // not overwritten.
                if (TextUtils.isEmpty(fcodeName)) {
                    if (!TextUtils.isEmpty(fcode)) {
                        String fcodeFlag = CollectionConstant.GRAIN_TYPE.get(fcode);
                        data.setFcodeName(fcodeFlag);
                    }
                }
            }
            mAdapter.replaceAll(mInterpretationData);
        }
    }

    /**
     * 逻辑位置转物理位置
     *
     * @param entities
     * @return
     */
    private List<InterpretationDataUtil.InterpretationData> changePosition(List<InterpretationDataUtil.InterpretationData> entities) {
        // Builds a new list in the order of positions: with 3 records the loop looks up positions
        // 0, 9 and 1, in that order. Each found record gets its physical position stored, which
        // the preview later sends on for re-collection. There are only ten slots, so the input
        // must hold at most ten records.
        if (entities != null && !entities.isEmpty()) {
            int size = entities.size();
            List<InterpretationDataUtil.InterpretationData> newDatas = new ArrayList<>(size);
            int[] positions = {0, 9, 1, 8, 2, 7, 3, 6, 4, 5};
            for (int i = 0; i < size; i++) {
                int position = positions[i];
                // Maps the physical position to the finger string that findInterpretation compares
                // against.
                String fingterFlag = CollectionConstant.getFingerFlag(position);
                InterpretationDataUtil.InterpretationData findData = findInterpretation(entities, fingterFlag);
                if (findData != null) {
                    findData.setPosition(position);
                    newDatas.add(findData);
                }
            }
            return newDatas;
        }
        return null;
    }


    /**
     * 数据查询
     *
     * @param entities
     * @param fingter
     * @return
     */
    private InterpretationDataUtil.InterpretationData findInterpretation(List<InterpretationDataUtil.InterpretationData> entities, String fingter) {
        InterpretationDataUtil.InterpretationData data = null;
        for (InterpretationDataUtil.InterpretationData entity : entities) {
            // Every entity's finger must be non-null; among duplicates the first match wins, and
            // null is returned when nothing matches.
            if (entity.getFinger().equals(fingter)) {
                data = entity;
                break;
            }
        }
        return data;
    }

    /**
     * 采集信息结果回调
     */
    private class ReviewInterpretationInfoCallback implements InterpretationDataUtil.InterpretationDataCallback {

        @Override
        public void onSuccess(List<InterpretationDataUtil.InterpretationData> interpretationData) {
            // The list is processed before the content state is shown, so the grid is filled when
            // it becomes visible.
            handlerNetFingerInfo(interpretationData);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable errorTag) {
            // HandlerError reports the failure, then the error view lets the user retry.
            HandlerError.handlerError(errorTag);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            // The empty view also retries through getInterpretationInfo.
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }
}
