/*
 * Final screen after an upload, shown for either a collection or an interpretation upload. The
 * enter type chooses one of two fixed messages. Both the back button and the second button ask
 * AppManager to remove the same eleven flow activity classes and then close this screen; the
 * second button also opens WorkbenchActivity.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.main.activity.WorkbenchActivity;

public class UploadCompleteActivity extends BaseAdtActivity {

    /**
     * Enter type for a finished collection upload; it is also the default when the intent carries
     * no type.
     */
    public static final int TYPE_ENTER_COLLECTION_SUCCESS = 0;
    /**
     * Enter type for a finished interpretation upload; it is the only value that selects the
     * interpretation message.
     */
    public static final int TYPE_ENTER_INTERPRETATION_SUCCESS = 1;

    private static final String PARAM_ENTER_TYPE = "param_enter_type";

    public static void showActivity(Activity activity, int enterType) {
        Intent intent = new Intent(activity, UploadCompleteActivity.class);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        activity.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvCompleteDesc)
    TextView tvCompleteDesc;
    @BindView(R.id.tvGoneWork)
    TextView tvGoneWork;

    private int mEnterType;

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extra falls back to the collection type, so the collection message is shown.
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, TYPE_ENTER_COLLECTION_SUCCESS);
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_upload_complete;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Only TYPE_ENTER_INTERPRETATION_SUCCESS picks the first text; 0 and any other value pick
        // the collection text.
        String desc = mEnterType == TYPE_ENTER_INTERPRETATION_SUCCESS
                ? "请随时关注订单变化\n如果判读数据不合格，订单将会发送到“重新判读”订单中"
                : "请随时关注我的订单变化\n如果采集数据不合格，订单将会发送到“重新采集”订单中";
        tvCompleteDesc.setText(desc);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout) {
                    // Eleven activity classes from the collection and interpretation flows; this
                    // list must stay the same as the one in the second button's handler.
                    AppManager.getInstance().remove(CollectionActivity.class, AdtHornActivity.class,
                            CollectionCompleteActivity.class, UploadIngActivity.class,
                            ReviewCollectionActivity.class, ReviewPreviewActivity.class,
                            InterpretationActivity.class, InterpretationCompleteActivity.class,
                            UploadIngInterpretationActivity.class, ReviewInterpretationActivity.class,
                            ReviewInterpretationPreviewActivity.class);
                    finish();
                }
            }
        });

        tvGoneWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().remove(CollectionActivity.class, AdtHornActivity.class,
                        CollectionCompleteActivity.class, UploadIngActivity.class,
                        ReviewCollectionActivity.class, ReviewPreviewActivity.class,
                        InterpretationActivity.class, InterpretationCompleteActivity.class,
                        UploadIngInterpretationActivity.class, ReviewInterpretationActivity.class,
                        ReviewInterpretationPreviewActivity.class);
                // The workbench is started after finish(); starting it from an activity that is
                // finishing still works, because finish only takes effect afterwards.
                finish();
                WorkbenchActivity.showActivity(UploadCompleteActivity.this);
            }
        });
    }

    @Override
    protected void bindData() {
        // Loads nothing; the screen depends only on the enter type read in initParams.
        super.bindData();
    }
}
