/*
 * Shows the details of one order fetched by its id and offers whatever next action the order's
 * numeric status allows. The order id, and an optional message type, arrive in the intent.
 * bindData requests /api/order/getOrderInfo, and OrderDetailCallback unwraps the OrderEntity.
 * bindOrderDetailInfo then fills the views, builds the progress timeline and sets the bottom
 * buttons through updateBottomOptNav. The loaded entity is kept in mOrderEntity and read by the
 * click handlers, which branch on its status to open appointment, collection, interpretation,
 * report or web screens, or to post an accept-order request whose success reloads this same screen
 * through OrderStatusChangedEvent.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.AppUtils;
import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.google.gson.Gson;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.activity.CollectionActivity;
import com.valretor.adt.collection.activity.InterpretationActivity;
import com.valretor.adt.collection.activity.ReviewCollectionActivity;
import com.valretor.adt.collection.activity.ReviewInterpretationActivity;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.OrderInfoResponse;
import com.valretor.adt.order.response.OrderNodeEntity;
import com.valretor.adt.order.util.AppointmentUtil;
import com.valretor.adt.order.util.OrderStatusUtil;
import com.valretor.adt.order.util.ReportStatusUtil;
import com.valretor.adt.order.widget.EvaluationTrackingListView;
import com.valretor.adt.order.widget.ReservationTips2Dialog;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.JurisdictionUtil;
import com.valretor.adt.util.UserUtil;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each load replaces mOrderEntity and rebinds the views; rows that depend on status are reset to
 * hidden before being shown again, so a reload after a status change starts from a known state.
 */
