/*
 * Shows records from the review screen in a ViewPager, one page per record. The list arrives as a
 * Gson JSON extra and the pager opens at the tapped index. The title shows the page number and the
 * current record's finger, texture, LRC and RRC. Re-collection opens InterpretationActivity with
 * the original JSON and the record's physical position, then finishes this screen.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.adapter.ReviewinterpretationPreviewAdapter;
import com.valretor.adt.collection.util.InterpretationDataUtil;

import java.util.List;

/**
 * 复核解析预览
 */
public class ReviewInterpretationPreviewActivity extends BaseAdtActivity {

    /**
     * Keys match the extras written by showActivity and read in initParams.
     */
    private static final String PARAM_INTERPRETATION_POSITION = "param_interpretation_position";
    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_INTERPRETATION_INFOS = "param_interpretation_infos";
    private static final String PARAM_ENTER_TYPE = "param_enter_type";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvReCollection)
    TextView tvReCollection;

    private ReviewinterpretationPreviewAdapter mAdapter;

    private List<InterpretationDataUtil.InterpretationData> mEntities;

    /**
     * Pager index of the current page; this is not the record's physical finger position, which is
     * read through getPosition.
     */
    private int mSelectedPisition;

    /**
     * The raw JSON is kept so re-collection can forward the list exactly as received.
     */
    private String mEntitiesJson;

    private String mOrderId;

    private int mEnterType;

    /**
     * 复核预览
     *
     * @param activity       activity
     * @param orderId        单据号
     * @param position       位置
     * @param dataJson       解析信息json数据
     * @param reviewcollectType  进入类型
     */
    public static void showActivity(Activity activity, String orderId, int position, String dataJson, int reviewcollectType) {
        Intent intent = new Intent(activity, ReviewInterpretationPreviewActivity.class);
        intent.putExtra(PARAM_INTERPRETATION_POSITION, position);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_INTERPRETATION_INFOS, dataJson);
        intent.putExtra(PARAM_ENTER_TYPE, reviewcollectType);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_interpretation_review_preview;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            mSelectedPisition = intent.getIntExtra(PARAM_INTERPRETATION_POSITION, 0);
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            // The enter type defaults to 7 here when the extra is absent.
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, 7);

            mEntitiesJson = intent.getStringExtra(PARAM_INTERPRETATION_INFOS);
            // Missing JSON shows a toast and finishes, leaving mEntities null, so initViews
            // returns early.
            if (TextUtils.isEmpty(mEntitiesJson)) {
                SingletonToastUtil.showLongToast("预览信息缺失...");
                finish();
                return;
            }

            // The TypeToken supplies the generic list type that Gson needs to build
            // InterpretationData elements.
            mEntities = new Gson().fromJson(mEntitiesJson, new TypeToken<List<InterpretationDataUtil.InterpretationData>>(){}.getType());
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (mEntities == null) {
            return;
        }
        mAdapter = new ReviewinterpretationPreviewAdapter(this, mEntities);
        viewPager.setAdapter(mAdapter);

        // Opens at the tapped record; the start index comes from the review grid's adapter
        // position.
        viewPager.setCurrentItem(mSelectedPisition);

        updateTitle();
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case R.id.left_layout:
                        finish();
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the page so the title and the re-collection button act on the visible
                // record.
                mSelectedPisition = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvReCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterpretationDataUtil.InterpretationData interpretationData = mEntities.get(mSelectedPisition);
                // The physical position stored by changePosition on the review screen, passed so
                // the capture screen opens at that finger.
                int position = interpretationData.getPosition();
                InterpretationActivity.showActivity(ReviewInterpretationPreviewActivity.this, mOrderId, mEntitiesJson, position, mEnterType);
                finish();
            }
        });

    }

    private void updateTitle() {
        int size = mEntities.size();
        InterpretationDataUtil.InterpretationData data = mEntities.get(mSelectedPisition);
        String finger = data.getFinger();
        String lrc = data.getLrc();
        String fcode = data.getFcode();
        String rrc = data.getRrc();
        // Joins the values by string concatenation, so a null field shows as "null".
        String desc = finger + "/" + fcode + "  LRC/" + lrc + "  RRC/" + rrc;
        // Shows a one-based page number: with 10 records, page index 0 gives "1/10".
        titleBar.setCenterTitle((mSelectedPisition + 1) +  "/" + size + " (" + desc + ")");
    }
}
