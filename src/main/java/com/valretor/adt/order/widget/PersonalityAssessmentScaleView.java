/*
 * Shows the personality assessment scale as two stacked PersonalityAssessmentScaleItemView tables
 * on one shared background. setData reads the five L entries (L1 to L5) and the five R entries (R1
 * to R5) from four maps: finger names, strength values, ranks and optional RC values. It packs
 * each side into a PersonalityAssessmentScaleItemEntity whose lists are indexed by finger and
 * hands one entity to each table. The top table receives the R entries and the bottom table the L
 * entries.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.valretor.adt.order.response.FingerMapEntity;
import com.valretor.adt.order.response.QdzMapEntity;
import com.valretor.adt.order.response.QdzSortMapEntity;
import com.valretor.adt.order.response.RcMapEntity;

import java.util.ArrayList;
import java.util.List;

/**
* <dl>
* <dt>PersonalityAssessmentScaleView</dt>
* <dd>Description: 性格评估量表 </dd>
* </dl>
*/
public class PersonalityAssessmentScaleView extends LinearLayout {

    private Context mContext;

    /**
     * Top table, added first in initView. setData fills it with the R1 to R5 entity.
     */
    private PersonalityAssessmentScaleItemView mLeftMind;
    /**
     * Bottom table. setData fills it with the L1 to L5 entity.
     */
    private PersonalityAssessmentScaleItemView mRightMind;

    public PersonalityAssessmentScaleView(Context context) {
        this(context, null);
    }

