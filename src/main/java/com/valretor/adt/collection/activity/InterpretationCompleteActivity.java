/*
 * Shows the screen reached after an interpretation step for one order, where the user can either
 * review it or go on to upload. showActivity puts the order id and an integer entry type into the
 * Intent, and initParams reads them back into mOrderId and mEnterType. For entry types 5 and 7,
 * the activity then checks the local interpretation cache and closes with a long toast if that
 * order's interpretation is not complete. The review button passes the order id with a type
 * derived from the entry type, while the upload button passes the entry type unchanged and then
 * closes this screen.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.util.InterpretationCacheUtil;

public class InterpretationCompleteActivity extends BaseAdtActivity {

    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_ENTER_TYPE = "param_collection_type";

    /**
     * The extra keys written here must match the ones initParams reads; otherwise the order id
     * stays null and the entry type falls back to its default.
     */
    public static void showActivity(Activity activity, String orderId, int enterSource){
        Intent intent = new Intent(activity, InterpretationCompleteActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_ENTER_TYPE, enterSource);
        activity.startActivity(intent);
    }


    private int mEnterType;
    private String mOrderId;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvReview)
    TextView tvReview;
    @BindView(R.id.tvUpload)
    TextView tvUpload;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_interpretation_complete;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null){
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            // A missing extra defaults to 5, one of the types assertInterpretationInfo checks, so
            // a launch without an entry type still runs the cache check.
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, 5);
            // Runs only after both fields are set, because the check reads mEnterType and
            // mOrderId.
            assertInterpretationInfo();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout){
                    finish();
                }
            }
        });
        tvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry type other than 6 becomes 7 for the review screen, e.g. 5 gives 7
                // and 7 stays 7, while 6 is passed through as 6.
                int type;
                if (mEnterType != 6){
                    type = 7;
                } else {
                    type = 6;
                }
                ReviewInterpretationActivity.showActivity(InterpretationCompleteActivity.this, mOrderId, type);
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadIngInterpretationActivity.showActivity(InterpretationCompleteActivity.this, mOrderId, mEnterType);
                // Finishing here takes this screen off the back stack, so Back from the upload
                // screen does not come back to it.
                finish();
            }
        });
    }

    /**
     * Only types 5 and 7 consult the cache; every other type, including 6, skips the check and
     * keeps the screen open.
     */
    private void assertInterpretationInfo(){
        if (mEnterType == 5 || mEnterType == 7){
            boolean isSuccess = InterpretationCacheUtil.isInterpretationLocalCompleted(mOrderId);
            if (!isSuccess){
                SingletonToastUtil.showLongToast("检测到判读信息缺失...");
                finish();
            }
        }
    }

}
