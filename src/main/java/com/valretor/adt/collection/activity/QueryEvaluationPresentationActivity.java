/*
 * Collects search criteria (name, sex, birthday, phone, order number and traceability code) and
 * opens a results screen with them. Sex is picked from a two-item bottom menu dialog and stored as
 * an index in mSelectedSex, where -1 means unset. The birthday comes from a DatePicker and goes
 * into mBirthday, where null means unset. initParams must fill mSex before initViews gives it to
 * the dialog, and registerListener attaches listeners to the dialog and picker that initViews
 * creates. Reset clears both stored values and every text field, and search refuses to run when
 * every criterion is empty.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenuDialog;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.widget.RightEditItemView;
import com.valretor.adt.widget.AdtBottomMenuDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QueryEvaluationPresentationActivity extends BaseAdtActivity {

    public static void showActivity(Activity activity){
        Intent intent = new Intent(activity, QueryEvaluationPresentationActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Entries of the sex menu; mSelectedSex is an index into this list and is what gets sent to
     * the search, not the text.
     */
    private List<String> mSex;
    private BaseBottomMenuDialog<String> mSexDialog;
    /**
     * -1 means no sex chosen; handlerSearch treats -1 as an empty criterion.
     */
    private int mSelectedSex;
    /**
     * Null until a date is picked and again after reset; while null, handlerSearch sends an empty
     * birth string.
     */
    private Calendar mBirthday;
    private DatePicker mPicker;


    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.viewName)
    RightEditItemView viewName;
    @BindView(R.id.viewSex)
    DefaultItemView viewSex;
    @BindView(R.id.viewBirthday)
    DefaultItemView viewBirthday;
    @BindView(R.id.viewPhone)
    RightEditItemView viewPhone;
    @BindView(R.id.viewOrderNo)
    RightEditItemView viewOrderNo;
    @BindView(R.id.viewTraceabilityCode)
    RightEditItemView viewTraceabilityCode;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_query_evaluation_presentation;
    }

    @Override
    protected void initParams() {
        super.initParams();
        mSex = new ArrayList<>(2);
        mSex.add("男");
        mSex.add("女");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The status bar height is added to the top padding so the content starts below the status
        // bar.
        flContainer.setPadding(ScreenUtil.dip2px(this, 10f),
                ScreenUtil.getStatusHeight(this) + ScreenUtil.dip2px(this, 2f),
                ScreenUtil.dip2px(this, 10f),
                ScreenUtil.dip2px(this, 24f));

        mSexDialog = new AdtBottomMenuDialog(this);
        ((AdtBottomMenuDialog) mSexDialog).setTitle("性别");
        mSexDialog.setDefaultBottomText("确定");
        mSexDialog.setMenu(mSex);
        // Starts with no selection; this -1 is what the dialog receives through selected() the
        // first time it opens.
        mSelectedSex = -1;


        mPicker = new DatePicker(this);
        mPicker.setCanceledOnTouchOutside(true);
        mPicker.setUseWeight(true);
        // The range runs from 1900-01-01 to today. Calendar.MONTH is zero-based, so adding 1 gives
        // the picker's 1-based month; for example, Calendar's 0 for January becomes 1.
        mPicker.setRangeStart(1900, 1, 1);//开始年月日
        Calendar c = Calendar.getInstance();
        mPicker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));//结束年月日
        // The picker opens on today until a birthday has been picked.
        mPicker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        mPicker.setTopPadding(ConvertUtils.toPx(this, 10f));
        mPicker.setPressedTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setTopLineColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setLabelTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setDividerColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setContentPadding(5,0);

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewSex.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemClicked(View v) {
                // The current index is applied each time the dialog opens, so it shows the last
                // choice, or no choice after a reset.
                mSexDialog.selected(mSelectedSex);
                mSexDialog.show();
            }
        });

        viewBirthday.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemClicked(View v) {
                // A picked birthday is re-applied before showing; when it is null, the picker
                // keeps whatever selection was last set on it.
                if (mBirthday != null){
                    mPicker.setSelectedItem(mBirthday.get(Calendar.YEAR), mBirthday.get(Calendar.MONTH) + 1, mBirthday.get(Calendar.DAY_OF_MONTH));
                }

                mPicker.show();
            }
        });

        mSexDialog.setListener(new BaseBottomMenuDialog.OnMenuListener<String>() {
            @Override
            public void opt(View v, int viewId, String value, int item, boolean isEnd) {
                // 2: a menu item was picked
                if (viewId == 2){
                    mSelectedSex = item;
                    viewSex.setDefaultRightText(mSex.get(mSelectedSex));
                    mSexDialog.dismiss();
                }
            }
        });

        mPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (mBirthday == null){
                    // Created on the first pick and reused for later picks, so reset is the only
                    // thing that makes it null again.
                    mBirthday = Calendar.getInstance();
                }
                mBirthday.set(Calendar.YEAR, Integer.parseInt(year));
                // The picker hands over 1-based month strings, so "03" parses to 3 and is stored
                // as Calendar month 2.
                mBirthday.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                mBirthday.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                // There is no zero padding, so month 3 and day 5 give text ending in "-3-5";
                // handlerSearch builds the same format.
                String birthdayStr = mBirthday.get(Calendar.YEAR) + "-" + (mBirthday.get(Calendar.MONTH) + 1) + "-" + mBirthday.get(Calendar.DAY_OF_MONTH);
                viewBirthday.setDefaultRightText(birthdayStr);
            }
        });


        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mBirthday and mSelectedSex matters because handlerSearch reads these
                // fields, not the displayed texts, to decide whether criteria exist.
                mBirthday = null;
                viewName.setRightEditText("");
                viewSex.setDefaultRightText("");
                viewBirthday.setDefaultRightText("");
                mSelectedSex = -1;
                viewPhone.setRightEditText("");
                viewOrderNo.setRightEditText("");
                viewTraceabilityCode.setRightEditText("");
                SingletonToastUtil.showToast("已重置");
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerSearch();
            }
        });
    }

    /**
     * Gathers the six criteria, with sex as an index and birth as a year-month-day string or
     * empty. It then either warns that at least one is needed or opens the results screen.
     */
    private void handlerSearch(){
        String name = viewName.getInputText();
        int sex = mSelectedSex;
        String birth = "";
        if (mBirthday != null){
            birth = mBirthday.get(Calendar.YEAR) + "-" + (mBirthday.get(Calendar.MONTH) + 1) + "-" + mBirthday.get(Calendar.DAY_OF_MONTH);
        }
        String phone = viewPhone.getInputText();
        String orderNo = viewOrderNo.getInputText();
        String traceabilityCode = viewTraceabilityCode.getInputText();

        // A criterion counts as empty when its text is empty, sex is -1 or birth is ""; only when
        // all six are empty is the search blocked.
        if (TextUtils.isEmpty(name) && sex == -1 && TextUtils.isEmpty(birth) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(orderNo) && TextUtils.isEmpty(traceabilityCode)){
            SingletonToastUtil.showToast("请至少填写一个检索条件");
        } else {
            // The traceability code is passed before the order number here, in the opposite order
            // to how they are read above.
            SearchOrderResultActivity.showActivity(this, name, sex, birth, phone, traceabilityCode, orderNo);
        }
    }
}
