/*
 * Completion screen shown after collection for an order. In initParams, collection types 1 and 3
 * with incomplete ADT horn values are sent to AdtHornActivity, and this screen finishes; that
 * screen's submit reopens this one with the same type. The review button opens
 * ReviewCollectionActivity, and the upload button opens UploadIngActivity. When
 * CollectionActivity.biglib is true, upload first passes isCheckLegitimate, which reads the
 * missing fingerprints from CollectionCacheUtil and the horn values from AdtHornLocalUtil.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.util.CollectionCacheUtil;

import java.util.List;

/**
 * 采集完成界面
 */
public class CollectionCompleteActivity extends BaseAdtActivity {

    /**
     * Extra keys written by showActivity and read in initParams.
     */
    private static final String PARAM_COLLECTION_TYPE = "param_collection_type";

    private static final String PARAM_ORDER_ID = "param_order_id";

    private String mOrderId;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    public static void showActivity(Activity activity, String orderId, int type) {
        Intent intent = new Intent(activity, CollectionCompleteActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_COLLECTION_TYPE, type);
        activity.startActivity(intent);
    }

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.tvReview)
    TextView tvReview;

    @BindView(R.id.tvUpload)
    TextView tvUpload;

    private int mCollectionType;

    private EmptyLayout mEmptyLayout;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_collection_complete;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (null != intent) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            // When the type extra is missing, the collection type defaults to 1.
            mCollectionType = intent.getIntExtra(PARAM_COLLECTION_TYPE, 1);
            // 采集类型为1或3时，判断角信息是否完整，不完整则跳转角信息填写界面，补齐角数据
            if ((mCollectionType == 1 || mCollectionType == 3) && !AdtHornLocalUtil.isHornComplete(mOrderId)) {
                SingletonToastUtil.showLongToast("Adt 角信息缺失");
                AdtHornActivity.showActivity(this, mOrderId, mCollectionType);
                // finish() only schedules the close. The horn screen returns here after submit
                // with the same order and type, and the check then runs again.
                finish();
            }
        }
    }

    @Override
    protected void initViews(Bundle saveInstance) {
        super.initViews(saveInstance);
        // EmptyLayout is attached to llContainer, and its loading state is transparent.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.left_layout) {
                    finish();
                }
            }
        });

        tvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 可以回顾采集数据，跳界面
                ReviewCollectionActivity.showActivity(CollectionCompleteActivity.this, mOrderId, 2 == mCollectionType ? 2 : 3);
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行上传
                if(!CollectionActivity.biglib || isCheckLegitimate()) {
                    UploadIngActivity.showActivity(CollectionCompleteActivity.this, mOrderId, mCollectionType);
                    finish();
                }
            }
        });
    }

    /**
     * 检测上报的资料是不是完整
     * @return  数据是完整的
     */
    private boolean isCheckLegitimate() {
        boolean isLegitimate = false;

        // The list holds the fingers still missing for this order, so an empty list means every
        // finger was collected.
        List<CollectionCacheUtil.DefectFingerprint> fingerprints = CollectionCacheUtil.getInstance(this).defectAllFingerprint(mOrderId);
        // Type 2 fails only when 10 or more fingers are missing and both horn values are empty.
        // For example, 10 missing fingers with a left horn of "3.0" still pass.
        if (2 == mCollectionType) {
            // 10指全部缺失时，至少需要有角信息
            if (fingerprints.size() >= 10) {
                String leftHorn = AdtHornLocalUtil.getLeftHorn(mOrderId);
                String rightHorn = AdtHornLocalUtil.getRightHorn(mOrderId);
                if (TextUtils.isEmpty(leftHorn) && TextUtils.isEmpty(rightHorn)) {
                    SingletonToastUtil.showLongToast("未检测到任何新指纹信息");
                }else {
                    isLegitimate = true;
                }
            }else {
                isLegitimate = true;
            }
        }else {
            // 不能存在任何缺失的指纹
            if (fingerprints.isEmpty()){
                isLegitimate = true;
            }else {
                StringBuffer stringBuffer = new StringBuffer("指纹缺失(");
                for (CollectionCacheUtil.DefectFingerprint value : fingerprints) {
                    stringBuffer.append(value.getTitle()+",");
                }
                stringBuffer.append(")");
                SingletonToastUtil.showLongToast(stringBuffer.toString());
            }
        }

        // False is also returned after a toast, so the upload does not start.
        return isLegitimate;
    }
}
