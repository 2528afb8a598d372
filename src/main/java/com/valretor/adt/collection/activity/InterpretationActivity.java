/*
 * Runs the per-finger interpretation screen. For each finger, LRC, RRC and texture values are
 * picked from popups, written to InterpretationCacheUtil under the order id and current finger,
 * and echoed into three bottom-bar labels. Starting values come from a JSON list passed in the
 * intent and decoded in initParams, or else from an InterpretationDataUtil fetch.
 * decomposeInterpretationInfo splits each entry into a finger/image entity for the main view and a
 * value entity used for prefill. updateInterpretationInfo rebuilds the labels for the finger at
 * mPosition, with cached values overriding fetched ones, and leaving early goes through a
 * confirmation dialog.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.CustomTipsDialog;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valretor.adt.R;
import com.valretor.adt.collection.base.BaseCollectionActivity;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.response.OrderInterpretationInfoEntity;
import com.valretor.adt.collection.util.InterpretationCacheUtil;
import com.valretor.adt.collection.util.InterpretationDataUtil;
import com.valretor.adt.collection.widget.FingerprintTexturePop;
import com.valretor.adt.collection.widget.InterpretationTipsDialog;
import com.valretor.adt.collection.widget.LrcRrcValueSelectorPop;
import com.valretor.adt.collection.widget.NoPassageDialog;
import com.valretor.adt.collection.widget.SecondLevelFingerprintTexturePop;
import com.valretor.adt.collection.widget.fingerprint.FingerprintIntepretationMainView;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.event.ReviewInterpretationChagnedEvent;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds on BaseCollectionActivity, which supplies mOrderId, mPosition, mEnterType, titleBar,
 * viewNumPointer, viewFingerprintMain and rlContainer; the overridden hooks add this screen's
 * views, popups and listeners on top of it.
 */
public class InterpretationActivity extends BaseCollectionActivity {

    /**
     * The three labels are found in structureBottomNavigation. Their text has the form
     * "LRC/value", "RRC/value" and "finger/texture", with "?" when unset, and the selected state
     * is set when a value is shown.
     */
    TextView tvLrcValue;
    TextView tvFingerprintTypeName;
    TextView tvRrcValue;

    private EmptyLayout mEmptyLayout;

    private FingerprintTexturePop mFingerprintTexturePop;
    private LrcRrcValueSelectorPop mLrcPop;
    private LrcRrcValueSelectorPop mRrcPop;
    private SecondLevelFingerprintTexturePop mSecondLevelFingerprintTexturePop;
    private NoPassageDialog mNoPassageDialog;
    private InterpretationTipsDialog mTipsDialog;

    /**
     * Set only by the tips dialog's right button, just before finish; onKeyDown lets the back key
     * through once it is true.
     */
    private boolean isCanBack;
    /**
     * Both lists are filled in the same loop, so they share size and order with the source data;
     * they stay null until intent data or a fetch arrives.
     */
    private List<FingerInfoEntity> mFingerInfoEntities;
    private List<OrderInterpretationInfoEntity> mInterpretationInfoEntities;

    /**
     * Intent extra key for the JSON list of InterpretationData entries read back in initParams.
     */
    private static final String PARAM_INTERPRETATION_INFO = "param_interpretation_info";

