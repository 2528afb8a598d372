/*
 * Collects a person's name, gender, birthday, phone and identity details on one form, checks them,
 * and posts them to the server to save an order. initViews builds the gender toggle, the identity
 * bottom menu and a birthday date picker. registerListener must run after initViews, because it
 * attaches listeners to the dialog and picker that initViews creates. Identity choices switch
 * which detail rows are visible and store the menu index in mIdentityType, while the grade view
 * stores an occupation index in mOtherType. On submit, isLegitimate gates handlerCreateOrder,
 * whose nested callback opens CollectionActivity with the returned order id or reports an error.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.RegexUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenuDialog;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.testgradeview.TextGradeView;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.collection.corvert.TextGradeViewConvert;
import com.valretor.adt.collection.response.PushCollectionTargetInfoEntity;
import com.valretor.adt.collection.response.PushCollectionTargetInfoResponse;
import com.valretor.adt.collection.widget.IdentityItemView;
import com.valretor.adt.collection.widget.RightEditItemView;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.widget.AdtBottomMenuDialog;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionTargetInfoActivity extends BaseAdtActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.llManContainer)
    LinearLayout llManContainer;
    @BindView(R.id.llWoManContainer)
    LinearLayout llWoManContainer;
    @BindView(R.id.llOtherIdentityContainer)
    LinearLayout llOtherIdentityContainer;
    @BindView(R.id.viewName)
    RightEditItemView viewName;
    @BindView(R.id.viewBirthday)
    DefaultItemView viewBirthday;
    @BindView(R.id.viewPhone)
    RightEditItemView viewPhone;
    @BindView(R.id.viewIdentity)
    IdentityItemView viewIdentity;
    @BindView(R.id.viewTextGrade)
    TextGradeView viewTextGrade;
    @BindView(R.id.viewAttendingSchool)
    RightEditItemView viewAttendingSchool;
    @BindView(R.id.viewAttendingClasses)
    RightEditItemView viewAttendingClasses;
    @BindView(R.id.viewEmployer)
    RightEditItemView viewEmployer;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * 个人身份选择器
     */
    private BaseBottomMenuDialog<String> mIdentity;
    /**
     * 身份
     */
    private List<String> mMenus;
    /**
     * 职业
     */
    private List<Object> mOtherIdentity;
    /**
     * One picker is reused for every birthday edit; its selection is reset to mBirthday each time
     * it opens.
     */
    private DatePicker mPicker;
    /**
     * Stays null until the user picks a date; isLegitimate rejects a null value, so
     * handlerCreateOrder can format it without a null check.
     */
    private Calendar mBirthday;

    /**
     * 当前选择的身份类型
     */
    private int mIdentityType;
    /**
     * Index into mOtherIdentity, with -1 meaning no occupation chosen. It is set from the grade
     * view's position minus one, and reset to -1 when a student or employer form passes
     * validation.
     */
    private int mOtherType;
    /**
     * Overlay over llContainer that shows loading while the order request runs; every callback
     * outcome restores the content.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, CollectionTargetInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_collection_target_info;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The order of COLLECT_USER_TYPE_NAME fixes the identity indices. Indices 0, 1 and 2 are
        // the ones that changedIdentityShowBySelectedIdentityType and isLegitimate treat
        // specially.
        mMenus = new ArrayList<>(CollectionConstant.COLLECT_USER_TYPE_NAME.length);
        for (String name : CollectionConstant.COLLECT_USER_TYPE_NAME) {
            mMenus.add(name);
        }

        // Held as List<Object> so it can be passed straight to TextGradeView.addInfos.
        mOtherIdentity = new ArrayList<>(CollectionConstant.COLLECT_OCCUPATION_NAME.length);
        for (String name : CollectionConstant.COLLECT_OCCUPATION_NAME) {
            mOtherIdentity.add(name);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);

        //默认选择先生
        selectedMan();

        // Created here, but its menu listener is only attached later in registerListener.
        mIdentity = new AdtBottomMenuDialog(this);
        ((AdtBottomMenuDialog) mIdentity).setTitle("个人身份");
        mIdentity.setDefaultBottomText("确定");
        mIdentity.setMenu(mMenus);
        // 默认选择第一个身份
        changedIdentityShowBySelectedIdentityType(0);

        // Starts with no occupation chosen, so identity type 2 fails validation until one is
        // picked.
        mOtherType = -1;
        viewTextGrade.setSelectMode(true);
        viewTextGrade.setConvert(new TextGradeViewConvert());

        mPicker = new DatePicker(this);
        mPicker.setCanceledOnTouchOutside(true);
        // Allowed range runs from 1900-01-01 to today. The picker takes 1-based months, so
        // Calendar.MONTH, which is 0-based, gets one added; for example March is 2 in Calendar and
        // is passed as 3.
        mPicker.setRangeStart(1900, 1, 1);
        //结束时间-当前Calendar
        Calendar now = Calendar.getInstance();
        mPicker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // Until a birthday is chosen, the picker opens on today's date.
        mPicker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mPicker.setUseWeight(true);
        mPicker.setTopPadding(ConvertUtils.toPx(this, 10));

        //选中的文字颜色
        mPicker.setPressedTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        //取消按钮颜色
        mPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        //确定按钮颜色
        mPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        //其他文字颜色
        mPicker.setTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        //顶部线颜色
        mPicker.setTopLineColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        //单位文字颜色
        mPicker.setLabelTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        //分割线颜色
        mPicker.setDividerColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setContentPadding(5, 0);

        // Posted so that it runs after the layout pass. It clears focus from the editable rows and
        // moves focus to the title bar, so no input row starts focused.
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                viewName.clearFocus();
                viewPhone.clearFocus();
                viewAttendingSchool.clearFocus();
                viewAttendingClasses.clearFocus();

                titleBar.requestFocus();
            }
        });
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int resId) {
                // Only the left title-bar area is handled; it closes the screen.
                if (resId == R.id.left_layout) {
                    finish();
                }
            }
        });

        //选择男性
        llManContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMan();
            }
        });
        //选择女性
        llWoManContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedWoMan();
            }
        });

        //显示时间选取器
        viewBirthday.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemClicked(View view) {
                // When a birthday is already stored, the picker reopens on it instead of today.
                if (mBirthday != null) {
                    mPicker.setSelectedItem(mBirthday.get(Calendar.YEAR), mBirthday.get(Calendar.MONTH) + 1, mBirthday.get(Calendar.DAY_OF_MONTH));
                }
                mPicker.show();
            }
        });

        //显示身份选择器
        viewIdentity.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemClicked(View view) {

            }

            @Override
            protected void itemRightViewClicked(View view) {
                super.itemRightViewClicked(view);
                // Preselects the current identity so the menu opens on the active choice.
                mIdentity.selected(mIdentityType);
                mIdentity.show();
            }
        });

        //身份选择器选中事件
        mIdentity.setListener(new BaseBottomMenuDialog.OnMenuListener<String>() {
            @Override
            public void opt(View view, int action, String o, int position, boolean isLeft) {
                // Only action value 2 applies the chosen position and closes the dialog; other
                // actions leave the identity unchanged.
                if (action == 2) {
                    changedIdentityShowBySelectedIdentityType(position);
                    mIdentity.dismiss();
                }

                // This runs for any action. When position 2 is involved and an occupation was
                // chosen earlier, it is re-highlighted at mOtherType + 1, which reverses the
                // minus-one offset applied in the grade listener.
                if (mOtherType != -1 && position == 2) {
                    viewTextGrade.setSelect(mOtherType + 1);
                }
            }
        });

        //其他职业选中事件
        viewTextGrade.setClickSigleTextGradeListener(new TextGradeView.onClickSigleTextGradeListener() {
            @Override
            public void clickSigleTextGrade(View view, int position, Object textGradeEntity) {
                // Converts the grade position to an occupation index, clamped to [0, size-1]. With
                // 5 occupations, position 1 gives 0, position 6 gives 4, and position 0 also gives
                // 0.
                mOtherType = Math.max(0, Math.min(mOtherIdentity.size() - 1, position - 1));
            }
        });

        //获取选中时间
        mPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Created lazily on the first pick; later picks overwrite the same instance's
                // fields.
                if (mBirthday == null) {
                    mBirthday = Calendar.getInstance();
                }
                mBirthday.set(Calendar.YEAR, Integer.parseInt(year));
                // The picker's month string is 1-based and Calendar is 0-based; for example "07"
                // parses to 7 and is stored as 6.
                mBirthday.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                mBirthday.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                // The display text has no zero padding, for example 1990-7-5. The same format is
                // sent in handlerCreateOrder.
                String time = mBirthday.get(Calendar.YEAR) + "-" + (mBirthday.get(Calendar.MONTH) + 1) + "-" + mBirthday.get(Calendar.DAY_OF_MONTH);
                viewBirthday.setDefaultRightText(time);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when every check passes; otherwise isLegitimate has
                // already shown a toast.
                if (isLegitimate()) {
                    handlerCreateOrder();
                }
            }
        });
    }

    /**
     * 是否都合法
     */
    private boolean isLegitimate() {
        // Checks run in a fixed order (name, birthday, phone present, phone format, then
        // identity-specific fields), and only the first failure is toasted. The result is true
        // only when the whole chain passes. Identity types other than 0, 1 and 2 pass without
        // extra checks.
        boolean isLegitimate = false;
        String name = viewName.getInputText();
        String phone = viewPhone.getInputText();

        if (TextUtils.isEmpty(name)) {
            SingletonToastUtil.showLongToast("姓名不能为空");
        } else if (mBirthday == null) {
            SingletonToastUtil.showLongToast("请选择出生日期");
        } else if (TextUtils.isEmpty(phone)) {
            SingletonToastUtil.showLongToast("联系电话不能为空");
        } else if (!RegexUtil.checkPhone(phone)) {
            SingletonToastUtil.showLongToast("手机格式不正确");
        } else {
            if (mIdentityType == 0) {   // 学生
                String school = viewAttendingSchool.getInputText();
                String classes = viewAttendingClasses.getInputText();
                if (TextUtils.isEmpty(school)) {
                    SingletonToastUtil.showLongToast("所在学校不能为空");
                } else if (TextUtils.isEmpty(classes)) {
                    SingletonToastUtil.showLongToast("所在班级不能为空");
                } else {
                    // Clears any occupation left over from an earlier type 2 choice, so a student
                    // submission sends -1 as collectOccupation.
                    mOtherType = -1;
                    isLegitimate = true;
                }
            } else if (mIdentityType == 1) { //工作单位
                String company = viewEmployer.getInputText();
                if (TextUtils.isEmpty(company)) {
                    SingletonToastUtil.showLongToast("工作单位不能为空");
                } else {
                    mOtherType = -1;
                    isLegitimate = true;
                }
            } else if (mIdentityType == 2) {
                // Type 2 requires that an occupation was tapped in the grade view.
                if (mOtherType == -1) {
                    SingletonToastUtil.showLongToast("请选择具体的个人身份");
                } else {
                    isLegitimate = true;
                }
            } else {
                isLegitimate = true;
            }
        }
        return isLegitimate;
    }

    /**
     * 创建订单
     */
    private void handlerCreateOrder() {
        // Shows loading before the request; PushCollectionTargetInfoCallback hides it in
        // onSuccess, onFailed and onEmpty.
        mEmptyLayout.showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("collectName", viewName.getInputText());
        // Gender comes from the selected state that setCheckBoxViewChecked sets: 0 when
        // llManContainer is selected, otherwise 1.
        params.put("collectGender", llManContainer.isSelected() ? 0 : 1);
        params.put("collectBirthday", mBirthday.get(Calendar.YEAR) + "-" + (mBirthday.get(Calendar.MONTH) + 1) + "-" + mBirthday.get(Calendar.DAY_OF_MONTH));
        params.put("collectPhone", viewPhone.getInputText());
        params.put("collectUserType", mIdentityType);
        // School, class and employer are always sent, whatever the identity type, including text
        // left in rows that are currently hidden.
        params.put("collectUserSchool", viewAttendingSchool.getInputText());
        params.put("collectUserClass", viewAttendingClasses.getInputText());
        params.put("collectCompany", viewEmployer.getInputText());
        params.put("collectOccupation", mOtherType);

        AutoNetUtil.doPost("/api/order/saveOrder", params, new PushCollectionTargetInfoCallback());
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    /**
     * 选择男性（先生）
     */
    private void selectedMan() {
        updateManSelectedStatus(true);
        updateWoManSelectedStatus(false);
    }

    /**
     * 选择女性（女士）
     */
    private void selectedWoMan() {
        updateManSelectedStatus(false);
        updateWoManSelectedStatus(true);
    }

    /**
     * 更新先生状态
     */
    private void updateManSelectedStatus(boolean selected) {
        setCheckBoxViewChecked(llManContainer, selected);
    }


    /**
     * 更新女士状态
     */
    private void updateWoManSelectedStatus(boolean selected) {
        setCheckBoxViewChecked(llWoManContainer, selected);
    }

    /**
     * Clamps the position into the menu range and records it as the identity type; with 3 entries,
     * 7 becomes 2 and -1 becomes 0. It then shows only the rows for that type.
     */
    private void changedIdentityShowBySelectedIdentityType(int position) {
        position = Math.max(0, Math.min(position, mMenus.size() - 1));
        mIdentityType = position;
        String identity = mMenus.get(position);
        viewIdentity.setIdentity(identity);

        // Every optional row is hidden first, so switching types leaves only the new type's rows
        // visible.
        llOtherIdentityContainer.setVisibility(View.GONE);
        viewAttendingSchool.setVisibility(View.GONE);
        viewAttendingClasses.setVisibility(View.GONE);
        viewEmployer.setVisibility(View.GONE);

        if (position == 0) { // 学生
            viewAttendingSchool.setVisibility(View.VISIBLE);
            viewAttendingClasses.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            viewEmployer.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            llOtherIdentityContainer.setVisibility(View.VISIBLE);
            // Refills the grade view with the occupation list each time type 2 is shown.
            viewTextGrade.addInfos(mOtherIdentity, false, true);
        }
    }

    /**
     * Turns the save-order response into the screen's result: on success it moves to the next
     * screen, on error it reports the problem, and in every outcome it hides the loading overlay.
     */
    private class PushCollectionTargetInfoCallback extends AbsAutoNetCallback<PushCollectionTargetInfoResponse, PushCollectionTargetInfoEntity> {

        @Override
        public boolean handlerBefore(PushCollectionTargetInfoResponse result, FlowableEmitter<PushCollectionTargetInfoEntity> flowableEmitter) {
            // A missing data object is emitted as EmptyError, and an empty order id as a
            // CustomError; only a response with an order id reaches onSuccess through onNext.
            PushCollectionTargetInfoEntity data = result.getData();
            if (data == null) {
                flowableEmitter.onError(new EmptyError());
            } else {
                String orderId = data.getOrderId();
                if (TextUtils.isEmpty(orderId)) {
                    flowableEmitter.onError(new CustomError("提交订单出错"));
                } else {
                    flowableEmitter.onNext(data);
                }
            }
            return true;
        }

        @Override
        public void onSuccess(PushCollectionTargetInfoEntity pushCollectionTargetInfoEntity) {
            super.onSuccess(pushCollectionTargetInfoEntity);
            // Opens CollectionActivity with the new order id, posts OrderStatusChangedEvent on the
            // default EventBus, then closes this screen.
            CollectionActivity.showActivity(CollectionTargetInfoActivity.this, pushCollectionTargetInfoEntity.getOrderId());
            EventBus.getDefault().post(new OrderStatusChangedEvent());
            finish();
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            // Hands the error to HandlerError and restores the form, so the user can edit it and
            // submit again.
            HandlerError.handlerError(t);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // An empty result is reported with a fixed message, and the form is restored.
            HandlerError.handlerCustom("提交订单失败");
            mEmptyLayout.showContent();
        }
    }

    /**
     * Applies one selected state to a view and, recursively, to all of its descendants: CheckBoxes
     * are checked or unchecked, and other views get setSelected. The recursion lets a whole gender
     * container, with its icon and label, reflect the choice. handlerCreateOrder then reads the
     * container's isSelected.
     */
    private void setCheckBoxViewChecked(View view, boolean selected) {
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked(selected);
        } else {
            view.setSelected(selected);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int index = 0; index < count; ++index) {
                setCheckBoxViewChecked(viewGroup.getChildAt(index), selected);
            }
        }
    }
}
