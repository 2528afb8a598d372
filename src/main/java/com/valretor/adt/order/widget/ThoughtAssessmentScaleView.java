/*
 * Inflates a fixed layout into this LinearLayout and fills its twelve text fields: two hemisphere
 * labels and five rows, each pairing a value from SwPIEntity with one from SwLGEntity. The
 * constructor has to inflate before it looks the views up. setData only writes text, so calling it
 * again refreshes the view.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretor.adt.R;
import com.valretor.adt.order.response.SwLGEntity;
import com.valretor.adt.order.response.SwPIEntity;

/**
 * 评估报告-反映评估比例
 *
 */
public class ThoughtAssessmentScaleView extends LinearLayout {

    private Context mContext;

    public ThoughtAssessmentScaleView(Context context) {
        this(context, null);
    }

    public ThoughtAssessmentScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThoughtAssessmentScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Attaching the inflated layout to this view puts its views under it, so the findViewById
        // calls below can reach them.
        View.inflate(mContext, R.layout.view_thought_assessment_scale, this);

        tvLeftHort = (TextView) findViewById(R.id.tvLeftHort);
        tvRightHort = (TextView) findViewById(R.id.tvRightHort);
        tvToRenPi = (TextView) findViewById(R.id.tvToRenPi);
        tvToShiPi = (TextView) findViewById(R.id.tvToShiPi);
        tvToRenLg = (TextView) findViewById(R.id.tvToRenLg);
        tvToShiLg = (TextView) findViewById(R.id.tvToShiLg);
        tvZhiTiPi = (TextView) findViewById(R.id.tvZhiTiPi);
        tvShengYinPi = (TextView) findViewById(R.id.tvShengYinPi);
        tvShiXiangPi = (TextView) findViewById(R.id.tvShiXiangPi);
        tvZhiTiLg = (TextView) findViewById(R.id.tvZhiTiLg);
        tvShengYinLg = (TextView) findViewById(R.id.tvShengYinLg);
        tvShiXiangLg = (TextView) findViewById(R.id.tvShiXiangLg);

    }

    /**
     * These fields have no initializers, so declaring them after the constructor does not reset
     * the values it assigns.
     */
    private TextView tvLeftHort;
    private TextView tvRightHort;
    private TextView tvToRenPi;
    private TextView tvToShiPi;
    private TextView tvToRenLg;
    private TextView tvToShiLg;
    private TextView tvZhiTiPi;
    private TextView tvShengYinPi;
    private TextView tvShiXiangPi;
    private TextView tvZhiTiLg;
    private TextView tvShengYinLg;
    private TextView tvShiXiangLg;


    /**
     * swPI and swLG must not be null. Each row pairs swPI's value (the Pi views) with swLG's value
     * at the same index (the Lg views), F1 through F5.
     */
    public void setData(String leftHortBWD, String rightHortBWD, SwPIEntity swPI, SwLGEntity swLG) {

        // A null label argument appears as the text null, for example 左脑null; the entity values
        // are passed on unchanged.
        tvLeftHort.setText("左脑" + leftHortBWD);
        tvRightHort.setText("右脑" + rightHortBWD);

        tvToRenPi.setText(swPI.getF1());
        tvToRenLg.setText(swLG.getF1());
        tvToShiPi.setText(swPI.getF2());
        tvToShiLg.setText(swLG.getF2());
        tvZhiTiPi.setText(swPI.getF3());
        tvZhiTiLg.setText(swLG.getF3());


        tvShengYinPi.setText(swPI.getF4());
        tvShengYinLg.setText(swLG.getF4());

        tvShiXiangPi.setText(swPI.getF5());
        tvShiXiangLg.setText(swLG.getF5());

    }
}