    public PersonalityAssessmentScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalityAssessmentScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.shape_personality_assement_bg);
        initView();
    }

    /**
     * Padding is split so the pair reads as one panel. The top table has 10dp above and nothing
     * below, the bottom table nothing above and 20dp below, and both have 20dp sides.
     */
    private void initView() {
        mLeftMind = new PersonalityAssessmentScaleItemView(mContext);
        mLeftMind.setPadding(ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 20),
                0);
        mRightMind = new PersonalityAssessmentScaleItemView(mContext);
        mRightMind.setPadding(ScreenUtil.dip2px(mContext, 20),
                0,
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 20));



        addView(mLeftMind);
        addView(mRightMind);
    }




    /**
     * Without an RC map no RC list is set, so neither table shows an RC row.
     */
    public void setData(FingerMapEntity fingerMap, QdzMapEntity qdzMap, QdzSortMapEntity qdzSortMap) {
        setData(fingerMap, qdzMap, qdzSortMap, null);
    }

    /**
     * fingerMap, qdzMap and qdzSortMap must be non-null, and so must every FingerEntity from L1 to
     * R5, because their getters and getFname are called without checks. Item views never clear
     * their children, so each further call appends a second set of rows to both tables.
     */
    public void setData(FingerMapEntity fingerMap, QdzMapEntity qdzMap, QdzSortMapEntity qdzSortMap, RcMapEntity rcMapEntity) {

        PersonalityAssessmentScaleItemView.PersonalityAssessmentScaleItemEntity leftEntity = new PersonalityAssessmentScaleItemView.PersonalityAssessmentScaleItemEntity();
        leftEntity.setBg(R.drawable.shape_personality_assement_left_bg);
        leftEntity.setHaveBottomLine(false);
        leftEntity.setLineColor(R.color.white);
        leftEntity.setTitle("右脑（感性脑）");

        FingerMapEntity.FingerEntity l1 = fingerMap.getL1();
        String l11 = qdzMap.getL1();
        String l12 = qdzSortMap.getL1();
        FingerMapEntity.FingerEntity l2 = fingerMap.getL2();
        String l21 = qdzMap.getL2();
        String l22 = qdzSortMap.getL2();
        FingerMapEntity.FingerEntity l3 = fingerMap.getL3();
        String l31 = qdzMap.getL3();
        String l32 = qdzSortMap.getL3();
        FingerMapEntity.FingerEntity l4 = fingerMap.getL4();
        String l41 = qdzMap.getL4();
        String l42 = qdzSortMap.getL4();
        FingerMapEntity.FingerEntity l5 = fingerMap.getL5();
        String l51 = qdzMap.getL5();
        String l52 = qdzSortMap.getL5();

        // Position labels are fixed in L1 to L5 order. The name, RC, strength and rank lists below
        // follow the same order, so index i describes one finger in every row.
        List<String> lzw = new ArrayList<>(5);
        lzw.add("左1");
        lzw.add("左2");
        lzw.add("左3");
        lzw.add("左4");
        lzw.add("左5");
        leftEntity.setZw(lzw);

        List<String> lxm = new ArrayList<>(5);
        lxm.add(l1.getFname());
        lxm.add(l2.getFname());
        lxm.add(l3.getFname());
        lxm.add(l4.getFname());
        lxm.add(l5.getFname());
        leftEntity.setXm(lxm);

        // RC values for L1 to L5 are added only when an RC map is given.
        if(rcMapEntity != null) {
            List<String> rcs = new ArrayList<>(5);
            rcs.add(rcMapEntity.getL1());
            rcs.add(rcMapEntity.getL2());
            rcs.add(rcMapEntity.getL3());
            rcs.add(rcMapEntity.getL4());
            rcs.add(rcMapEntity.getL5());
            leftEntity.setRc(rcs);
        }



        List<String> lqdz = new ArrayList<>(5);
        lqdz.add(l11);
        lqdz.add(l21);
        lqdz.add(l31);
        lqdz.add(l41);
        lqdz.add(l51);
        leftEntity.setQdz(lqdz);

        List<String> lpx = new ArrayList<>(5);
        lpx.add(l12);
        lpx.add(l22);
        lpx.add(l32);
        lpx.add(l42);
        lpx.add(l52);
        leftEntity.setPx(lpx);




        // The R side mirrors the L side, reading R1 to R5 from each map in the same order and
        // index pattern.
        PersonalityAssessmentScaleItemView.PersonalityAssessmentScaleItemEntity rightEntity = new PersonalityAssessmentScaleItemView.PersonalityAssessmentScaleItemEntity();
        rightEntity.setBg(R.drawable.shape_personality_assement_right_bg);
        rightEntity.setHaveBottomLine(true);
        rightEntity.setLineColor(R.color.gray_d8);
        rightEntity.setTitle("左脑（理性脑）");

        FingerMapEntity.FingerEntity r1 = fingerMap.getR1();
        String r11 = qdzMap.getR1();
        String r12 = qdzSortMap.getR1();
        FingerMapEntity.FingerEntity r2 = fingerMap.getR2();
        String r21 = qdzMap.getR2();
        String r22 = qdzSortMap.getR2();
        FingerMapEntity.FingerEntity r3 = fingerMap.getR3();
        String r31 = qdzMap.getR3();
        String r32 = qdzSortMap.getR3();
        FingerMapEntity.FingerEntity r4 = fingerMap.getR4();
        String r41 = qdzMap.getR4();
        String r42 = qdzSortMap.getR4();
        FingerMapEntity.FingerEntity r5 = fingerMap.getR5();
        String r51 = qdzMap.getR5();
        String r52 = qdzSortMap.getR5();

        List<String> rzw = new ArrayList<>(5);
        rzw.add("右1");
        rzw.add("右2");
        rzw.add("右3");
        rzw.add("右4");
        rzw.add("右5");
        rightEntity.setZw(rzw);

        List<String> rxm = new ArrayList<>(5);
        rxm.add(r1.getFname());
        rxm.add(r2.getFname());
        rxm.add(r3.getFname());
        rxm.add(r4.getFname());
        rxm.add(r5.getFname());
        rightEntity.setXm(rxm);

        // As on the L side, the R entity gets an RC list only when an RC map is given, so both
        // tables show or hide that row together.
        if(rcMapEntity != null) {
            List<String> rcs = new ArrayList<>(5);
            rcs.add(rcMapEntity.getR1());
            rcs.add(rcMapEntity.getR2());
            rcs.add(rcMapEntity.getR3());
            rcs.add(rcMapEntity.getR4());
            rcs.add(rcMapEntity.getR5());
            rightEntity.setRc(rcs);
        }


        List<String> rqdz = new ArrayList<>(5);
        rqdz.add(r11);
        rqdz.add(r21);
        rqdz.add(r31);
        rqdz.add(r41);
        rqdz.add(r51);
        rightEntity.setQdz(rqdz);

        List<String> rpx = new ArrayList<>(5);
        rpx.add(r12);
        rpx.add(r22);
        rpx.add(r32);
        rpx.add(r42);
        rpx.add(r52);
        rightEntity.setPx(rpx);


        // The top table carries the R entity, whose closing gray divider then sits between the two
        // tables. The bottom table carries the L entity, which has no closing divider.
        mLeftMind.setData(rightEntity);
        mRightMind.setData(leftEntity);

    }



}