    /**
     * Order id, position and enter type go under the base class's keys. An empty
     * interpretationJson makes initParams decode nothing, so bindData falls back to fetching.
     */
    public static void showActivity(Activity activity, String orderId, String interpretationJson, int position, int type) {
        Intent intent = new Intent(activity, InterpretationActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_POSITION, position);
        intent.putExtra(PARAM_ENTER_TYPE, type);
        intent.putExtra(PARAM_INTERPRETATION_INFO, interpretationJson);
        activity.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            String jsonIntepretationInfoEntity = intent.getStringExtra(PARAM_INTERPRETATION_INFO);
            if (!TextUtils.isEmpty(jsonIntepretationInfoEntity)) {
                Gson gson = new Gson();
                // Gson needs the TypeToken to keep the generic element type; without it the list
                // elements would not be InterpretationData. Malformed JSON throws here.
                List<InterpretationDataUtil.InterpretationData> interpretationInfo = gson.fromJson(jsonIntepretationInfoEntity, new TypeToken<List<InterpretationDataUtil.InterpretationData>>() {
                }.getType());
                decomposeInterpretationInfo(interpretationInfo);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // EmptyLayout wraps rlContainer to switch between loading, error, empty and content
        // states; its error and empty clicks refetch.
        mEmptyLayout = new EmptyLayout(this, rlContainer, 0);
        // Set unconditionally first, so enter types other than 5, 6 and 7 keep this default title.
        titleBar.setCenterTitle("数据判读");
        if (mEnterType == 5) {
            titleBar.setCenterTitle("数据判读");
        } else if (mEnterType == 6) {
            titleBar.setCenterTitle("重新判读");
        } else if (mEnterType == 7) {
            titleBar.setCenterTitle("复核判读");
        }

        mTipsDialog = new InterpretationTipsDialog(this);
        mTipsDialog.setTipsFlag(R.mipmap.icon_custom_warning_flag_dialog);
        mTipsDialog.setTipsMsg("确定要中断后续判读?");
        mTipsDialog.setDefaultLeftNavigationTextSize(20);
        mTipsDialog.setDefaultRightNavigationTextSize(20);
        // Only enter type 5 turns on the dialog's second tips line.
        if (mEnterType == 5) {
            mTipsDialog.openSecondTips();
        }

        mNoPassageDialog = new NoPassageDialog(this);

        mLrcPop = new LrcRrcValueSelectorPop(this, 1);
        mRrcPop = new LrcRrcValueSelectorPop(this, 2);
        mFingerprintTexturePop = new FingerprintTexturePop(this);
        mSecondLevelFingerprintTexturePop = new SecondLevelFingerprintTexturePop(this);

        // The pointer always starts at index 0, whatever position the intent carried.
        mPosition = 0;
        viewNumPointer.setSelectNumPointer(mPosition);

        refreshInterpretationCompletedFlag();

        // In review or redo mode the pointer is then moved to the base class's
        // mNeedAutoSwitchPosition, overriding the index 0 set just above.
        if (isReviewInterpretation() || isAgainInterpretation()) {
            viewNumPointer.setSelectNumPointer(mNeedAutoSwitchPosition);
        }
    }

    @Override
    protected void structureBottomNavigation(ViewGroup parent) {
        // The lookups below use the activity's findViewById, so they must run after the inflated
        // bar has been added to parent.
        View navigtion = View.inflate(this, R.layout.view_interpretation_navigation, null);
        parent.addView(navigtion);
        tvLrcValue = (TextView) findViewById(R.id.tvLrcValue);
        tvFingerprintTypeName = (TextView) findViewById(R.id.tvFingerprintTypeName);
        tvRrcValue = (TextView) findViewById(R.id.tvRrcValue);

        // Runs at once so the bottom bar reflects the cached completion state before any selection
        // is made.
        refreshBottomInterpretationCompleteNavigation();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Only in create mode does the back button ask first: the message depends on
                // whether any defects remain, and the joined defect list becomes the second tips
                // line. Otherwise the screen closes directly.
                if (viewId == R.id.left_layout) {
                    if (InterpretationActivity.this.isCreateInterpretation()) {
                        String defect = getSimpleDefectInfo();
                        mTipsDialog.setTipsMsg(TextUtils.isEmpty(defect) ? "确定要中断后续判读?" : "您尚未完成全部判读");
                        mTipsDialog.setSecondTips(defect);
                        mTipsDialog.show();
                    } else
                        finish();
                }
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
               // The empty and error states both retry by running the same fetch again.
               getInterpretation();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getInterpretation();
            }
        });

        mTipsDialog.setListener(new CustomTipsDialog.OnCustomTipsListener() {
            @Override
            public void dismiss() {

            }

            @Override
            public void defaultLeftNavigationClicked(View v, int flag) {

            }

            @Override
            public void defaultRightNavigationClicked(View v, int flag) {
                // isCanBack is set before finish so that any back key reaching onKeyDown while
                // closing is passed on rather than reopening the dialog.
                isCanBack = true;
                finish();
            }

            @Override
            public void defaultNavigationClicked(View v, int flag) {
                // The other dialog buttons only dismiss, which keeps the user on the screen.
                mTipsDialog.dismiss();
            }
        });

        tvLrcValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLrcPop.show(tvLrcValue);
            }
        });

        tvRrcValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRrcPop.show(tvRrcValue);
            }
        });

        tvFingerprintTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFingerprintTexturePop.show(tvFingerprintTypeName);
            }
        });


        mLrcPop.setListener(new WheelView.OnWheelItemSelectedListener<LrcRrcValueSelectorPop.LrcRrcValue>() {
            @Override
            public void onItemSelected(int position, LrcRrcValueSelectorPop.LrcRrcValue lrcValue) {
                // Position -1 means no value: the cached LRC for the current finger is cleared and
                // the label reset. This branch leaves the popup open and does not recompute
                // completion.
                if (position == -1) {
                    InterpretationCacheUtil.clearInterpretationLrc(mOrderId, getCurrentFinger());
                    tvLrcValue.setSelected(false);
                    tvLrcValue.setText("LRC/?");
                } else {
                    // The value is saved under the order id and current finger before the
                    // refreshes run, because they read the cache. For example, picking "12" shows
                    // "LRC/12".
                    String defaultLrcValue = lrcValue.getValue();
                    InterpretationCacheUtil.saveInterpretationLrc(mOrderId, getCurrentFinger(), defaultLrcValue);
                    tvLrcValue.setSelected(true);
                    tvLrcValue.setText("LRC/" + defaultLrcValue);

                    refreshInterpretationCompletedFlag();
                    refreshBottomInterpretationCompleteNavigation();
                    InterpretationActivity.this.noticeChanged();
                    mLrcPop.dismiss();
                }
            }
        });

        // A texture without second-level options is committed at once, and any earlier
        // second-level choice for the finger is cleared. Otherwise the second-level popup is
        // loaded with the item, its first entry is preselected, and it is shown only while the
        // first popup is on screen.
        mFingerprintTexturePop.addListener(new WheelView.OnWheelItemSelectedListener<FingerprintTexturePop.FingerprintTexture>() {
            @Override
            public void onItemSelected(int position, FingerprintTexturePop.FingerprintTexture item) {
                if (item != null) {
                    List<String> fingerprintTextures = item.getSecondLevelFingerprintTexture();
                    if (fingerprintTextures == null || fingerprintTextures.isEmpty()) {
                        handleSureFingerprintTexture(item);
                        InterpretationCacheUtil.clearSecondFingerprintTexture(mOrderId, getCurrentFinger());
                        refreshInterpretationCompletedFlag();
                    } else {
                        mSecondLevelFingerprintTexturePop.setData(item);
                        mSecondLevelFingerprintTexturePop.selected(0);
                        if (mFingerprintTexturePop.isShowing()) {
                            mSecondLevelFingerprintTexturePop.show(tvFingerprintTypeName);
                        }
                    }
                }
            }
        });

        mSecondLevelFingerprintTexturePop.setCallback(new SecondLevelFingerprintTexturePop.OnSelectedCallback() {
            @Override
            public void selected(View view, FingerprintTexturePop.FingerprintTexture firstLevelFingerprintTexture, String info) {
                // Commits the first-level abbreviation through handleSureFingerprintTexture, then
                // stores the second-level info alongside it for the same finger.
                handleSureFingerprintTexture(firstLevelFingerprintTexture);
                InterpretationCacheUtil.saveSecondInterpretationFingerprintTexture(mOrderId, getCurrentFinger(), info);
                InterpretationActivity.this.noticeChanged();
                mSecondLevelFingerprintTexturePop.dismiss();
                refreshInterpretationCompletedFlag();
            }
        });

        mRrcPop.setListener(new WheelView.OnWheelItemSelectedListener<LrcRrcValueSelectorPop.LrcRrcValue>() {
            @Override
            public void onItemSelected(int position, LrcRrcValueSelectorPop.LrcRrcValue rrcValue) {
                // Mirrors the LRC listener: -1 clears the cached RRC and resets the label, and any
                // other position saves, refreshes, notifies and dismisses.
                if (position == -1) {
                    InterpretationCacheUtil.clearInterpretationRrc(mOrderId, getCurrentFinger());
                    tvRrcValue.setSelected(false);
                    tvRrcValue.setText("RRC/?");
                } else {

                    String defaultRrcValue = rrcValue.getValue();
                    InterpretationCacheUtil.saveInterpretationRrc(mOrderId, getCurrentFinger(), defaultRrcValue);

                    tvRrcValue.setSelected(true);
                    tvRrcValue.setText("RRC/" + defaultRrcValue);

                    refreshInterpretationCompletedFlag();
                    refreshBottomInterpretationCompleteNavigation();
                    InterpretationActivity.this.noticeChanged();
                    mRrcPop.dismiss();
                }
            }
        });


        // Both value popups are also registered on the texture popup, so texture selections reach
        // their WheelView item listeners as well as the one above.
        mFingerprintTexturePop.addListener(mRrcPop);
        mFingerprintTexturePop.addListener(mLrcPop);

        viewFingerprintMain.setClickedListener(new FingerprintIntepretationMainView.OnDetermineClickedListener() {
            @Override
            public void clicked(View view) {
                // The main view's confirm button hands off to handleInterpretationComplete, which
                // checks for missing values.
                handleInterpretationComplete();
            }
        });

        viewFingerprintMain.setNoPassageListener(new FingerprintIntepretationMainView.OnNoPassageClickedListener() {
            @Override
            public void clicked(View view, int flag, FingerInfoEntity fingerInfoEntity) {
                handleNoPass(fingerInfoEntity);
            }
        });

        mNoPassageDialog.setCallback(new NoPassageDialog.OnTraceOrderCallback() {
            @Override
            public void submit(View v, String info, Object objectData) {
                mNoPassageDialog.dismiss();
                // objectData is whatever entity was passed to mNoPassageDialog.show; when it is
                // null a toast is shown and no request is sent.
                if (objectData == null) {
                    SingletonToastUtil.showToast("未获取到指纹信息");
                } else {
                    submitNoPass(info, (FingerInfoEntity) objectData);
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Create mode always fetches. Redo and review reuse the intent data only when both
        // decomposed lists are non-empty, and otherwise fetch.
        if (isCreateInterpretation()) {
            getInterpretation();
        } else if (isAgainInterpretation() || isReviewInterpretation()) {
            if (mInterpretationInfoEntities != null && !mInterpretationInfoEntities.isEmpty()
                    && mFingerInfoEntities != null && !mFingerInfoEntities.isEmpty()) {
                viewFingerprintMain.setFingerInfo(mFingerInfoEntities);
            } else {
                getInterpretation();
            }
        }
        // The first finger was selected in initViews, before the pops listened to each other.
        updateInterpretationInfo();
    }


    /**
     * A null entity gets a toast instead of the dialog, so the dialog is always shown with an
     * entity.
     */
    private void handleNoPass(FingerInfoEntity fingerInfoEntity) {
        if (fingerInfoEntity == null) {
            SingletonToastUtil.showToast("指纹信息获取失败...");
        } else {
            mNoPassageDialog.show(fingerInfoEntity);
        }
    }

    /**
     * A transparent loading state covers the content while the reset runs. The request carries
     * only the order id and the remark, and NoPassageCallback restores the content on failure or
     * an empty reply.
     */
    private void submitNoPass(String info, FingerInfoEntity fingerInfoEntity) {
        mEmptyLayout.setIsLoadingTransparent(true);
        mEmptyLayout.showLoading();
        Map<String, String> params = new ArrayMap<>(4);
        params.put("orderId", mOrderId);
        params.put("remark", info);
        AutoNetUtil.doPost("/api/order/resetOrder", params, new NoPassageCallback());
    }

    /**
     * On success it posts OrderStatusChangedEvent so EventBus subscribers hear of the reset, then
     * closes the screen.
     */
    private class NoPassageCallback implements IAutoNetDataCallBack {

        @Override
        public void onSuccess(Object data) {
            SingletonToastUtil.showToast("操作成功");
            EventBus.getDefault().post(new OrderStatusChangedEvent());
            InterpretationActivity.this.finish();
        }

        @Override
        public void onFailed(Throwable e) {
            HandlerError.handlerError(e);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("操作失败, 请重试...");
            mEmptyLayout.showContent();
        }
    }

    /**
     * Saves the first-level abbreviation for the current finger and shows it as
     * "finger/abbreviation". It then refreshes the completion flag and bottom bar, posts a change
     * notice where the enter type calls for one, and closes the first-level popup.
     */
    private void handleSureFingerprintTexture(FingerprintTexturePop.FingerprintTexture firstLevelFingerprintTexture) {
        String shortTexture = firstLevelFingerprintTexture.getFingerprintTextureAbbreviation();
        InterpretationCacheUtil.saveInterpretationFingerprintTexture(mOrderId, getCurrentFinger(), shortTexture);

        tvFingerprintTypeName.setSelected(true);
        tvFingerprintTypeName.setText(getCurrentFinger() + "/" + shortTexture);

        refreshInterpretationCompletedFlag();

        refreshBottomInterpretationCompleteNavigation();

        InterpretationActivity.this.noticeChanged();

        mFingerprintTexturePop.dismiss();
    }


    /**
     * The fetch is keyed by enter type and order id; InterpretationDataCallback swaps the loading
     * state for content, error or empty.
     */
    private void getInterpretation() {
        mEmptyLayout.showLoading();
        InterpretationDataUtil.getInterpretationData(mEnterType, mOrderId, new InterpretationDataCallback());
    }

    private class InterpretationDataCallback implements InterpretationDataUtil.InterpretationDataCallback {

        /**
         * The lists are rebuilt and handed to the main view before the content is revealed.
         */
        @Override
        public void onSuccess(List<InterpretationDataUtil.InterpretationData> data) {
            refreshInterpretation(data);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable e) {
            HandlerError.handlerError(e);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }


    /**
     * Decomposes the fetched data into both lists, then passes the finger entities to the main
     * view. A null list leaves the earlier lists in place.
     */
    private void refreshInterpretation(List<InterpretationDataUtil.InterpretationData> interpretationData) {
        decomposeInterpretationInfo(interpretationData);
        viewFingerprintMain.setFingerInfo(mFingerInfoEntities);
    }

    /**
     * A null input changes nothing. Otherwise both lists are replaced with one entry per input
     * entry, in the same order, so 10 entries give two lists of 10 matched by index.
     */
    private void decomposeInterpretationInfo(List<InterpretationDataUtil.InterpretationData> interpretationDatas) {
        if (interpretationDatas != null) {
            mFingerInfoEntities = new ArrayList<>(interpretationDatas.size());
            mInterpretationInfoEntities = new ArrayList<>(interpretationDatas.size());

            for (InterpretationDataUtil.InterpretationData interpretationData : interpretationDatas) {

                FingerInfoEntity fingerInfoEntity = new FingerInfoEntity();
                mFingerInfoEntities.add(fingerInfoEntity);
                fingerInfoEntity.setFinger(interpretationData.getFinger());
                fingerInfoEntity.setImageUrl(interpretationData.getImageUrl());

                OrderInterpretationInfoEntity interpretationInfoEntity = new OrderInterpretationInfoEntity();
                mInterpretationInfoEntities.add(interpretationInfoEntity);
                interpretationInfoEntity.setFinger(interpretationData.getFinger());
                interpretationInfoEntity.setLrc(interpretationData.getLrc());
                interpretationInfoEntity.setFcode(interpretationData.getFcode());
                interpretationInfoEntity.setRrc(interpretationData.getRrc());

            }
        }
    }

    /**
     * Resets all three labels to "?" for the finger at mPosition, then layers the values: fetched
     * ones first, cached ones over them. A value is shown only if its popup accepts it.
     */
    private void updateInterpretationInfo() {
        String finger = CollectionConstant.getFingerFlag(mPosition);
        tvLrcValue.setSelected(false);
        tvLrcValue.setText("LRC/?");
        tvRrcValue.setSelected(false);
        tvRrcValue.setText("RRC/?");
        tvFingerprintTypeName.setSelected(false);
        tvFingerprintTypeName.setText(finger + "/?");

        String defaultLrcValue = null;
        String defaultFingerprintTextureCode = null;
        String defaultRrcValue = null;

        // A null result, when no data has arrived or the finger is absent, leaves all three
        // defaults null.
        OrderInterpretationInfoEntity interpretationInfoEntity = getInitialInterpretationData(finger);
        if (interpretationInfoEntity != null) {
            defaultLrcValue = interpretationInfoEntity.getLrc();
            defaultFingerprintTextureCode = interpretationInfoEntity.getFcode();
            defaultRrcValue = interpretationInfoEntity.getRrc();
        }

        // 本地缓存的数据
        String localFingerprintCode = InterpretationCacheUtil.getInterpretationFingerprintTexture(mOrderId, getCurrentFinger());
        if (!TextUtils.isEmpty(localFingerprintCode)) {
            defaultFingerprintTextureCode = localFingerprintCode;
        }

        // setSelected reports whether the popup knows the code. For example, fetched fcode "A"
        // with cached "B" selects B and shows "finger/B", while an unknown or null code leaves
        // "finger/?".
        if (mFingerprintTexturePop.setSelected(defaultFingerprintTextureCode)) {
            tvFingerprintTypeName.setSelected(true);
            tvFingerprintTypeName.setText(finger + "/" + defaultFingerprintTextureCode);
            mFingerprintTexturePop.setSelected(defaultFingerprintTextureCode);
        }

        String locaLrc = InterpretationCacheUtil.getInterpretationLrc(mOrderId, getCurrentFinger());
        String locaRrc = InterpretationCacheUtil.getInterpretationRrc(mOrderId, getCurrentFinger());
        // A cached value wins over the fetched one. With a fetched LRC of "10" and no cache the
        // label shows "LRC/10", and with a cached "12" it shows "LRC/12".
        defaultLrcValue = TextUtils.isEmpty(locaLrc) ? defaultLrcValue : locaLrc;
        defaultRrcValue = TextUtils.isEmpty(locaRrc) ? defaultRrcValue : locaRrc;
        if (!TextUtils.isEmpty(defaultLrcValue) && mLrcPop.selected(defaultLrcValue)) {
            tvLrcValue.setSelected(true);
            tvLrcValue.setText("LRC/" + defaultLrcValue);
        }

        if (!TextUtils.isEmpty(defaultRrcValue) && mRrcPop.selected(defaultRrcValue)) {
            tvRrcValue.setSelected(true);
            tvRrcValue.setText("RRC/" + defaultRrcValue);
        }
    }

    /**
     * Linear search that returns the first entry whose finger equals fingerFlag, or null when the
     * list is absent, empty or has no match. fingerFlag must not be null, since equals is called
     * on it.
     */
    private OrderInterpretationInfoEntity getInitialInterpretationData(String fingerFlag) {
        if (mInterpretationInfoEntities != null && !mInterpretationInfoEntities.isEmpty()) {
            for (OrderInterpretationInfoEntity interpretationInfoEntity : mInterpretationInfoEntities) {
                if (fingerFlag.equals(interpretationInfoEntity.getFinger())) {
                    return interpretationInfoEntity;
                }
            }
        }
        return null;
    }

    /**
     * Joins the cache's short defect list with "、" and drops the trailing separator, so ["a", "b"]
     * gives "a、b" and an empty list gives "". The list returned by the cache must not be null.
     */
    private String getSimpleDefectInfo() {
        String defect = "";
        List<String> defects = InterpretationCacheUtil.getSimpleDefectInfo(mOrderId);
        if (!defects.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (String s : defects) {
                sb.append(s).append("、");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            defect = sb.toString();
        }
        return defect;
    }

    /**
     * Only in create mode: when the cache reports completion for the given flag, the completion
     * screen opens and this one finishes.
     */
    private void checkInterpretationCompletedFollowOpt(String fingerFlag) {
        if (isCreateInterpretation()) {
            boolean isInterpretCompleted = InterpretationCacheUtil.isInterpretationLocalCompleted(fingerFlag);
            if (isInterpretCompleted) {
                InterpretationCompleteActivity.showActivity(InterpretationActivity.this,mOrderId, mEnterType);
                InterpretationActivity.this.finish();
            }
        }
    }


    /**
     * Passes the enter type and the cache's whole-order completion state to the base class's
     * dataChangedNotice, which drives the bottom navigation.
     */
    private void refreshBottomInterpretationCompleteNavigation() {
        dataChangedNotice(mEnterType, InterpretationCacheUtil.isInterpretationLocalCompleted(mOrderId));
    }

    /**
     * With no missing items the completion screen opens and this one finishes. Otherwise an alert
     * lists them joined by ", ", and the loop always leaves a trailing ", " that substring cuts
     * off, so ["x", "y"] gives "x, y".
     */
    private void handleInterpretationComplete() {
        List<String> tips = InterpretationCacheUtil.getDefectInfo(mOrderId);
        int size = tips.size();
        if (size <= 0) {
            InterpretationCompleteActivity.showActivity(this, mOrderId, mEnterType);
            finish();
        } else {
            String sub = "";
            for (String t : tips) {
                sub += t + ", ";
            }
            sub = sub.substring(0, sub.length() - 2);
            new AlertDialog.Builder(this)
                    .setTitle("判读信息缺失")
                    .setMessage(sub)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    }

    /**
     * Only enter types 6 and 7 post ReviewInterpretationChagnedEvent; other types change the cache
     * silently.
     */
    private void noticeChanged() {
        if (mEnterType == 7 || mEnterType == 6) {
            EventBus.getDefault().post(new ReviewInterpretationChagnedEvent());
        }
    }

    /**
     * Runs after the base class handles the click. Types 5 and 6 first write provisional label
     * text, but updateInterpretationInfo then rebuilds all three labels for the finger at
     * mPosition, so its result is what stays on screen.
     */
    @Override
    public void clicked(View v, int flag) {
        super.clicked(v, flag);

        String finger = CollectionConstant.getFingerFlag(mPosition);

        String defaultLrcValue = null;
        String defaultFingerprintTextureCode = null;
        String defaultRrcValue = null;

        System.out.println("123456");

        if (mEnterType == 5) {
            tvLrcValue.setSelected(true);
            tvLrcValue.setText("LRC/?");

            tvRrcValue.setSelected(true);
            tvRrcValue.setText("RRC/?");

            tvFingerprintTypeName.setSelected(true);
            tvFingerprintTypeName.setText(finger + "/?");
        }

        if (mEnterType == 6) {
            OrderInterpretationInfoEntity interpretationInfoEntity = getInitialInterpretationData(finger);
            if (interpretationInfoEntity != null) {
                defaultLrcValue = interpretationInfoEntity.getLrc();
                defaultFingerprintTextureCode = interpretationInfoEntity.getFcode();
                defaultRrcValue = interpretationInfoEntity.getRrc();
            }

            tvLrcValue.setSelected(true);
            tvLrcValue.setText("LRC/" + defaultLrcValue);

            tvFingerprintTypeName.setSelected(true);
            tvFingerprintTypeName.setText(finger + "/" + defaultFingerprintTextureCode);

            tvRrcValue.setSelected(true);
            tvRrcValue.setText("RRC/" + defaultRrcValue);
        }

        updateInterpretationInfo();
    }

    @Override
    protected void handCallback(int position, int hand) {
        // Position and hand are forwarded to the LRC and RRC popups, the texture popup gets only
        // the hand, and the completion flag is then recomputed.
        super.handCallback(position, hand);

        mLrcPop.setHand(position, hand);
        mRrcPop.setHand(position, hand);
        mFingerprintTexturePop.setHand(hand);

        refreshInterpretationCompletedFlag();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys are passed on; the back key only after leaving was confirmed. Otherwise the
        // tips dialog opens and the event is consumed.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || isCanBack) {
            return super.onKeyDown(keyCode, event);
        } else {
            // Only in create mode is the second tips line refreshed with the current defects; the
            // main message is left as it was last set.
            if (isCreateInterpretation())
                mTipsDialog.setSecondTips(getSimpleDefectInfo());
            mTipsDialog.show();
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // The main fingerprint view is recycled before the base class tears the activity down.
        viewFingerprintMain.recycle();
        super.onDestroy();
    }
}
