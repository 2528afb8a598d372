/*
 * Base screen for the fingerprint collection and interpretation pages. A static launcher packs an
 * order id, a starting finger position and an entry type into the Intent, and initParams reads
 * them back into fields. initViews then hands the order id to the fingerprint view and registers
 * both this screen and that view as listeners on the number pointer bar. Each pointer click clamps
 * the position, swaps the finger image and calls the handCallback hook with the hand side, while
 * subclasses fill in that hook and the bottom navigation. The isXxx checks turn the stored entry
 * type into the page mode.
 */
package com.valretor.adt.collection.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.util.InterpretationCacheUtil;
import com.valretor.adt.collection.widget.fingerprint.FingerprintIntepretationMainView;
import com.valretor.adt.widget.numpointerlayout.NumPointerLayout;

/**
 * 采集基类页面
 */

public abstract class BaseCollectionActivity extends BaseAdtActivity implements NumPointerLayout.OnClickNumPointerListener {

    /**
     * Extra keys shared by showActivity, which writes them, and initParams, which reads them;
     * renaming one side alone makes the value fall back to its default.
     */
    protected static final String PARAM_POSITION = "param_position";
    protected static final String PARAM_ORDER_ID = "param_order_id";
    protected static final String PARAM_ENTER_TYPE = "param_enter_type";

    // 0 标识左手
    public static final int TYPE_LEFT_HAND = 0;
    // 1 标识右手
    public static final int TYPE_RIGHT_HEAD = 1;

    @BindView(R.id.titleBar)
    protected BaseTitleBar titleBar;

    @BindView(R.id.rlContainer)
    protected RelativeLayout rlContainer;

    @BindView(R.id.viewNumPointer)
    protected NumPointerLayout viewNumPointer;

    @BindView(R.id.ivmFingerprintPic)
    protected ImageView ivmFingerprintPic;

    @BindView(R.id.viewFingerprintMain)
    protected FingerprintIntepretationMainView viewFingerprintMain;

    @BindView(R.id.flNavigationContainer)
    protected FrameLayout flNavigationContainer;

    protected String mOrderId;
    protected int mNeedAutoSwitchPosition;
    protected int mEnterType;

    /**
     * mFingerprintPic的指纹id列表
     */
    private int[] mFingerprintPics = new int[]{
            R.mipmap.icon_fingerprint_1,
            R.mipmap.icon_fingerprint_2,
            R.mipmap.icon_fingerprint_3,
            R.mipmap.icon_fingerprint_4,
            R.mipmap.icon_fingerprint_5,
            R.mipmap.icon_fingerprint_6,
            R.mipmap.icon_fingerprint_7,
            R.mipmap.icon_fingerprint_8,
            R.mipmap.icon_fingerprint_9,
            R.mipmap.icon_fingerprint_10};

    /**
     * 启动指定的Activity
     *
     * @param context
     * @param cls
     */
    public static void showActivity(Activity context, Class<?> cls, String orderId, int enterType) {
        // Delegates with a starting finger position of 0, the first left-hand finger.
        showActivity(context, cls, orderId, 0, enterType);
    }

