/*
 * Shows one order's details, fetched from the server by order id, and opens the next screen that
 * fits the order's status. initParams reads the id from the intent. initViews registers on
 * EventBus and wraps the scroll view in an EmptyLayout. bindData then calls getOrderDetailInfo,
 * whose OrderDetailCallback passes the entity to bindOrderDetailInfo. That method fills the rows
 * and stores mOrderStatus and mOrderEntity, which the bottom button's handlerNavagation reads
 * later. An OrderStatusChangedEvent, or a tap on the error or empty view, fetches the order again.
 * registerListener relies on mEmptyLayout already existing, so it must run after initViews.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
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
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.order.response.CollectionInfoEntity;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.OrderInfoResponse;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.JurisdictionUtil;

import io.reactivex.FlowableEmitter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseAdtActivity {

    /**
     * Intent extra key that initParams reads into mOrderId.
     */
    public static final String PARAM_ORDER_ID = "param_order_id";
    public static final String PARAM_MSG_TYPE = "param_msg_type";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewOrderStatus)
    DefaultItemView viewOrderStatus;
    @BindView(R.id.viewName)
    DefaultItemView viewName;
    @BindView(R.id.viewSex)
    DefaultItemView viewSex;
    @BindView(R.id.viewBirthday)
    DefaultItemView viewBirthday;
    @BindView(R.id.viewPhone)
    DefaultItemView viewPhone;
    @BindView(R.id.viewCollectionCompleteTime)
    DefaultItemView viewCollectionCompleteTime;
    @BindView(R.id.viewCollectorNo)
    DefaultItemView viewCollectorNo;
    @BindView(R.id.viewCollectorPhone)
    DefaultItemView viewCollectorPhone;
    @BindView(R.id.viewOrderNo)
    DefaultItemView viewOrderNo;
    @BindView(R.id.viewOrderCreateTime)
    DefaultItemView viewOrderCreateTime;
    @BindView(R.id.viewAuthorizedOperators)
    DefaultItemView viewAuthorizedOperators;
    @BindView(R.id.viewReCollection)
    DefaultItemView viewReCollection;
    @BindView(R.id.tvNoPassRemarks)
    TextView tvNoPassRemarks;
    @BindView(R.id.tvReCollection)
    TextView tvReCollection;

    /**
     * Null if the intent lacked the extra. It is sent as the orderId request parameter and also
     * shown as the order number.
     */
    private String mOrderId;
    private EmptyLayout mEmptyLayout;

    /**
     * Null until the first successful bind. After that it is never null, because a missing server
     * status is stored as -1.
     */
    private Integer mOrderStatus;
    /**
     * Last bound entity; handlerNavagation serializes it to JSON for the report screen.
     */
    private OrderEntity mOrderEntity;

    private String mReportUrl;

    public static void showActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    /**
     * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added for that case.
     */
    public static void showActivity(Context activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();

        if (intent != null) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops holding and calling this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);

        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Only the left layout reacts (it closes the screen); any other id is ignored.
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.left_layout) {
                    finish();
                }
            }
        });

        // Both the error view and the empty view retry the same fetch.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getOrderDetailInfo();
            }
        });
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getOrderDetailInfo();
            }
        });
        tvReCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the status from the last bind. Because the argument is unboxed in
                // handlerNavagation, a tap before any successful bind would hit a null Integer.
                handlerNavagation(mOrderStatus);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        getOrderDetailInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode makes the refetch, including showLoading, run on the main thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        getOrderDetailInfo();
    }

    /**************************************************** 网络请求   ***************************************************************/
    private void getOrderDetailInfo() {
        // Shows loading first; the callback later switches the layout to content, error or empty.
        mEmptyLayout.showLoading();
        ArrayMap<String, String> params = new ArrayMap<>(3);
        params.put("orderId", mOrderId);
        // Results and failures arrive in OrderDetailCallback, which owns all further view updates.
        AutoNetUtil.doGet("/api/order/getOrderInfo", params, new OrderDetailCallback());
    }

    /**
     * Maps a non-null status code to a screen. For example, status 4 with analyst or interpreter
     * rights opens InterpretationActivity with 5. Status 3 requires analyst rights only. Status 5
     * and unknown codes such as -1 do nothing, and missing rights show a toast.
     */
    private void handlerNavagation(Integer status) {
        if (status == 0) {
            // 待采集
            CollectionActivity.showActivity(OrderDetailActivity.this, mOrderId);
        } else if (status == 1) {
            // 完成采集
            CollectionActivity.showActivity(OrderDetailActivity.this, mOrderId, 4);
        } else if (status == 2) {
            // 重新采集
            ReviewCollectionActivity.showActivity(OrderDetailActivity.this, mOrderId, 2);
        } else if (status == 4) {
            // 待判读
            if (JurisdictionUtil.isHaveAnalystJurisdiction() || JurisdictionUtil.isHaveInterpreterJurisdiction()) {
                InterpretationActivity.showActivity(OrderDetailActivity.this, InterpretationActivity.class, mOrderId, 5);
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else if (status == 6) {
            // 重新判读
            if (JurisdictionUtil.isHaveAnalystJurisdiction() || JurisdictionUtil.isHaveInterpreterJurisdiction()) {
                ReviewInterpretationActivity.showActivity(OrderDetailActivity.this, mOrderId, 6);
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        } else if (status == 5) {
            // 完成判读
        } else if (status == 3) {
            // 已出报告
            if (JurisdictionUtil.isHaveAnalystJurisdiction()) {
                // The report screen receives the whole entity as a Gson JSON string, not just the
                // id.
                UserReportActivity.showActivity(OrderDetailActivity.this, new Gson().toJson(mOrderEntity));
            } else {
                SingletonToastUtil.showLongToast("无权限查看");
            }
        }
    }

    /**************************************************** 数据绑定   ***************************************************************/
    private void bindOrderDetailInfo(OrderEntity orderEntity) {
        // Stored first so navigation uses the entity whose rows are being shown.
        mOrderEntity = orderEntity;
        Integer status = orderEntity.getStatus();
        // A null status becomes -1 so the later == comparisons never unbox null. For example, null
        // becomes -1, the status text becomes "未知", and updateBottomData hides the button.
        if (status == null) {
            status = -1;
        }
        mOrderStatus = status;
        String orderStatus;
        if (status == 0) {
            orderStatus = "待收集";
        } else if (status == 1) {
            orderStatus = "完成采集";
        } else if (status == 2) {
            orderStatus = "重新采集";
        } else if (status == 3) {
            mReportUrl = orderEntity.getReportUrl();
            orderStatus = "已出报告";
        } else if (status == 6) {
            orderStatus = "重新判读";
        } else if (status == 4) {
            orderStatus = "待判读";
        } else if (status == 5) {
            orderStatus = "完成判读";
        } else {
            orderStatus = "未知";
        }
        viewOrderStatus.setDefaultRightText(orderStatus);

        String collectName = orderEntity.getCollectName();
        // An empty or null name shows as blank rather than a placeholder.
        if (TextUtils.isEmpty(collectName)) {
            collectName = "";
        }
        viewName.setDefaultCenterText(collectName);
        Integer collectGender = orderEntity.getCollectGender();
        // Null gender becomes -1 and shows blank; 0 shows "男" and 1 shows "女".
        if (collectGender == null) {
            collectGender = -1;
        }
        String sex;
        if (collectGender == 0) {
            sex = "男";
        } else if (collectGender == 1) {
            sex = "女";
        } else {
            sex = "";
        }
        viewSex.setDefaultCenterText(sex);
        String collectBirthday = orderEntity.getCollectBirthday();
        if (TextUtils.isEmpty(collectBirthday)) {
            collectBirthday = "";
        }
        viewBirthday.setDefaultCenterText(collectBirthday);
        String collectPhone = orderEntity.getCollectPhone();
        // Unlike name and birthday, an empty phone shows "未知".
        if (TextUtils.isEmpty(collectPhone)) {
            collectPhone = "未知";
        }
        viewPhone.setDefaultCenterText(collectPhone);

        Long finishCollectionTimestamp = orderEntity.getFinishCollectionTimestamp();
        String finishTime;
        // Only a positive timestamp is formatted. Null or 0 shows "未采集完成" instead.
        if (finishCollectionTimestamp != null && finishCollectionTimestamp > 0) {
            finishTime = DateUtil.dataFormat(DateUtil.EN_SECONDS_FORMAT, finishCollectionTimestamp);
        } else {
            finishTime = "未采集完成";
        }
        viewCollectionCompleteTime.setDefaultCenterText(finishTime);
        CollectionInfoEntity collection = orderEntity.getCollection();
        // When collection is null, both collector rows are left untouched, so after a refetch they
        // keep whatever an earlier bind put there.
        if (collection != null) {
            String phoneNumber = collection.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = "未知";
            }
            viewCollectorPhone.setDefaultCenterText(phoneNumber);
            String name = collection.getUserName();
            String occupationType = collection.getOccupationType();
            // Java string concatenation writes a null name or occupation type as the text "null".
            viewCollectorNo.setDefaultCenterText(name + " " + occupationType);
        }
        // The order number comes from the intent id, not from the entity.
        viewOrderNo.setDefaultCenterText(mOrderId);
        Long orderTimestamp = orderEntity.getOrderTimestamp();
        // Unlike the finish time, a null order time becomes 0 and is still passed to the formatter
        // rather than replaced by a placeholder.
        if (orderTimestamp == null) {
            orderTimestamp = 0L;
        }
        String orderTime = DateUtil.dataFormat(DateUtil.EN_DEFAULT_FORMAT, orderTimestamp);
        viewOrderCreateTime.setDefaultCenterText(orderTime);
        String supplierName = orderEntity.getSupplierName();
        if (TextUtils.isEmpty(supplierName)) {
            supplierName = "未知";
        }
        viewAuthorizedOperators.setDefaultCenterText(supplierName);

        String remark = orderEntity.getRemark();
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        // The remark is only shown for statuses 2 and 6.
        updateBottomData(status, remark);
    }

    /**
     * Resets to the default layout first (remark rows hidden, button shown), so a rebind after a
     * status change drops views left by the previous status. Each known status then sets its own
     * state and returns.
     */
    private void updateBottomData(Integer status, String remark) {
        viewReCollection.setVisibility(View.GONE);
        tvNoPassRemarks.setVisibility(View.GONE);
        tvReCollection.setVisibility(View.VISIBLE);
        if (status == 0) {
            // 待采集
            tvReCollection.setText("立即采集");
            return;
        }

        if (status == 3) {
            // 已出报告
            tvReCollection.setText("查看报告");
            return;
        }

        if (status == 1) {
            // 完成采集
            tvReCollection.setText("查看采集");
            return;
        }

        // Statuses 2 and 6 share one layout and differ only in the remark label and button text.
        if (status == 2) {
            // 重新采集
            viewReCollection.setVisibility(View.VISIBLE);
            tvNoPassRemarks.setVisibility(View.VISIBLE);
            viewReCollection.setDefaultLeftText("重新采集备注");
            tvNoPassRemarks.setText(remark);
            tvReCollection.setText("重新采集");
            return;
        }

        if (status == 6) {
            // 重新判读
            viewReCollection.setVisibility(View.VISIBLE);
            tvNoPassRemarks.setVisibility(View.VISIBLE);
            viewReCollection.setDefaultLeftText("重新判读备注");
            tvNoPassRemarks.setText(remark);
            tvReCollection.setText("重新判读");
            return;
        }

        // Status 5 hides the button, matching handlerNavagation, which does nothing for 5.
        if (status == 5) {
            // 完成判读
            tvReCollection.setVisibility(View.GONE);
            return;
        }

        if (status == 4) {
            // 待判读
            tvReCollection.setText("待判读");
            return;
        }

        // Any other code, including the -1 used for a missing status, hides the button.
        tvReCollection.setVisibility(View.GONE);
    }

    /**************************************************** 其他方法   ***************************************************************/
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        // Checks that some app can handle the URL before starting; otherwise it shows a toast
        // instead of starting an activity that nothing can open.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择打开方式"));
        } else {
            // Uses the application context so the toast does not depend on the caller's context.
            Toast.makeText(context.getApplicationContext(), "未找到打开方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the raw response into an OrderEntity and routes each outcome to the empty layout and
     * the binding code.
     */
    private class OrderDetailCallback extends AbsAutoNetCallback<OrderInfoResponse, OrderEntity> {

        @Override
        public boolean handlerBefore(OrderInfoResponse orderInfoResponse, FlowableEmitter emitter) {
            OrderEntity data = orderInfoResponse.getData();
            // A response with no data goes to the emitter as an EmptyError instead of a null
            // value; otherwise the data itself is emitted.
            if (data == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(OrderEntity orderEntity) {
            super.onSuccess(orderEntity);
            // Binds before showing the content, so the rows are filled when they become visible.
            bindOrderDetailInfo(orderEntity);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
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
}
