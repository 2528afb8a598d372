/*
 * Lets the user enter two angle values, left and right, through one shared keypad child view, and
 * shows each value in its own label. Tapping a tab calls switchType, which highlights that tab and
 * loads that side's stored value into the keypad buffer. Each keypad change then comes back
 * through optCalculation, which checks the value, trims it to one decimal place, stores it for the
 * current side and refreshes that side's label. The optional listener hears about tab switches and
 * whether both sides now hold a value.
 */
package com.valretor.adt.collection.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.valretor.adt.R;

public class AdtHornCalculationLayout extends LinearLayout {

    /**
     * These are compared only with ==, not as bit flags; any other value passed to switchType or
     * optCalculation updates neither side.
     */
    public static final int TYPE_LEFT_HORN = 0b1;

    public static final int TYPE_RIGHT_HORN = 0b10;

    private Context mContext;

    private TextView tvAdtL;

    private TextView tvAdtR;

    private TextView tvAdtLV;

    private TextView tvAdtRV;

    private AdtHornCalulationView viewAdtHornCalculationView;

    private int mCurrentType;

    /**
     * Accepted entries for each side are never null and stay empty until the user types; the
     * getters return them as they are.
     */
    private String mLeftHorn;

    private String mRightHorn;

    private OnAdtHornCalculationListener mListener;

    public AdtHornCalculationLayout(Context context) {
        this(context, null);
    }

    public AdtHornCalculationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdtHornCalculationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        setOrientation(VERTICAL);

        mLeftHorn = "";
        mRightHorn = "";

        // initView must run first because registerListener uses the views it finds.
        initView();
        registerListener();
        bindData();

        // These calls run before any listener can be set, so none of them notifies anyone; the two
        // empty entries put the placeholder text on both value labels.
        switchType(TYPE_LEFT_HORN);

        optCalculation(TYPE_LEFT_HORN, "");
        optCalculation(TYPE_RIGHT_HORN, "");
    }

    private void initView() {
        inflate(mContext, R.layout.view_adt_horn_calculation, this);
        tvAdtL = findViewById(R.id.tvAdtL);
        tvAdtR = findViewById(R.id.tvAdtR);
        tvAdtLV = findViewById(R.id.tvAdtLV);
        tvAdtRV = findViewById(R.id.tvAdtRV);
        viewAdtHornCalculationView = findViewById(R.id.viewAdtHornCalculationView);
    }

    private void registerListener() {
        tvAdtL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchType(TYPE_LEFT_HORN);
            }
        });

        tvAdtR.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchType(TYPE_RIGHT_HORN);
            }
        });

        viewAdtHornCalculationView.setListener(new AdtHornCalulationView.OnCalulationListener() {
            @Override
            public void value(String value) {
                // The keypad sends its whole buffer after each key, so the value goes to whichever
                // side is selected at that moment.
                optCalculation(mCurrentType, value);
            }
        });
    }

    private void bindData() {

    }

    /**
     * Resets both tabs to plain 20sp gray, then restyles only the matching tab. Loading its stored
     * value into the keypad lets further keys extend that side's entry, e.g. left "12" plus the 5
     * key gives "125". An unmatched type leaves both tabs plain and the keypad buffer unchanged.
     */
    public void switchType(int type) {

        mCurrentType = type;

        tvAdtL.setTextSize(20);
        tvAdtR.setTextSize(20);

        tvAdtL.setTypeface(Typeface.DEFAULT);
        tvAdtR.setTypeface(Typeface.DEFAULT);

        tvAdtL.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9));
        tvAdtR.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9));

        if (mCurrentType == TYPE_LEFT_HORN) {
            tvAdtL.setTextSize(27.5F);

            tvAdtL.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvAdtL.setTypeface(Typeface.DEFAULT_BOLD);

            viewAdtHornCalculationView.setValue(mLeftHorn);
        } else if (mCurrentType == TYPE_RIGHT_HORN) {
            tvAdtR.setTextSize(27.5F);

            tvAdtR.setTypeface(Typeface.DEFAULT_BOLD);

            tvAdtR.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            viewAdtHornCalculationView.setValue(mRightHorn);
        }

        if (null != mListener) {
            mListener.switchType(mCurrentType);
        }
    }

    /**
     * Non-empty input longer than four characters or outside 0 to 90 is rejected. The keypad
     * buffer is reset to the side's stored value, so the next key continues from the last accepted
     * entry, and nothing is stored or reported. For example "12.34" is dropped, while "95" shows
     * the toast.
     */
    public void optCalculation(int currentType,@NonNull String value) {

        if (!TextUtils.isEmpty(value)) {

            if (value.length() > 4) {
                if (currentType == TYPE_LEFT_HORN) {
                    viewAdtHornCalculationView.setValue(mLeftHorn);
                } else if (currentType == TYPE_RIGHT_HORN) {
                    viewAdtHornCalculationView.setValue(mRightHorn);
                }
                return;
            }

            float realValue = Float.parseFloat(value);
            if (realValue < 0 || realValue > 90) {
                SingletonToastUtil.showLongToast("Adt 角范围0~90, 请确认后重新输入");

                if (currentType == TYPE_LEFT_HORN) {
                    viewAdtHornCalculationView.setValue(mLeftHorn);
                } else if (currentType == TYPE_RIGHT_HORN) {
                    viewAdtHornCalculationView.setValue(mRightHorn);
                }
                return;
            }
        }

        // Keep at most one decimal place
        String[] pointArray = value.split("\\.");
        // Example: "0.25" passes the length check and splits into "0" and "25"; endIndex is 1 + 2
        // = 3, giving "0.2", which is also written back so the keypad buffer matches. An empty
        // value, as after the C key, gives one part and is not trimmed.
        if (pointArray.length == 2) {
            if (pointArray[1].length() > 1) {
                int endIndex = value.indexOf(".") + 2;
                value = value.substring(0, endIndex);
                viewAdtHornCalculationView.setValue(value);
            }
        }

        if (currentType == TYPE_LEFT_HORN) {

            mLeftHorn = value;

            // An empty entry shows the placeholder at 17.5sp in gray; any entry shows the value at
            // 44sp in the blue colour.
            tvAdtLV.setText(mLeftHorn.length() > 0 ? mLeftHorn : "请输入");
            tvAdtLV.setTextSize(mLeftHorn.length() > 0 ? 44 : 17.5f);
            tvAdtLV.setTextColor(ContextCompat.getColor(mContext,
                    mLeftHorn.length() > 0 ? R.color.adt_blue_bg : R.color.gray_5a));

        } else if (currentType == TYPE_RIGHT_HORN) {

            mRightHorn = value;

            tvAdtRV.setText(mRightHorn.length() > 0 ? mRightHorn : "请输入");
            tvAdtRV.setTextSize(mRightHorn.length() > 0 ? 44 : 17.5F);
            tvAdtRV.setTextColor(ContextCompat.getColor(mContext,
                    mRightHorn.length() > 0 ? R.color.adt_blue_bg : R.color.gray_5a));
        }

        // Fires after every accepted change, including a clear, with true only when both sides are
        // non-empty.
        if (null != mListener) {
            mListener.calculationValueChanged(mLeftHorn.length() > 0 && mRightHorn.length() > 0);
        }
    }

    public String getLeftHorn() {
        return mLeftHorn;
    }

    public String getRightHorn() {
        return mRightHorn;
    }

    public void setListener(OnAdtHornCalculationListener listener) {
        mListener = listener;
    }

    public interface OnAdtHornCalculationListener {
        void switchType(int currentType);

        void calculationValueChanged(boolean isLeftAndRightValid);
    }


}
