/*
 * Inflates a fixed layout into this vertical LinearLayout and shows five score texts plus left and
 * right values in degrees. An extra pair of values, tfrc and afrc, is shown with its divider line
 * only when both are given. All views are bound in the constructor, so setData works straight
 * after construction.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretor.adt.R;

/**
 * =======================================
 * Function: 感知觉量表
 * =======================================
 */

public class LearningPotentialAssessmentScaleView extends LinearLayout {

    private TextView tvShijue;
    private TextView tvTingjue;
    private TextView tvTijue;
    private TextView tvGousi;
    private TextView tvDongji;

    private TextView tvLeftAdt;
    private TextView tvRightAdt;
    private View viewTAfrcLine;
    private LinearLayout llTAfrcContainer;
    private TextView tvTfrc;
    private TextView tvAfrc;

    private Context mContext;

    public LearningPotentialAssessmentScaleView(Context context) {
        this(context, null);
    }

    public LearningPotentialAssessmentScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearningPotentialAssessmentScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        setOrientation(VERTICAL);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout, which is why the findViewById calls
        // below find the children.
        View.inflate(mContext, R.layout.item_learning_potential_assessment_scale, this);

        tvShijue = (TextView) findViewById(R.id.tvShijue);
        tvTingjue = (TextView) findViewById(R.id.tvTingjue);
        tvTijue = (TextView) findViewById(R.id.tvTijue);
        tvGousi = (TextView) findViewById(R.id.tvGousi);
        tvDongji = (TextView) findViewById(R.id.tvDongji);

        tvLeftAdt = (TextView) findViewById(R.id.tvLeftAdt);
        tvRightAdt = (TextView) findViewById(R.id.tvRightAdt);

        viewTAfrcLine = findViewById(R.id.viewTAfrcLine);
        llTAfrcContainer = (LinearLayout) findViewById(R.id.llTAfrcContainer);
        tvTfrc = (TextView) findViewById(R.id.tvTfrc);
        tvAfrc = (TextView) findViewById(R.id.tvAfrc);
    }

    /**
     * Passes null for tfrc and afrc, so that section stays hidden.
     */
    public void setData(String shijue, String tingjue, String tijue, String gousi, String dongji, String adtLeft, String adtRight) {
        setData(shijue, tingjue, tijue, gousi, dongji, adtLeft, adtRight, null, null);
    }

    public void setData(String shijue, String tingjue, String tijue, String gousi, String dongji, String adtLeft, String adtRight, String tfrc, String afrc) {
        // Concatenating with "" turns any value into text. A null argument appears as the word
        // null.
        tvShijue.setText("" + shijue);
        tvTingjue.setText("" + tingjue);
        tvTijue.setText("" + tijue);
        tvGousi.setText("" + gousi);
        tvDongji.setText("" + dongji);

        // For example, adtLeft "12" is shown as "左12度".
        tvLeftAdt.setText("左" + adtLeft + "度");
        tvRightAdt.setText("右" + adtRight + "度");

        // Hidden first so that a call without the pair hides a section an earlier call had shown.
        viewTAfrcLine.setVisibility(GONE);
        llTAfrcContainer.setVisibility(GONE);

        // Both values must be non-empty. If only one is given, the section stays hidden.
        if (!TextUtils.isEmpty(tfrc) && !TextUtils.isEmpty(afrc)) {
            viewTAfrcLine.setVisibility(VISIBLE);
            llTAfrcContainer.setVisibility(VISIBLE);

            tvTfrc.setText("" + tfrc);
            tvAfrc.setText("" + afrc);
        }
    }
}
