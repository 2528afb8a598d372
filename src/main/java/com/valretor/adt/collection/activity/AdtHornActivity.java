/*
 * Screen where the left and right ADT values of one order are entered. Callers launch it with the
 * order id, an entry type, optional starting values and the side to show first. initParams reads
 * the extras, registerListener wires the title bar, the calculation layout and the submit button,
 * and bindData preloads the values and selects the side. On submit, the values are normalized
 * through Float, saved per order, the navigation screens are cleared, and the completion screen
 * opens with the same entry type.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.widget.AdtHornCalculationLayout;

/**
 * ADT角信息填写，数值显示界面
 */
public class AdtHornActivity extends BaseAdtActivity {

    /**
     * These extra keys must match between showActivity and initParams.
     */
    private static final String PARAM_ORDER_ID = "param_order_id";

    private static final String PARAM_ENTER_TYPE = "param_enter_type";

    private static final String PARAM_LEFT_HORN = "param_left_horn";

    private static final String PARAM_RIGHT_HORN = "param_right_horn";

    private static final String PARAM_SWITCH_INDEX = "param_switch_index";

    private String mOrderId;
    private String mLeft;
    private String mRight;
    /**
     * The side shown first: 1 is the left side, and any other value is the right side, following
     * the title logic in switchType.
     */
    private int mSwitchIndex;
    private int mEnterType;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.viewAdtHornCalculation)
    AdtHornCalculationLayout viewAdtHornCalculation;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * This overload prefills both values from what was last saved for the order and always opens
     * on the left side (1).
     */
    public static void showActivity(Activity activity, String orderId, Integer type) {
        String left = AdtHornLocalUtil.getLeftHorn(orderId);
        String right = AdtHornLocalUtil.getRightHorn(orderId);
        showActivity(activity, orderId, type, left, right, 1);
    }

    public static void showActivity(Activity activity, String orderId, Integer type, String left, String right, int switchIndex) {
        Intent intent = new Intent(activity, AdtHornActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        // Because type is an Integer, this call uses the Serializable overload of putExtra.
        // getIntExtra in initParams still reads it back as an int, and a null type falls back to 1
        // there.
        intent.putExtra(PARAM_ENTER_TYPE, type);
        intent.putExtra(PARAM_LEFT_HORN, left);
        intent.putExtra(PARAM_RIGHT_HORN, right);
        intent.putExtra(PARAM_SWITCH_INDEX, switchIndex);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_adt_horn;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (null != intent) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            // When an extra is missing, the entry type and the switch index both default to 1.
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, 1);
            mLeft = intent.getStringExtra(PARAM_LEFT_HORN);
            mRight = intent.getStringExtra(PARAM_RIGHT_HORN);
            mSwitchIndex = intent.getIntExtra(PARAM_SWITCH_INDEX, 1);
        }
    }

    @Override
    protected void initViews(Bundle saveInstance) {
        super.initViews(saveInstance);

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

        viewAdtHornCalculation.setListener(new AdtHornCalculationLayout.OnAdtHornCalculationListener() {
            @Override
            public void switchType(int type) {
                // Type 1 shows "L.ADT" as the title, and any other type shows "R.ADT".
                titleBar.setCenterTitle(type == 1 ? "L.ADT" : "R.ADT");
            }

            @Override
            public void calculationValueChanged(boolean isComplete) {
                // Submit is enabled only while the layout reports that the calculation is
                // complete.
                tvSubmit.setEnabled(isComplete);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String leftValue = viewAdtHornCalculation.getLeftHorn();
                String rightValue = viewAdtHornCalculation.getRightHorn();

                // The round trip through Float normalizes the text, so "5" is stored as "5.0" and
                // ".5" as "0.5". A null value or a non-numeric one would throw here.
                leftValue = "" + Float.parseFloat(leftValue);
                rightValue = "" + Float.parseFloat(rightValue);
                AdtHornLocalUtil.saveLeftHorn(mOrderId, leftValue);
                AdtHornLocalUtil.saveRightHorn(mOrderId, rightValue);
                // 清除导航界面Activity
                AppManager.getInstance().remove(CollectionCompleteActivity.class, ReviewCollectionActivity.class);
                // CollectionCompleteActivity checks the horn values again for types 1 and 3, so
                // the saves above must happen before this call.
                CollectionCompleteActivity.showActivity(AdtHornActivity.this, mOrderId, mEnterType);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (!TextUtils.isEmpty(mLeft)) {
            // Slot 1 is left and slot 2 is right. An empty stored value is skipped, so that side
            // keeps the layout's default.
            viewAdtHornCalculation.optCalculation(1, mLeft);
        }
        if (!TextUtils.isEmpty(mRight)) {
            viewAdtHornCalculation.optCalculation(2, mRight);
        }
        // The side is selected after the values are loaded, which also fires switchType and sets
        // the title.
        viewAdtHornCalculation.switchType(mSwitchIndex);
    }
}
