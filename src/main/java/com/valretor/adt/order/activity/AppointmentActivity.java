/*
 * Screen for entering or changing the time, address and remarks of an order's collection or
 * analysis reservation and posting them to the server. The order arrives as a serialized extra,
 * and its status picks the title, the row labels and the prefilled reservation values, with
 * updated time and address preferred over the originals. Picking a time in the TimePicker fills
 * mBirthday, and the confirm button needs that plus a non-empty address. handleAppointmentSure
 * routes by status to one of two request methods, each choosing a save or reset endpoint. Its
 * callback removes the loading layer and, on success, posts OrderStatusChangedEvent and closes the
 * screen.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.widget.RightEditItemView;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.OrderNodeEntity;
import com.valretor.adt.order.util.AppointmentUtil;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jaaksi.pickerview.picker.TimePicker;

public class AppointmentActivity extends BaseAdtActivity implements TimePicker.OnTimeSelectListener {

    private static final String PARAM_APPOINTMENT_TYPE = "param_appointment_type";
    private static final String PARAM_APPOINTMENT_ORDER = "param_appointment_order";

    /**
     * Values of the type extra; initParams falls back to TYPE_APPOINTMENT_CREATE when the extra is
     * absent.
     */
    private static final int TYPE_APPOINTMENT_CREATE = 0;
    private static final int TYPE_APPOINTMENT_AGAIN = 1;

    public static void showActivityToCreate(Activity activity, OrderEntity orderEntity) {
        showActivity(activity, TYPE_APPOINTMENT_CREATE, orderEntity);
    }

    public static void showActivityToAgain(Activity activity, OrderEntity orderEntity) {
        showActivity(activity, TYPE_APPOINTMENT_AGAIN, orderEntity);
    }

    /**
     * initParams reads the order back with getSerializableExtra, so the entity travels in the
     * intent as a Serializable extra.
     */
    public static void showActivity(Activity activity, int type, OrderEntity orderEntity) {
        Intent intent = new Intent(activity, AppointmentActivity.class);
        intent.putExtra(PARAM_APPOINTMENT_TYPE, type);
        intent.putExtra(PARAM_APPOINTMENT_ORDER, orderEntity);
        activity.startActivity(intent);
    }


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llAppointmentContainer)
    LinearLayout llAppointmentContainer;
    @BindView(R.id.viewAppointmentName)
    DefaultItemView viewAppointmentName;
    @BindView(R.id.viewAppointmentPhone)
    DefaultItemView viewAppointmentPhone;
    @BindView(R.id.viewAppointmentOrderNo)
    DefaultItemView viewAppointmentOrderNo;
    @BindView(R.id.viewAppointmentTradingNo)
    DefaultItemView viewAppointmentTradingNo;
    @BindView(R.id.viewAppointmentPaymentCompletionTime)
    DefaultItemView viewAppointmentPaymentCompletionTime;
    @BindView(R.id.viewAppointmentAppTime)
    DefaultItemView viewAppointmentAppTime;
    @BindView(R.id.viewAppointmentEtAppPosition)
    RightEditItemView viewAppointmentEtAppPosition;
    @BindView(R.id.etAppointmentRemarks)
    EditText etAppointmentRemarks;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    @BindView(R.id.tvAppointmentSure)
    TextView tvAppointmentSure;

    private TimePicker mTimePicker; // 时间选择器
    /**
     * Overlay over llAppointmentContainer that shows a transparent loading state during a request;
     * all three outcomes of both callbacks switch it back to content.
     */
    private EmptyLayout mEmptyLayout; // 预约时的空视图

    // /////////////////   外界传递的参数   /////////////////////////////////
    private int mType; // 区分预约时还是重新预约
    /**
     * Its status value selects between collection and analysis handling in the title, labels,
     * prefilled data and submission.
     */
    private OrderEntity mEntity; // 本次操作的订单数据实体
    // /////////////////   内部维护的参数   /////////////////////////////////
    private Calendar mBirthday; // 选择的预约时间
    // /////////////////   内部维护的参数   /////////////////////////////////

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // Without an intent, mType keeps 0 and mEntity stays null; initViews dereferences mEntity,
        // so the screen must be launched through showActivity with an order.
        if (null != intent) {
            mType = intent.getIntExtra(PARAM_APPOINTMENT_TYPE, TYPE_APPOINTMENT_CREATE);
            mEntity = (OrderEntity) intent.getSerializableExtra(PARAM_APPOINTMENT_ORDER);
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // 设置titlebar信息界面
        Integer status = mEntity.getStatus();
        // Unboxes the Integer status, so the order must carry a non-null status; 10/11 take the
        // collection branch, 30/31 the analysis branch, and any other status sets no title.
        if (10 == status || 11 == status) { // 采集预约状态
            // isAgainAppointment on the matching reservation node decides between the first-time
            // and repeat title; the same test later picks the reset endpoint, so the title and the
            // request agree.
            boolean isAgain = AppointmentUtil.isAgainAppointment(mEntity.getCollectionReservation());
            titleBar.setCenterTitle(isAgain ? "重新采集预约" : "采集预约");
        } else if (30 == status || 31 == status) { // 分析预约状态
            boolean isAgain = AppointmentUtil.isAgainAppointment(mEntity.getAnalysisReservation());
            titleBar.setCenterTitle(isAgain ? "重新分析预约" : "分析预约");
            // Only the analysis branch relabels the remarks header; the collection branch keeps
            // the layout's text.
            tvRemarks.setText("分析信息");
        }
        mEmptyLayout = new EmptyLayout(this, llAppointmentContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true); // 设置加载背景透明
        // Moves focus off both editable fields onto the title bar so neither input starts out
        // focused.
        viewAppointmentEtAppPosition.clearFocus();
        etAppointmentRemarks.clearFocus();
        titleBar.requestFocus();
        // 时间选择器，可选范围从当前时间开始
        Calendar calendar = Calendar.getInstance();
        // The picker's lower bound is the moment the screen is built, so earlier times cannot be
        // chosen; setContainsStarDate and setContainsEndDate make both range ends selectable.
        long currentMilliseconds = calendar.getTimeInMillis();
        mTimePicker = new TimePicker.Builder(this, 31,
                this).setRangDate(currentMilliseconds, 2524579200000L)
                .setContainsStarDate(true).setContainsEndDate(true).create();
        mTimePicker.setPickerBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Labels depend on the order status, so this runs only after mEntity has been read.
        initInterface();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Leaving by the back button submits nothing.
                if (viewId == R.id.left_layout) {
                    finish();
                }
            }
        });
        // 设置点击显示时间选择器
        viewAppointmentAppTime.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void allClicked(View view) {
                super.allClicked(view);
                // Reopening the picker shows the last chosen time; before any pick mBirthday is
                // null and the picker keeps its own default selection.
                if (null != mBirthday) {
                    mTimePicker.setSelectedDate(mBirthday.getTimeInMillis());
                }
                mTimePicker.show();
            }
        });
        // 确定预约时间
        tvAppointmentSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first because handleAppointmentSure passes mBirthday on without
                // a null check.
                if (!isLegitimateAppointment()) return;
                handleAppointmentSure();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        initOrderData();
    }

    // 初始化
    private void initInterface() {
        Integer state = mEntity.getStatus();
        // Only statuses 10 and 30 relabel the time and address rows; 11 and 31 keep the layout's
        // default labels.
        if (10 == state) {
            viewAppointmentAppTime.setDefaultLeftText("采集时间");
            viewAppointmentEtAppPosition.setDefaultLeftText("采集地址");
        } else if (30 == state) {
            viewAppointmentAppTime.setDefaultLeftText("分析时间");
            viewAppointmentEtAppPosition.setDefaultLeftText("分析地址");
        }
    }

    // 初始化订单数据信息
    private void initOrderData() {
        String collectName = mEntity.getCollectName();
        // A null or empty value is shown as the unknown placeholder rather than as a blank row.
        viewAppointmentName.setDefaultRightText(TextUtils.isEmpty(collectName) ? "未知" : collectName);
        String collectPhone = mEntity.getCollectPhone();
        viewAppointmentPhone.setDefaultRightText(TextUtils.isEmpty(collectPhone) ? "未知" : collectPhone);
        String orderId = mEntity.getOrderId();
        viewAppointmentOrderNo.setDefaultRightText(TextUtils.isEmpty(orderId) ? "未知" : orderId);
        String payUid = mEntity.getPayUid();
        viewAppointmentTradingNo.setDefaultRightText(TextUtils.isEmpty(payUid) ? "未知" : payUid);
        Long payTimestamp = mEntity.getPayTimestamp();
        // The payment timestamp is shown to the second, unlike the reservation time, which is
        // shown to the minute.
        String dataFormat = DateUtil.dataFormat(DateUtil.EN_SECONDS_FORMAT, payTimestamp);
        viewAppointmentPaymentCompletionTime.setDefaultRightText(dataFormat);
        // 初始化订单预约信息
        String timeStr = "", addStr = "", remark = "";
        Integer status = mEntity.getStatus();
        if (10 == status) { // 采集预约状态
            OrderNodeEntity collectionReservation = mEntity.getCollectionReservation();
            // The updated time wins over the original: with updateTime empty and time set, time is
            // shown; with both set, updateTime is shown. The reservation node must be non-null
            // here.
            timeStr = collectionReservation.getUpdateTime();
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = collectionReservation.getTime();
            }
            addStr = collectionReservation.getUpdateAddress();
            if (TextUtils.isEmpty(addStr)) {
                addStr = collectionReservation.getAddress();
            }
            remark = mEntity.getRemark();
        } else if (30 == status) { // 分析预约状态
            OrderNodeEntity analysisReservation = mEntity.getAnalysisReservation();
            timeStr = analysisReservation.getUpdateTime();
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = analysisReservation.getTime();
            }
            addStr = analysisReservation.getUpdateAddress();
            if (TextUtils.isEmpty(addStr)) {
                addStr = analysisReservation.getAddress();
            }
            remark = mEntity.getAnalysisRemark();
        }
        // Only the display text is set; mBirthday is not parsed from timeStr, so a prefilled time
        // must still be picked again before confirming.
        viewAppointmentAppTime.setDefaultRightText(timeStr);
        viewAppointmentEtAppPosition.setRightEditText(addStr);
        // A null remark becomes an empty field instead of reaching setText.
        etAppointmentRemarks.setText(TextUtils.isEmpty(remark) ? "" : remark);
    }

    // 处理分析预约，如果是重新预约请求另一个接口
    private void handleAnalysisAppointment(Calendar time, String address, String remaks) {
        mEmptyLayout.showLoading();
        // Capacity hint of 6 for the four entries put below.
        Map<String, Object> params = new ArrayMap<>(3 * 2);
        params.put("orderId", mEntity.getOrderId());
        // Sent as epoch milliseconds from the picked Calendar.
        params.put("timestamp", time.getTimeInMillis());
        params.put("address", address);
        params.put("remark", remaks);
        OrderNodeEntity analysisReservation = mEntity.getAnalysisReservation();
        String url = "/api/order/saveAnalysisReservationOrderInfo";
        // A node that isAgainAppointment accepts sends the request to
        // resetAnalysisReservationOrderInfo; otherwise it goes to the save endpoint.
        boolean isResetCmd = AppointmentUtil.isAgainAppointment(analysisReservation);
        if (isResetCmd) url = "/api/order/resetAnalysisReservationOrderInfo";
        // The loading layer stays up until one of the callback's three methods runs.
        AutoNetUtil.doPost(url, params, new AnalysisAppointmentCallback(time, address, remaks));
    }

    private class AnalysisAppointmentCallback implements IAutoNetDataCallBack {

        private Calendar birthday;
        private String position;
        private String remakes;

        public AnalysisAppointmentCallback(Calendar birthday, String position, String remakes) {
            this.birthday = birthday;
            this.position = position;
            this.remakes = remakes;
        }

        @Override
        public void onSuccess(Object o) {
            // Subscribers to OrderStatusChangedEvent are notified before the screen closes, and
            // the loading layer is hidden first.
            SingletonToastUtil.showToast("预约成功");
            EventBus.getDefault().post(new OrderStatusChangedEvent());
            mEmptyLayout.showContent();
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            // On failure the screen stays open with its entries intact, so the user can submit
            // again.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            // A response with no data is reported as a submit failure, not as success.
            HandlerError.handlerCustom("提交数据失败");
            mEmptyLayout.showContent();
        }
    }

    // 处理采集预约，如果是重新预约请求另一个接口
    private void handleCollectionAppointment(Calendar time, String address, String remaks) {
        mEmptyLayout.showLoading();
        Map<String, Object> params = new ArrayMap<>(3 * 2);
        params.put("orderId", mEntity.getOrderId());
        params.put("timestamp", time.getTimeInMillis());
        params.put("address", address);
        params.put("remark", remaks);
        String url = "/api/order/saveCollectionReservationOrderInfo";
        // The same save-or-reset choice as the analysis path, tested against the collection
        // reservation node.
        boolean isResetCmd = AppointmentUtil.isAgainAppointment(mEntity.getCollectionReservation());
        if (isResetCmd)
            url = "/api/order/resetCollectionReservationOrderInfo";
        AutoNetUtil.doPost(url, params, new CollectionAppointmentCallback(time, address, remaks));
    }

    /**
     * Handles the collection request's outcomes the same way AnalysisAppointmentCallback handles
     * the analysis ones.
     */
    private class CollectionAppointmentCallback implements IAutoNetDataCallBack {

        private Calendar birthday;
        private String position;
        private String remakes;

        public CollectionAppointmentCallback(Calendar birthday, String position, String remakes) {
            this.birthday = birthday;
            this.position = position;
            this.remakes = remakes;
        }

        @Override
        public void onSuccess(Object o) {
            SingletonToastUtil.showToast("预约成功");
            EventBus.getDefault().post(new OrderStatusChangedEvent());
            mEmptyLayout.showContent();
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("提交数据失败");
            mEmptyLayout.showContent();
        }
    }

    // 是否是合法的预约
    private boolean isLegitimateAppointment() {
        String position = viewAppointmentEtAppPosition.getInputText();
        // Remarks are optional; only a picked time and an address are required. TextUtils.isEmpty
        // checks only for null or zero length, so an address of spaces passes.
        if (null == mBirthday || TextUtils.isEmpty(position)) {
            SingletonToastUtil.showToast("请确认已经填写预约时间及地点");
            return false;
        }
        return true;
    }

    // 处理点击预约确定
    private void handleAppointmentSure() {
        Integer status = mEntity.getStatus();
        String position = viewAppointmentEtAppPosition.getInputText();
        String remaks = etAppointmentRemarks.getText().toString();
        // Statuses other than 10, 11, 30 and 31 submit nothing, and no loading layer appears.
        if (10 == status || 11 == status) { // 采集预约状态
            handleCollectionAppointment(mBirthday, position, remaks);
        } else if (30 == status || 31 == status) { // 分析预约状态
            handleAnalysisAppointment(mBirthday, position, remaks);
        }
    }


    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        // Created on the first pick and reused afterwards; isLegitimateAppointment treats it as
        // the marker that a time was chosen.
        if (null == mBirthday) mBirthday = Calendar.getInstance();
        mBirthday.setTime(date);
        // Shows the pick to the minute, while the request later sends the full millisecond value.
        viewAppointmentAppTime.setDefaultRightText(DateUtil.dataFormat(DateUtil.EN_POINTMINUTES_FORMAT, mBirthday.getTimeInMillis()));
    }
}
