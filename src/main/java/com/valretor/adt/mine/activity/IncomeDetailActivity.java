/*
 * Shows one revenue record handed over by showActivity as a Serializable extra. initParams reads
 * the record back and, if the intent or the record is missing, shows a data-error toast and
 * finishes. bindData then fills the icon, signed amount, type label and detail rows from the
 * record, putting placeholder text in place of empty fields. The common-problem and complaint rows
 * only show a not-yet-available toast.
 */
package com.valretor.adt.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.mine.response.UserRevenuesEntity;

/**
 * @describe 收入详情
 */
public class IncomeDetailActivity extends BaseAdtActivity {

    /**
     * Extra key shared by showActivity, which writes the entity, and initParams, which reads it.
     */
    private static final String PARAM_USER_REVENUES_ENTITY = "param_user_revenues_entity";

    private UserRevenuesEntity mUserRevenuesEntity;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivIncome)
    ImageView ivIncome;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvIncomeDesc)
    TextView tvIncomeDesc;
    @BindView(R.id.viewRemark)
    DefaultItemView viewRemark;
    @BindView(R.id.viewPhone)
    DefaultItemView viewPhone;
    @BindView(R.id.viewTime)
    DefaultItemView viewTime;
    @BindView(R.id.viewOrderId)
    DefaultItemView viewOrderId;
    @BindView(R.id.viewCommonProblem)
    DefaultItemView viewCommonProblem;
    @BindView(R.id.viewComplaint)
    DefaultItemView viewComplaint;

    public static void showActivity(Activity activity, UserRevenuesEntity userRevenuesEntity) {
        Intent intent = new Intent(activity, IncomeDetailActivity.class);
        // The entity travels as a Serializable extra, so it must implement Serializable for the
        // cast in initParams to work.
        intent.putExtra(PARAM_USER_REVENUES_ENTITY, userRevenuesEntity);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // A missing intent and a missing extra are handled the same way: toast, then finish.
        if (null == intent) {
            SingletonToastUtil.showToast("数据错误");
            finish();
        } else {
            mUserRevenuesEntity = (UserRevenuesEntity) intent.getSerializableExtra(PARAM_USER_REVENUES_ENTITY);
            if (null == mUserRevenuesEntity) {
                SingletonToastUtil.showToast("数据错误");
                finish();
            }
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
        viewCommonProblem.setClickItemListener(new DefaultItemView.onClickItemListener(){
            @Override
            protected void allClicked(View view) {
                super.allClicked(view);
                SingletonToastUtil.showToast("暂未开放");
            }
        });
        viewComplaint.setClickItemListener(new DefaultItemView.onClickItemListener(){
            @Override
            protected void allClicked(View view) {
                super.allClicked(view);
                SingletonToastUtil.showToast("暂未开放");
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        // type may be null. Integer.valueOf(n).equals(type) is simply false for null, so a null
        // type falls to the unknown default below instead of failing on unboxing.
        Integer type = mUserRevenuesEntity.getType();

        // 2：采集，3：判读，4：分析
        ivIncome.setImageResource(0);
        tvIncomeDesc.setText("未知收入");
        if (Integer.valueOf(2).equals(type)) {
            ivIncome.setImageResource(R.mipmap.icon_item_collection);
            tvIncomeDesc.setText("采集收入");
        } else if (Integer.valueOf(3).equals(type)) {
            ivIncome.setImageResource(R.mipmap.icon_item_interpretation);
            tvIncomeDesc.setText("判读收入");
        } else if (Integer.valueOf(4).equals(type)) {
            ivIncome.setImageResource(R.mipmap.icon_item_analysis);
            tvIncomeDesc.setText("分析收入");
        }

        // Example: a price of "12.50" shows "+12.50", while null or "" shows "+00.00".
        String price = mUserRevenuesEntity.getPrice();
        if (TextUtils.isEmpty(price)) {
            price = "+00.00";
        } else {
            price = "+" + price;
        }
        tvIncome.setText(price);

        // Remark, phone and order id each fall back to a placeholder when null or empty: "无" for
        // the remark and "未知" for the other two.
        String payerRemark = mUserRevenuesEntity.getPayerRemark();
        if (TextUtils.isEmpty(payerRemark)) {
            payerRemark = "无";
        }
        viewRemark.setDefaultCenterText(payerRemark);
        String payerPhone = mUserRevenuesEntity.getPayerPhone();
        if (TextUtils.isEmpty(payerPhone)) {
            payerPhone = "未知";
        }
        viewPhone.setDefaultCenterText(payerPhone);
        // Unlike the text fields, the timestamp gets no placeholder; it goes straight to
        // DateUtil.dataFormat with the seconds-precision pattern.
        Long createdTimestamp = mUserRevenuesEntity.getCreatedTimestamp();
        String time = DateUtil.dataFormat(DateUtil.EN_SECONDS_FORMAT, createdTimestamp);
        viewTime.setDefaultCenterText(time);
        String orderId = mUserRevenuesEntity.getOrderId();
        if (TextUtils.isEmpty(orderId)) {
            orderId = "未知";
        }
        viewOrderId.setDefaultCenterText(orderId);
    }
}