    /**
     * 启动指定的Activity
     *
     * @param context
     * @param cls
     * @param needAutoSwitchPosition 需要自动切换到的指纹(0-9)
     */
    public static void showActivity(Activity context, Class<?> cls, String orderId, int needAutoSwitchPosition, int enterType) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_POSITION, needAutoSwitchPosition);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_base_collection;
    }

    @CallSuper
    @Override
    protected void initParams() {
        super.initParams();

        // Missing extras fall back to 0 and the order id stays null; an entry type of 0 matches
        // none of the isXxx checks, which cover only 1 to 8.
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            mNeedAutoSwitchPosition = intent.getIntExtra(PARAM_POSITION, 0);
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, 0);
        }
    }

    @CallSuper
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Relies on mOrderId having already been read by initParams, otherwise the view receives
        // null.
        viewFingerprintMain.setOrderSign(mOrderId);
        // Both this screen and the fingerprint view are told of each pointer click; this screen's
        // part is handled in clicked below.
        viewNumPointer.addPointerListener(this);
        viewNumPointer.addPointerListener(viewFingerprintMain);
        // Subclasses add their own bottom bar into this container through the hook; the default
        // does nothing.
        structureBottomNavigation(flNavigationContainer);
    }

    @CallSuper
    @Override
    public void clicked(View view, int position) {
        // Clamps into 0..9 so the ten-entry image array is never indexed out of range: position 12
        // becomes 9 and shows icon_fingerprint_10, and -3 becomes 0.
        mPosition = Math.min(mFingerprintPics.length - 1, Math.max(0, position));
        ivmFingerprintPic.setImageResource(mFingerprintPics[mPosition]);
        // Positions 0-4 count as left hand and 5-9 as right hand, so 7 passes TYPE_RIGHT_HEAD and
        // 4 passes TYPE_LEFT_HAND.
        handCallback(mPosition, mPosition > 4 ? TYPE_RIGHT_HEAD : TYPE_LEFT_HAND);
    }

    protected void refreshInterpretationCompletedFlag() {
        // Index i of the cached array is pointer i; a value of 1 sets its completed flag and any
        // other value clears it, while an empty array leaves the bar unchanged.
        int[] localCompletedInfo = InterpretationCacheUtil.getInterpretationLocalCompletedInfo(mOrderId);
        for (int i = 0, length = localCompletedInfo.length; i < length; i++) {
            viewNumPointer.setSelectNumFlag(i, localCompletedInfo[i] == 1);
        }
    }

    /**
     * Last clamped position from clicked, 0 until the first click; getCurrentFinger reads it.
     */
    protected int mPosition;

    /**
     * 收到手部的回调
     *
     * @param position
     * @param hand     是左手还是右手
     */
    protected void handCallback(int position, int hand) {

    }

    /**
     * 底部导航栏的构建
     *
     * @param container
     */
    protected void structureBottomNavigation(ViewGroup container) {
    }

    /**
     * 获取当前的指纹id flag
     *
     * @return
     */
    protected String getCurrentFinger() {
        // Maps the current position to a finger flag, e.g. position 6 gives "R4" and position 0
        // gives "L1".
        return CollectionConstant.getFingerFlag(mPosition);
    }

    /**
     * 是否新增采集
     *
     * @return
     */
    protected boolean isCreateCollection() {
        // Entry types 1 to 8 each match exactly one of these checks; the value comes from the
        // enterType passed to showActivity.
        return mEnterType == 1;
    }

    /**
     * 重新采集
     *
     * @return
     */
    protected boolean isAgainCollection() {
        return mEnterType == 2;
    }

    /**
     * 复核
     *
     * @return
     */
    protected boolean isReviewCollection() {
        return mEnterType == 3;
    }

    /**
     * 查看
     *
     * @return
     */
    protected boolean isSeeCollection() {
        return mEnterType == 4;
    }

    /**
     * 新增解释
     *
     * @return
     */
    protected boolean isCreateInterpretation() {
        return mEnterType == 5;
    }

    /**
     * 重新解释
     *
     * @return
     */
    protected boolean isAgainInterpretation() {
        return mEnterType == 6;
    }

    /**
     * 复核解释
     *
     * @return
     */
    protected boolean isReviewInterpretation() {
        return mEnterType == 7;
    }

    /**
     * 查看解释
     *
     * @return
     */
    protected boolean isSeeInterpretation() {
        return mEnterType == 8;
    }

    /**
     * 通知指纹控件数据发生变化
     *
     * @param enterType
     * @param isComplete
     */
    protected void dataChangedNotice(int enterType, boolean isComplete) {
        // Forwards both arguments unchanged to the fingerprint view, which decides how to react.
        viewFingerprintMain.dataChangedNotice(enterType, isComplete);
    }
}