public class OrderDetailSinglePersonPlusActivity extends BaseAdtActivity {
    /**
     * Intent extra keys written by the showActivity overloads and read back in initParams; the
     * order id is sent with every request this screen makes.
     */
    public static final String PARAM_ORDER_ID = "param_order_id";
    public static final String PARAM_MSG_TYPE = "param_msg_type";
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvContactUser)
    TextView tvContactUser;
    @BindView(R.id.viewUserId)
    DefaultItemView viewUserId;
    @BindView(R.id.viewUserName)
    DefaultItemView viewUserName;
    @BindView(R.id.viewOrderNo)
    DefaultItemView viewOrderNo;
    @BindView(R.id.viewCreateTime)
    DefaultItemView viewCreateTime;
    @BindView(R.id.viewPayTime)
    DefaultItemView viewPayTime;
    @BindView(R.id.viewPayNo)
    DefaultItemView viewPayNo;
    @BindView(R.id.viewMechanism)
    DefaultItemView viewMechanism;
    @BindView(R.id.viewNoPassDesc)
    DefaultItemView viewNoPassDesc;
    @BindView(R.id.tvTraceabilityCode)
    TextView tvTraceabilityCode;
    @BindView(R.id.tvTraceabilityStatus)
    TextView tvTraceabilityStatus;
    @BindView(R.id.viewCollectorName)
    DefaultItemView viewCollectorName;
    @BindView(R.id.viewSex)
    DefaultItemView viewSex;
    @BindView(R.id.viewCollectorBirthday)
    DefaultItemView viewCollectorBirthday;
    @BindView(R.id.viewPhone)
    DefaultItemView viewPhone;
    @BindView(R.id.viewCollectorIdentity)
    DefaultItemView viewCollectorIdentity;
    @BindView(R.id.viewSchool)
    DefaultItemView viewSchool;
    @BindView(R.id.viewCollectorClass)
    DefaultItemView viewCollectorClass;
    @BindView(R.id.viewCompany)
    DefaultItemView viewCompany;
    @BindView(R.id.viewOther)
    DefaultItemView viewOther;
    @BindView(R.id.listView)
    EvaluationTrackingListView listView;
    @BindView(R.id.bn_check_report)
    Button bn_check_report;


    @BindView(R.id.tvBottomOpt)
    TextView tvBottomOpt;
    @BindView(R.id.tvChangeAppointment)
    TextView tvChangeAppointment;


    /**
     * Wraps llContainer and switches it between loading, content, empty and error states; both of
     * its retry listeners call getOrderDetailInfo again.
     */
    private EmptyLayout mEmptyLayout;
    private ReservationTips2Dialog mReservationTipsDialog;
    /**
     * Null until the first successful detail load; the click handlers dereference it, so they rely
     * on a load having completed.
     */
    private OrderEntity mOrderEntity;
    private String mOrderId;
    /**
     * Holds -1 when the extra is missing, as with the two-argument showActivity, so bindData sends
     * no push in that case.
     */
    private Integer mMsgType;//2 通知解读

    public static void showActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailSinglePersonPlusActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    /**
     * Passing msgType 2 makes bindData also post the interpretation push message alongside the
     * detail load.
     */
    public static void showActivity(Activity activity, String orderId, int msgType) {
        Intent intent = new Intent(activity, OrderDetailSinglePersonPlusActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_MSG_TYPE, msgType);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_order_detail_single_person_plus;
    }


    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            mMsgType = intent.getIntExtra(PARAM_MSG_TYPE, -1);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Pairs with the unregister in onDestroy; while registered, any OrderStatusChangedEvent
        // posted on the default bus reloads this order.
        EventBus.getDefault().register(this);
        // Must exist before registerListener attaches its empty and error listeners to it.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mReservationTipsDialog = new ReservationTips2Dialog(this);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                switch (viewId) {
                    case R.id.left_layout:
                        finish();
                        break;
                }
            }
        });

        // Both the empty and the error state retry by repeating the same GET, with no retry limit.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getOrderDetailInfo();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getOrderDetailInfo();
            }
        });

        bn_check_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Routes by report type: isSimpleReport and isStudentReport open
                // UserReportActivity with the whole entity serialized by Gson, while
                // isComplexReport and isHaohuaReport open WebActivity with only the order id. Each
                // branch finishes this screen; if no check matches, nothing happens and the screen
                // stays open.
                if (ReportStatusUtil.isSimpleReport(mOrderEntity.getReportType())) {
                    UserReportActivity.showActivity(OrderDetailSinglePersonPlusActivity.this, new Gson().toJson(mOrderEntity));
                    finish();
                } else if (ReportStatusUtil.isComplexReport(mOrderEntity.getReportType())) {
                    WebActivity.showActivityForResult(OrderDetailSinglePersonPlusActivity.this, 1, 1, mOrderId);
                    finish();
                } else if (ReportStatusUtil.isStudentReport(mOrderEntity.getReportType())) {
                    UserReportActivity.showActivity(OrderDetailSinglePersonPlusActivity.this, new Gson().toJson(mOrderEntity));
                    finish();
                } else if (ReportStatusUtil.isHaohuaReport(mOrderEntity.getReportType())) {
                    WebActivity.showActivityForResult(OrderDetailSinglePersonPlusActivity.this, 1, 1, mOrderId);
                    finish();
                }
            }
        });
        // Opens the same web view as the complex-report branch but keeps this activity alive
        // underneath.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.showActivityForResult(OrderDetailSinglePersonPlusActivity.this, 1, 1, mOrderId);
            }
        });


        tvContactUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gathers collector fields for the dialog with fallbacks: a missing name becomes
                // the unknown label, and a missing birthday or phone becomes an empty string.
                // Gender 0 maps to the male label, 1 to the female label, and anything else to an
                // empty string; a null gender is first replaced with -1 so the int comparisons do
                // not unbox null.
                String name = mOrderEntity.getCollectName();
                if (TextUtils.isEmpty(name)) {
                    name = "未知";
                }
                Integer sex = mOrderEntity.getCollectGender();
                if (sex == null) {
                    sex = -1;
                }
                String sexStr = "";
                if (sex == 0) {
                    sexStr = "男";
                } else if (1 == sex) {
                    sexStr = "女";
                }

                String birthDay = mOrderEntity.getCollectBirthday();
                if (TextUtils.isEmpty(birthDay)) {
                    birthDay = "";
                }

                String phone = mOrderEntity.getCollectPhone();
                if (TextUtils.isEmpty(phone)) {
                    phone = "";
                }
                mReservationTipsDialog.show(name, sexStr, phone, birthDay);
            }
        });

        // The action follows the current status; the label and visibility of this button were set
        // by updateBottomOptNav from the same status.
        tvBottomOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleNav(mOrderEntity.getStatus());
            }
        });
        tvChangeAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only statuses 11 and 31 act here, and updateBottomOptNav shows this button only
                // for those two. Status 11 checks the collection reservation and 31 the analysis
                // reservation; when AppointmentUtil reports an earlier appointment the
                // re-appointment flow opens, otherwise a new appointment is created.
                if (11 == mOrderEntity.getStatus().intValue()) {
                    boolean isAgainAppointment = AppointmentUtil.isAgainAppointment(mOrderEntity.getCollectionReservation());
                    if (isAgainAppointment) {
                        AppointmentActivity.showActivityToAgain(OrderDetailSinglePersonPlusActivity.this, mOrderEntity);
                    } else {
                        AppointmentActivity.showActivityToCreate(OrderDetailSinglePersonPlusActivity.this, mOrderEntity);
                    }
                } else if (31 == mOrderEntity.getStatus().intValue()) {
                    boolean isAgainAppointment = AppointmentUtil.isAgainAppointment(mOrderEntity.getAnalysisReservation());
                    if (isAgainAppointment) {
                        AppointmentActivity.showActivityToAgain(OrderDetailSinglePersonPlusActivity.this, mOrderEntity);
                    } else {
                        AppointmentActivity.showActivityToCreate(OrderDetailSinglePersonPlusActivity.this, mOrderEntity);
                    }
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        getOrderDetailInfo();
        // The detail GET and this POST are sent independently; the push does not wait for the
        // detail to arrive.
        if (mMsgType == 2) {
            pushMsgToInterpreta();
        }

    }

    /**
     * Delivered on the main thread because the reload touches views; GrabSheetCallback posts this
     * event after a successful accept, which makes this screen refresh itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        getOrderDetailInfo();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering further events to
        // this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //获取订单详情
    private void getOrderDetailInfo() {
        // The loading state set here is replaced by OrderDetailCallback with content, error or
        // empty.
        mEmptyLayout.showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>(3);
        params.put("orderId", mOrderId);
        AutoNetUtil.doGet("/api/order/getOrderInfo", params, new OrderDetailCallback());
    }

    //解读消息推送
    private void pushMsgToInterpreta() {
        // The response is not consumed, because PushMsgToInterpretaCallback ignores success,
        // failure and empty alike.
        Map<String, Object> params = new ArrayMap<>(3);
        params.put("orderId", mOrderId);
        AutoNetUtil.doPost("/api/order/pushMsgToInterpreta", params, new PushMsgToInterpretaCallback());
    }


    //联系用户
    private void contactUser() {
        // Shows a toast instead of dialing when the collector phone is null or empty.
        String collectPhone = mOrderEntity.getCollectPhone();
        if (TextUtils.isEmpty(collectPhone)) {
            SingletonToastUtil.showToast("联系电话缺失");
        } else {
            AppUtils.callPhone(this, collectPhone);
        }
    }

    //根据状态处理点击
    private void handleNav(Integer status) {
        // Statuses 1, 2, 3, 22 and 32 do nothing here, and updateBottomOptNav hides the button for
        // all five. Any status not listed in this chain falls through to the final toast.
        if (1 == status || 2 == status || 3 == status) {
            //无操作
        } else if (10 == status) {
            // Status 10 chooses between re-appointment and new appointment from the collection
            // reservation, as status 30 does below from the analysis reservation.
            boolean again = AppointmentUtil.isAgainAppointment(mOrderEntity.getCollectionReservation());
            if (again) {
                AppointmentActivity.showActivityToAgain(this, mOrderEntity);
            } else {
                AppointmentActivity.showActivityToCreate(this, mOrderEntity);
            }
        } else if (4 == status) {
            // Statuses 4, 14 and 23 all send the same accept-order request.
            handleGrabSheet();
        } else if (14 == status) {
            handleGrabSheet();
        } else if (23 == status) {
            handleGrabSheet();
        } else if (11 == status) {
            // Collection screens require the matching JurisdictionUtil permission; without it only
            // a long toast is shown.
            if (JurisdictionUtil.isHaveCollectionJurisdiction()) {
                CollectionActivity.showActivity(this, mOrderId);
            } else {
                SingletonToastUtil.showLongToast("暂无权限");
            }
        } else if (12 == status) {
            if (JurisdictionUtil.isHaveAgainCollectionJurisdiction()) {
                ReviewCollectionActivity.showActivity(this, mOrderId, 2);
            } else {
                SingletonToastUtil.showLongToast("暂无权限");
            }
        } else if (13 == status) {
            // Statuses 13, 20 and 21 need analyst or interpreter permission, and even with it a
            // user for whom UserUtil.isLv7 is true is refused. 13 and 20 open
            // InterpretationActivity with the value 5; 21 opens ReviewInterpretationActivity with
            // the value 6.
            if (JurisdictionUtil.isHaveAnalystJurisdiction() || JurisdictionUtil.isHaveInterpreterJurisdiction()) {
                if (UserUtil.isLv7()) {
                    SingletonToastUtil.showLongToast("无权限查看");
                    return;
                }
                InterpretationActivity.showActivity(this, InterpretationActivity.class, mOrderId, 5);
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else if (20 == status) {
            if (JurisdictionUtil.isHaveAnalystJurisdiction() || JurisdictionUtil.isHaveInterpreterJurisdiction()) {
                if (UserUtil.isLv7()) {
                    SingletonToastUtil.showLongToast("无权限查看");
                    return;
                }
                InterpretationActivity.showActivity(this, InterpretationActivity.class, mOrderId, 5);
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else if (21 == status) {
            if (JurisdictionUtil.isHaveAnalystJurisdiction() || JurisdictionUtil.isHaveInterpreterJurisdiction()) {
                if (UserUtil.isLv7()) {
                    SingletonToastUtil.showLongToast("无权限查看");
                    return;
                }
                ReviewInterpretationActivity.showActivity(this, mOrderId, 6);
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else if (24 == status) {
            // Statuses 24 and 26 open the review screen without any permission check.
            ReviewInterpretationActivity.showActivity(this, mOrderId, 6);
        } else if (26 == status) {
            ReviewInterpretationActivity.showActivity(this, mOrderId, 6);
        } else if (22 == status) {
            //无操作
        } else if (30 == status) {
            boolean again = AppointmentUtil.isAgainAppointment(mOrderEntity.getAnalysisReservation());
            if (again) {
                AppointmentActivity.showActivityToAgain(this, mOrderEntity);
            } else {
                AppointmentActivity.showActivityToCreate(this, mOrderEntity);
            }
        } else if (31 == status) {
            // Statuses 31, 33, 34 and 40 each require analyst permission and open
            // UserReportActivity with the entity serialized to JSON.
            if (JurisdictionUtil.isHaveAnalystJurisdiction()) {
                UserReportActivity.showActivity(this, new Gson().toJson(mOrderEntity));
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else if (32 == status) {
            //无操作
        } else if (33 == status) {
            if (JurisdictionUtil.isHaveAnalystJurisdiction()) {
                UserReportActivity.showActivity(this, new Gson().toJson(mOrderEntity));
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else if (34 == status) {
            if (JurisdictionUtil.isHaveAnalystJurisdiction()) {
                UserReportActivity.showActivity(this, new Gson().toJson(mOrderEntity));
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else if (40 == status) {
            if (JurisdictionUtil.isHaveAnalystJurisdiction()) {
                UserReportActivity.showActivity(this, new Gson().toJson(mOrderEntity));
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else {
            // Any status not matched above ends here with a placeholder toast.
            SingletonToastUtil.showToast("敬请期待");
        }
    }


    //抢单
    private void handleGrabSheet() {
        // This loading state stays until GrabSheetCallback restores content, whichever of success,
        // failure or empty arrives.
        mEmptyLayout.showLoading();
        Map<String, Object> params = new ArrayMap<>(3);
        params.put("orderId", mOrderId);
        AutoNetUtil.doPost("/api/order/acceptOrder", params, new GrabSheetCallback());
    }


    //绑定订单详情信息
    private void bindOrderDetailInfo(OrderEntity orderEntity) {

        // Replaced on every load, including reloads triggered by OrderStatusChangedEvent, so click
        // handlers always act on the latest entity.
        mOrderEntity = orderEntity;

        Integer status = orderEntity.getStatus();

        String useTime = orderEntity.getUseTime();

        // A null or empty use time shows as 00:00:00.
        tvTotalTime.setText(TextUtils.isEmpty(useTime) ? "00:00:00" : useTime);
        //订单状态
        tvStatus.setText(OrderStatusUtil.getStatusName(status));
        //用户id
        String userId = orderEntity.getPayUserId();
        viewUserId.setDefaultCenterText(TextUtils.isEmpty(userId) ? "未知" : userId);
        viewUserName.setDefaultCenterText(TextUtils.isEmpty(orderEntity.getPayUserName()) ? "未知" : orderEntity.getPayUserName());

        //订单编号
        String orderId = orderEntity.getOrderId();
        viewOrderNo.setDefaultCenterText(TextUtils.isEmpty(orderId) ? "未知" : orderId);

        Long orderTimestamp = orderEntity.getOrderTimestamp();
        viewCreateTime.setDefaultCenterText(DateUtil.dataFormat(DateUtil.EN_SECONDS_FORMAT, orderTimestamp));

        Long payTimestamp = orderEntity.getPayTimestamp();
        viewPayTime.setDefaultCenterText(DateUtil.dataFormat(DateUtil.EN_SECONDS_FORMAT, payTimestamp));

        viewPayNo.setDefaultCenterText(TextUtils.isEmpty(orderEntity.getPayUid()) ? "未知" : orderEntity.getPayUid());
        viewMechanism.setDefaultCenterText(TextUtils.isEmpty(orderEntity.getSupplierName()) ? "未知" : orderEntity.getSupplierName());

        // Hidden on each bind so a reload does not keep the remark row from an earlier status 12;
        // for status 12 it shows the remark, or the none label when the remark is empty.
        viewNoPassDesc.setVisibility(View.GONE);
        if (12 == status) {
            viewNoPassDesc.setVisibility(View.VISIBLE);
            viewNoPassDesc.setDefaultCenterText(TextUtils.isEmpty(orderEntity.getRemark()) ? "无" : orderEntity.getRemark());
        }


        String backtrackCode = orderEntity.getBacktrackCode();
        tvTraceabilityCode.setText(TextUtils.isEmpty(backtrackCode) ? "未知" : backtrackCode);
        tvTraceabilityStatus.setText("已失效");

        // The raw value becomes 1 when the getter returns null and 0 for any non-null value. The
        // status label, preset to the expired text, is visible only for 1, so a null expiry field
        // shows it and any non-null value hides it.
        Integer backtrackCodeExpiredStatus = orderEntity.getBacktrackCodeExpiredStatus();
        backtrackCodeExpiredStatus = backtrackCodeExpiredStatus == null ? 1 : 0;

        tvTraceabilityStatus.setVisibility(backtrackCodeExpiredStatus == 1 ? View.VISIBLE : View.GONE);


        String collectName = orderEntity.getCollectName();
        viewCollectorName.setDefaultCenterText(TextUtils.isEmpty(collectName) ? "未知" : collectName);
        Integer collectGender = orderEntity.getCollectGender();
        if (collectGender == null) {
            collectGender = -1;
        }
        if (collectGender == 0) {
            viewSex.setDefaultCenterText("男");
        } else if (1 == collectGender) {
            viewSex.setDefaultCenterText("女");
        } else {
            viewSex.setDefaultCenterText("");
        }
        String collectBirthday = orderEntity.getCollectBirthday();
        viewCollectorBirthday.setDefaultCenterText(TextUtils.isEmpty(collectBirthday) ? "" : collectBirthday);
        viewPhone.setDefaultCenterText(TextUtils.isEmpty(orderEntity.getCollectPhone()) ? "未知" : orderEntity.getCollectPhone());
        Integer collectUserType = orderEntity.getCollectUserType();
        // Every type-specific row starts hidden and identity starts as the unknown label, so a
        // null or unmatched collectUserType shows only that label.
        viewSchool.setVisibility(View.GONE);
        viewCompany.setVisibility(View.GONE);
        viewOther.setVisibility(View.GONE);
        viewCollectorClass.setVisibility(View.GONE);
        viewCollectorIdentity.setDefaultCenterText("未知");

        if (collectUserType != null) {
            if (collectUserType == 0) {//学生
                viewSchool.setVisibility(View.VISIBLE);
                viewCollectorClass.setVisibility(View.VISIBLE);

                viewCollectorIdentity.setDefaultCenterText("学生");
                String collectUserSchool = orderEntity.getCollectUserSchool();
                String collectUserClass = orderEntity.getCollectUserClass();

                viewSchool.setDefaultCenterText(TextUtils.isEmpty(collectUserSchool) ? "未知" : collectUserSchool);
                viewCollectorClass.setDefaultCenterText(TextUtils.isEmpty(collectUserClass) ? "未知" : collectUserClass);

            } else if (collectUserType == 1) {
                viewCompany.setVisibility(View.VISIBLE);
                viewCollectorIdentity.setDefaultCenterText("单位机构");

                String collectCompany = orderEntity.getCollectCompany();
                viewCompany.setDefaultCenterText(TextUtils.isEmpty(collectCompany) ? "未知" : collectCompany);
            } else if (collectUserType == 2) {//其他人员
                Integer collectOccupation = orderEntity.getCollectOccupation();
                // The index must be at least 1 and below length - 1, so entry 0 and the last entry
                // of COLLECT_OCCUPATION_NAME are never shown; with a 10-entry array only 1 through
                // 8 pass. When the check fails the other row stays hidden and identity stays
                // unknown.
                if (collectOccupation != null && collectOccupation > 0 && collectOccupation < CollectionConstant.COLLECT_OCCUPATION_NAME.length - 1) {
                    viewOther.setVisibility(View.VISIBLE);
                    viewCollectorIdentity.setDefaultCenterText("其他");
                    viewOther.setDefaultCenterText(CollectionConstant.COLLECT_OCCUPATION_NAME[collectOccupation]);
                }
            }
        }
        // Timeline nodes are added in a fixed order, each only if its node is non-null and the
        // status is high enough. The two reservations need a status strictly above 10 and 30,
        // while the rest need at least 13, 22, 32, 33 and 40. For status 31 with every node
        // present, the list holds the collection reservation, the finished collection, the
        // finished interpretation and the analysis reservation, but not the finished analysis.
        List<OrderNodeEntity> dataList = new ArrayList<>();

        OrderNodeEntity collectionReservation = orderEntity.getCollectionReservation();
        if (status > 10 && collectionReservation != null) {
            // Type and name are set on the entity's own node objects, so the nodes inside
            // mOrderEntity carry these values as well.
            collectionReservation.setNodeType(10);
            collectionReservation.setNodeName("采集预约");
            dataList.add(collectionReservation);
        }
        if (status >= 13) {
            OrderNodeEntity finishCollection = orderEntity.getFinishCollection();
            if (finishCollection != null) {
                finishCollection.setNodeType(13);
                finishCollection.setNodeName("完成采集");
                dataList.add(finishCollection);
            }
        }

        if (status >= 22) {
            OrderNodeEntity finishInterpreta = orderEntity.getFinishInterpreta();
            if (finishInterpreta != null) {
                finishInterpreta.setNodeType(22);
                finishInterpreta.setNodeName("完成判读");
                dataList.add(finishInterpreta);
            }
        }


        OrderNodeEntity analysisReservation = orderEntity.getAnalysisReservation();
        if (status > 30 && analysisReservation != null) {
            analysisReservation.setNodeType(30);
            analysisReservation.setNodeName("分析预约");
            dataList.add(analysisReservation);
        }
        if (status >= 32) {
            OrderNodeEntity finishAnalysis = orderEntity.getFinishAnalysis();
            if (finishAnalysis != null) {
                finishAnalysis.setNodeType(32);
                finishAnalysis.setNodeName("完成分析");
                dataList.add(finishAnalysis);
            }
        }
        if (status >= 33) {
            OrderNodeEntity analysisReportComment = orderEntity.getAnalysisReportComment();
            if (analysisReportComment != null) {
                analysisReportComment.setNodeType(33);
                analysisReportComment.setNodeName("测评附言");
                dataList.add(analysisReportComment);
            }
        }
        if (status >= 40) {
            OrderNodeEntity orderComment = orderEntity.getOrderComment();
            if (orderComment != null) {
                orderComment.setNodeType(40);
                orderComment.setNodeName("用户评价");
                dataList.add(orderComment);
            }
        }
        // A fresh list is built on each bind, so nodes from an earlier load do not linger.
        listView.setData(dataList);


        //处理底部导航
        updateBottomOptNav(status, collectionReservation, analysisReservation);
    }

    /**
     * Resets the change-appointment button to hidden and the main button to visible, then adjusts
     * both per status. Statuses 1, 2, 3, 22 and 32 get a label, but the main button is hidden for
     * them. Only 11 and 31 show the change-appointment button, and any status not listed keeps the
     * unknown label.
     */
    private void updateBottomOptNav(Integer status, OrderNodeEntity collectionReservation, OrderNodeEntity analysisReservation) {
        String title = "未知";
        tvChangeAppointment.setVisibility(View.GONE);
        tvBottomOpt.setVisibility(View.VISIBLE);
        if (1 == status) {
            title = "立即支付";
            tvBottomOpt.setVisibility(View.GONE);
        } else if (2 == status) {
            title = "重新支付";
            tvBottomOpt.setVisibility(View.GONE);
        } else if (3 == status) {
            title = "支付成功";
            tvBottomOpt.setVisibility(View.GONE);
        } else if (4 == status) {
            title = "抢单";
        } else if (10 == status) {
            // Uses the same reservation check as handleNav for status 10, so the label matches the
            // screen a click opens.
            boolean again = AppointmentUtil.isAgainAppointment(collectionReservation);
            if (again) {
                title = "重新采集预约";
            } else {
                title = "立即采集预约";
            }
        } else if (11 == status) {
            title = "立即采集";
            tvChangeAppointment.setVisibility(View.VISIBLE);
        } else if (12 == status) {
            title = "重新采集";

            // bindOrderDetailInfo has already made this row visible for status 12; this call
            // repeats it.
            viewNoPassDesc.setVisibility(View.VISIBLE);
        } else if (14 == status) {
            title = "抢单";
        } else if (13 == status) {
            title = "立即判读";
        } else if (20 == status) {
            title = "立即判读";
        } else if (21 == status) {
            title = "重新判读";
        } else if (24 == status) {
            title = "一级复核";
        } else if (26 == status) {
            title = "二级复核";
        } else if (22 == status) {
            // Status 22 computes an analysis-appointment label, but the button is hidden for this
            // status.
            boolean again = AppointmentUtil.isAgainAppointment(analysisReservation);
            if (again) {
                title = "重新分析预约";
            } else {
                title = "立即分析预约";
            }
            tvBottomOpt.setVisibility(View.GONE);
        } else if (23 == status) {
            title = "抢单";
        } else if (30 == status) {
            boolean again = AppointmentUtil.isAgainAppointment(analysisReservation);
            if (again) {
                title = "重新分析预约";
            } else {
                title = "立即分析预约";
            }
        } else if (31 == status) {
            title = "查看报告并分析";
            tvChangeAppointment.setVisibility(View.VISIBLE);
        } else if (32 == status) {
            title = "分析完成待审核";
            tvBottomOpt.setVisibility(View.GONE);
        } else if (33 == status) {
            title = "分析附言完成";
        } else if (34 == status) {
            title = "重新分析附言";
        } else if (40 == status) {
            title = "查看报告";
        }
        tvBottomOpt.setText(title);
    }

    /**
     * Takes no action on any outcome, so the push result has no effect on this screen.
     */
    private class PushMsgToInterpretaCallback implements IAutoNetDataCallBack {

        @Override
        public void onSuccess(Object o) {

        }

        @Override
        public void onFailed(Throwable throwable) {

        }

        @Override
        public void onEmpty() {

        }
    }

    /**
     * Unwraps OrderInfoResponse into its OrderEntity before the success path: a null payload is
     * pushed to the emitter as EmptyError, otherwise the entity is emitted.
     */
    private class OrderDetailCallback extends AbsAutoNetCallback<OrderInfoResponse, OrderEntity> {

        @Override
        public boolean handlerBefore(OrderInfoResponse data, FlowableEmitter emitter) {
            OrderEntity orderEntity = data.getData();
            if (orderEntity == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(orderEntity);
            }
            return true;
        }

        @Override
        public void onSuccess(OrderEntity orderEntity) {
            // Binds first, then swaps loading for content. The transparent-loading flag is set
            // only after content has been shown once, so it is in place for later loads such as
            // event-driven reloads and accept requests.
            super.onSuccess(orderEntity);
            bindOrderDetailInfo(orderEntity);
            mEmptyLayout.showContent();
            mEmptyLayout.setIsLoadingTransparent(true);
        }

        @Override
        public void onFailed(Throwable throwable) {
            // From the error state shown here, the retry listener repeats getOrderDetailInfo.
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }

    /**
     * Each outcome calls showContent to undo the loading state set by handleGrabSheet.
     */
    private class GrabSheetCallback implements IAutoNetDataCallBack {

        @Override
        public void onSuccess(Object o) {
            SingletonToastUtil.showToast("接单成功");
            mEmptyLayout.showContent();
            // The event also reaches orderStatusChanged on this activity, which reloads the order
            // so the new status and buttons appear.
            EventBus.getDefault().post(new OrderStatusChangedEvent());
        }

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            // An empty response is reported to the user as a failed accept, with a custom message.
            HandlerError.handlerCustom("接单失败");
            mEmptyLayout.showContent();
        }
    }
}
