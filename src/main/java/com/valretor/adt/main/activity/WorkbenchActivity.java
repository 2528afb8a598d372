/*
 * Shows a workbench of order-status entries with a count on each, and filters those counts by a
 * preset time range or by a picked start and end date. The entry list is built once from the
 * user's permissions. Each entry's numeric sign decides both where a tap goes and which count slot
 * a statistics result fills. Every filter change, and every OrderStatusChangedEvent received
 * through EventBus, calls getOrderStatistics. That call shows the loading overlay until
 * OrderStatusStatisticsCallbac resets and refills the counts. Tapping one of the two grab-order
 * entries posts a snatchOrder request, whose success posts the same event and opens the matching
 * order list.
 */
package com.valretor.adt.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.viewenter.BaseCostomViewEnter;

import com.jaeger.library.StatusBarUtil;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.activity.QueryEvaluationPresentationActivity;
import com.valretor.adt.constant.OtherConstant;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.main.response.OrderStatusEntity;
import com.valretor.adt.main.widget.EnhanceDatePicker;
import com.valretor.adt.main.widget.TraceOrderDialog;
import com.valretor.adt.main.widget.WorkbenchEnterView;
import com.valretor.adt.order.activity.MyOrderActivity;
import com.valretor.adt.order.activity.OrderPlusActivity;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.JurisdictionUtil;
import com.valretor.adt.util.SimpleOrderStatusStatisticsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台目录
 */

public class WorkbenchActivity extends BaseAdtActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llTopContainer)
    LinearLayout llTopContainer;
    @BindView(R.id.tvRangeTime)
    TextView tvRangeTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.viewWorkbenchEnter)
    WorkbenchEnterView viewWorkbenchEnter;


    /**
     * Starts this screen from the given activity with a plain explicit intent that carries no
     * extras.
     */
    public static void showActivity(Activity from) {
        Intent intent = new Intent(from, WorkbenchActivity.class);
        from.startActivity(intent);
    }
    /**
     * These signs sit far outside the 10 to 33 status signs, so the click dispatch and
     * setItemCount can tell them apart from the status entries.
     */
    private static final int TYPE_ORDER_PLUS_READABLE = 629137;//抢待判读单
    private static final int TYPE_ORDER_PLUS_TRACE_ORDER = 39321;//追溯采集单
    private static final int TYPE_ORDER_PLUS_PREEMPTIVE_ANALYSIS = 629138; //待分析单

    /**
     * Values for mChoiseTimeType. They share the numbers 1 and 2 with the picker result types
     * below, but the two pairs are compared in separate places and never mixed.
     */
    private static final int TYPE_RANGE_TIME = 1;
    private static final int TYPE_START_END_TIME = 2;

    /**
     * Passed to enhanceShow and returned as resultType, so onDatePicked knows which of the two
     * labels was tapped.
     */
    private static final int TYPE_START_TIME = 1;
    private static final int TYPE_END_TIME = 2;

    /**
     * Left at the int default of 0 until the user picks something, so the first fetch in bindData
     * takes the start/end branch of getOrderStatistics.
     */
    private int mChoiseTimeType;//选择时间类型 1：选择时间段；2：选择开始结束时间
    private Long mRangeTime;//选择时间段的具体时间
    private Long mStartTime;//选择开始结束时间的开始时间，默认为零
    private Long mEndTime;//选择开始结束时间的结束时间，默认为当前时间
    /**
     * Popup listing OtherConstant.RANGE_TIME. The index of the chosen row goes to
     * updateRangeTimePop.
     */
    private ListPopupWindow mRangeTimePop;
    private EnhanceDatePicker mPicker;
    private TraceOrderDialog mTraceOrderDialog;

    /**
     * Loading overlay over llContainer. Each showLoading here is paired with a showContent in one
     * of the network callbacks.
     */
    private EmptyLayout mEmptyLayout;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_work_bench;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 68, null);
        StatusBarUtil.setDarkMode(this);

    }

    @Override
    protected void initParams() {
        super.initParams();
        // The popup is anchored under tvRangeTime and opens 10 px below it. Modal means a tap
        // outside closes it without calling the item listener.
        mRangeTimePop = new ListPopupWindow(this);
        mRangeTimePop.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, OtherConstant.RANGE_TIME));
        mRangeTimePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mRangeTimePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mRangeTimePop.setAnchorView(tvRangeTime);
        mRangeTimePop.setModal(true);
        mRangeTimePop.setVerticalOffset(10);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registration is undone in onDestroy. Without that, EventBus would keep delivering to a
        // finished activity.
        EventBus.getDefault().register(this);
        llTopContainer.setPadding(0, ScreenUtil.getStatusHeight(this), 0, 0);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
        mPicker = new EnhanceDatePicker(this);
        mPicker.setCanceledOnTouchOutside(true);
        // Dates can be picked from the start of 1900 up to the day this screen was created.
        // Calendar.MONTH is zero-based, hence the +1 when passing the month to the picker.
        mPicker.setRangeStart(1900, 1, 1);
        Calendar calendar = Calendar.getInstance();
        mPicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        mPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        mPicker.setUseWeight(true);
        mPicker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        mPicker.setPressedTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setTopLineColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setLabelTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setDividerColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setContentPadding(5, 0);

        // Order matters: the entries are laid out in the order they are added, and the empty
        // entities at the fourth and twelfth positions separate the groups of status entries.
        List<WorkbenchEnterView.WorkbenchEnterEntity> entities = new ArrayList<>();
        if (JurisdictionUtil.isHaveSeeAllOrderJurisdiction()) {
            entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(-1, 0, "全部订单", R.color.white, R.color.white, R.drawable.shape_workbench_all_order_bg));
        } else {
            // With no permission an empty entity takes this slot, so the list keeps the same
            // number of entries either way. The readable-order entry below does the same.
            entities.add(new WorkbenchEnterView.WorkbenchEnterEntity());
        }
        if (JurisdictionUtil.isHaveRetrospectiveCollectionJurisdiction()) {
            // This entry uses a different constructor (a boolean and -1 in place of 0), and its
            // count is never set by the statistics methods.
            entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(TYPE_ORDER_PLUS_TRACE_ORDER, true, -1, "追溯采集订单", R.color.back, R.color.back, R.drawable.shape_workbench_retrospective_collection_bg));
        } else {
            entities.add(new WorkbenchEnterView.WorkbenchEnterEntity());
        }
        if (JurisdictionUtil.isHaveInterpreterJurisdiction()) {
            entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(TYPE_ORDER_PLUS_READABLE, 0, "可抢判读订单", R.color.back, R.color.back, R.drawable.shape_workbench_liht_yellow_bg));
        } else {
            entities.add(new WorkbenchEnterView.WorkbenchEnterEntity());
        }
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity());
        // Signs 10 to 13 are the collection statuses, 20 to 22 the reading statuses, and 30 to 33
        // the analysis statuses. The same numbers are used as status codes for OrderPlusActivity.
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(10, 0, "待采集预约", R.color.back, R.color.back, R.drawable.shape_workbench_liht_light_blue_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(11, 0, "已预约待采集", R.color.back, R.color.back, R.drawable.shape_workbench_liht_light_blue_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(12, 0, "重新采集", R.color.back, R.color.back, R.drawable.shape_workbench_liht_light_blue_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(13, 0, "完成采集", R.color.back, R.color.back, R.drawable.shape_workbench_liht_light_blue_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(20, 0, "待判读", R.color.back, R.color.back, R.drawable.shape_workbench_liht_blue_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(21, 0, "重新判读", R.color.back, R.color.back, R.drawable.shape_workbench_liht_blue_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(22, 0, "判读完成", R.color.back, R.color.back, R.drawable.shape_workbench_liht_blue_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity());
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(30, 0, "待分析预约", R.color.back, R.color.back, R.drawable.shape_workbench_liht_pirk_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(31, 0, "已预约待分析", R.color.back, R.color.back, R.drawable.shape_workbench_liht_pirk_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(32, 0, "完成分析", R.color.back, R.color.back, R.drawable.shape_workbench_liht_pirk_bg));
        entities.add(new WorkbenchEnterView.WorkbenchEnterEntity(33, 0, "完成报告附言", R.color.back, R.color.back, R.drawable.shape_workbench_liht_pirk_bg));
        viewWorkbenchEnter.setData(entities);
        mTraceOrderDialog = new TraceOrderDialog(this);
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
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryEvaluationPresentationActivity.showActivity(WorkbenchActivity.this);
            }
        });

        tvRangeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //时间段选择
                mRangeTimePop.show();
            }
        });
        // Choosing a preset range switches to range mode. The start/end labels go back to their
        // placeholders, mStartTime becomes 0 and mEndTime becomes now, and updateRangeTimePop then
        // fetches the counts.
        mRangeTimePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mChoiseTimeType = TYPE_RANGE_TIME;
                resetStartEndTimeAndShow();
                updateRangeTimePop(i);
                mRangeTimePop.dismiss();
            }
        });

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicker.enhanceShow(TYPE_START_TIME);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicker.enhanceShow(TYPE_END_TIME);
            }
        });
        mPicker.setListener(new EnhanceDatePicker.EnhanceOnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(int resultType, String year, String month, String day) {
            }

            @Override
            public void onDatePicked(int resultType, Calendar calendar) {
                // A rejected date is dropped before any state changes, so the previous filter and
                // labels stay as they were.
                if (!isLegitimate(resultType, calendar)) return;
                mChoiseTimeType = TYPE_START_END_TIME;
                //时间段置空，不选中任意一项。
                resetRangeTimeAndShow();
                if (resultType == TYPE_START_TIME) {
                    updateStartTime(calendar);
                } else if (resultType == TYPE_END_TIME) {
                    updateEndTime(calendar);
                }
                getOrderStatistics();
            }
        });
        viewWorkbenchEnter.setCallback(new BaseCostomViewEnter.OptCallback<WorkbenchEnterView.WorkbenchEnterEntity>() {
            @Override
            public void opt(View convertView, int pos, WorkbenchEnterView.WorkbenchEnterEntity item) {
                Activity from = WorkbenchActivity.this;
                int sign = item.getSign();
                // Maps each sign to a destination. Signs 10 to 13 open OrderPlusActivity with
                // group 0, 20 to 22 with group 1, and 30 to 32 with group 2. Sign 33 opens
                // MyOrderActivity instead. A sign that matches no branch does nothing.
                if (-1 == sign) {
                    //全部订单
                    MyOrderActivity.showActivity(from);
                } else if (TYPE_ORDER_PLUS_TRACE_ORDER == sign) {
                    mTraceOrderDialog.show();
                } else if (TYPE_ORDER_PLUS_READABLE == sign) {
                    // The readable-order grab sends an empty backtrackCode. SnatchOrderCallback(1)
                    // makes a success open the reading list rather than the collection list.
                    Map<String, String> paramsMap = new ArrayMap<>(3);
                    paramsMap.put("backtrackCode", "");
                    AutoNetUtil.doPost("/api/order/snatchOrder", paramsMap, new SnatchOrderCallback(1));
                } else if (TYPE_ORDER_PLUS_PREEMPTIVE_ANALYSIS == sign) {
                    OrderPlusActivity.showActivity(from, 2, 22);
                } else if (10 == sign) {
                    OrderPlusActivity.showActivity(from, 0, 10);
                } else if (11 == sign) {
                    OrderPlusActivity.showActivity(from, 0, 11);
                } else if (12 == sign) {
                    OrderPlusActivity.showActivity(from, 0, 12);
                } else if (13 == sign) {
                    OrderPlusActivity.showActivity(from, 0, 13);
                } else if (20 == sign) {
                    OrderPlusActivity.showActivity(from, 1, 20);
                } else if (21 == sign) {
                    OrderPlusActivity.showActivity(from, 1, 21);
                } else if (22 == sign) {
                    OrderPlusActivity.showActivity(from, 1, 22);
                } else if (30 == sign) {
                    OrderPlusActivity.showActivity(from, 2, 30);
                } else if (31 == sign) {
                    OrderPlusActivity.showActivity(from, 2, 31);
                } else if (32 == sign) {
                    OrderPlusActivity.showActivity(from, 2, 32);
                } else if (33 == sign) {
                    MyOrderActivity.showActivity(from, 33);
                }
            }
        });
        mTraceOrderDialog.setCallback(new TraceOrderDialog.OnTraceOrderCallback() {
            @Override
            public void submit(View view, String traceOrderNo) {
                // The code typed into the dialog is sent as backtrackCode. On failure or an empty
                // result, the callback tells the dialog the order was not found.
                handleSnatchOrder(traceOrderNo);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Time state is reset first, so the first fetch asks for the span from 0 to the current
        // time. The counts are shown as zero until the response arrives.
        resetTime();
        resertOrderStatistics();
        getOrderStatistics();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the refetch can touch the views directly. This activity
     * also receives the events it posts itself after a successful grab, which refreshes its own
     * counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent msg) {
        //订单状态发生了改变
        //重新请求
        getOrderStatistics();
    }

    //获取订单统计
    private void getOrderStatistics() {
        // In range mode only mRangeTime is sent, and the end is left to
        // SimpleOrderStatusStatisticsUtil. Otherwise both bounds are sent, for example 0 and the
        // current millis right after a reset.
        mEmptyLayout.showLoading();
        if (mChoiseTimeType == TYPE_RANGE_TIME) {
            SimpleOrderStatusStatisticsUtil.getInstance().refreshStatistics(mRangeTime, new OrderStatusStatisticsCallbac());
        } else {
            SimpleOrderStatusStatisticsUtil.getInstance().refreshStatistics(mStartTime, mEndTime, new OrderStatusStatisticsCallbac());
        }
    }

    private void handleSnatchOrder(String traceOrderNo) {
        mEmptyLayout.showLoading();
        Map<String, String> paramsMap = new ArrayMap<>(3);
        paramsMap.put("backtrackCode", traceOrderNo);
        AutoNetUtil.doPost("/api/order/snatchOrder", paramsMap, new SnatchOrderCallback());
    }

    //处理订单统计
    private void handleOrderStatistics(OrderStatusEntity entity) {
        // All slots are zeroed before the new values are written. A failed or empty response skips
        // this method, so the counts from the last success stay on screen.
        resertOrderStatistics();
        updateOrderStatistics(entity);
    }


    /**
     * Compares the picked millis with the opposite bound. A bound of 0 or less counts as unset, so
     * after a reset a start date is only checked against mEndTime, which is the current time. An
     * end date is only checked once a start has been picked. Both comparisons are strict, so start
     * and end may be the same instant.
     */
    private boolean isLegitimate(int resultType, Calendar calendar) {
        if (calendar == null) {
            SingletonToastUtil.showToast("请选择起止时间");
            return false;
        } else {
            long manualRangeTime = calendar.getTimeInMillis();
            if (resultType == TYPE_START_TIME && mEndTime > 0 && manualRangeTime > mEndTime) {
                SingletonToastUtil.showToast("开始时间不能大于截止时间");
                return false;
            } else if (resultType == TYPE_END_TIME && mStartTime > 0 && manualRangeTime < mStartTime) {
                SingletonToastUtil.showToast("截止时间不能小于开始时间");
                return false;
            }
        }
        return true;
    }

    //重置所有，重置为零
    private void resertOrderStatistics() {
        // Sign -1 is the all-orders entry. The trace-order sign is not in this list.
        viewWorkbenchEnter.setItemCount(-1, 0);
        viewWorkbenchEnter.setItemCount(TYPE_ORDER_PLUS_READABLE, 0);
        viewWorkbenchEnter.setItemCount(TYPE_ORDER_PLUS_PREEMPTIVE_ANALYSIS, 0);
        viewWorkbenchEnter.setItemCount(10, 0);
        viewWorkbenchEnter.setItemCount(11, 0);
        viewWorkbenchEnter.setItemCount(12, 0);
        viewWorkbenchEnter.setItemCount(13, 0);
        viewWorkbenchEnter.setItemCount(20, 0);
        viewWorkbenchEnter.setItemCount(21, 0);
        viewWorkbenchEnter.setItemCount(22, 0);
        viewWorkbenchEnter.setItemCount(30, 0);
        viewWorkbenchEnter.setItemCount(31, 0);
        viewWorkbenchEnter.setItemCount(32, 0);
        viewWorkbenchEnter.setItemCount(33, 0);

    }

    //更新订单统计
    private void updateOrderStatistics(OrderStatusEntity entity) {
        // Each getter's value goes to the entry with the matching sign. An entry with no matching
        // slot keeps whatever count it had.
        viewWorkbenchEnter.setItemCount(-1, entity.getAllOrderCount());
        viewWorkbenchEnter.setItemCount(TYPE_ORDER_PLUS_READABLE, entity.getRobInterpretaCount());
        viewWorkbenchEnter.setItemCount(TYPE_ORDER_PLUS_PREEMPTIVE_ANALYSIS, entity.getRobAnalysisCount());
        viewWorkbenchEnter.setItemCount(10, entity.getWaitCollectionReservationCount());
        viewWorkbenchEnter.setItemCount(11, entity.getFinishCollectionReservationCount());
        viewWorkbenchEnter.setItemCount(12, entity.getAgainCollectionCount());
        viewWorkbenchEnter.setItemCount(13, entity.getFinishCollectionCount());
        viewWorkbenchEnter.setItemCount(20, entity.getWaitInterpretaOrderCount());
        viewWorkbenchEnter.setItemCount(21, entity.getAgainInterpretaOrderCount());
        viewWorkbenchEnter.setItemCount(22, entity.getFinishInterpretaOrderCount());
        viewWorkbenchEnter.setItemCount(30, entity.getWaitAnalysisReservationCount());
        viewWorkbenchEnter.setItemCount(31, entity.getFinishAnalysisReservationCount());
        viewWorkbenchEnter.setItemCount(32, entity.getFinishAnalysisCount());
        viewWorkbenchEnter.setItemCount(33, entity.getReportOrderCount());

    }


    /**
     * 0 marks that no preset range is chosen. It is sent as the range only if mChoiseTimeType is
     * still TYPE_RANGE_TIME.
     */
    private void resetRangeTime() {
        mRangeTime = 0l;
    }

    private void resetStartTime() {
        mStartTime = 0l;
    }

    /**
     * The end defaults to the moment of the reset, not to the end of the current day.
     */
    private void resetEndTime() {
        mEndTime = System.currentTimeMillis();
    }

    private void resetStartEndTime() {
        resetStartTime();
        resetEndTime();
    }

    //重置时间（开始截止时间）
    private void resetTime() {
        //时间段置空，不选中任意一项。
        resetRangeTimeAndShow();
        //开始截止时间置空
        resetStartEndTimeAndShow();
        //截止时间置为当前时间
        resetEndTime();
    }

    private void resetStartEndTimeAndShow() {
        resetStartEndTime();
        tvStartTime.setText("开始时间");
        tvEndTime.setText("截止时间");
    }

    /**
     * The range label falls back to the first RANGE_TIME entry while mRangeTime is 0.
     */
    public void resetRangeTimeAndShow() {
        resetRangeTime();
        tvRangeTime.setText(OtherConstant.RANGE_TIME[0]);
    }


    private void updateRangeTimePop(int position) {
        // An index at or past the array length falls back to 0. For example, index 5 with a
        // five-entry array uses entry 0 and its minimum time.
        if (position >= OtherConstant.RANGE_TIME.length) position = 0;
        mRangeTime = OtherConstant.getRangeTimeMinRealTime(position);
        // mEndTime is refreshed to now here as well, although range-mode fetches send only
        // mRangeTime.
        mEndTime = System.currentTimeMillis();
        tvRangeTime.setText(OtherConstant.RANGE_TIME[position]);
        getOrderStatistics();
    }

    private void updateStartTime(Calendar calendar) {
        // The stored millis keep the time of day from the picker's Calendar, but the label shows
        // only the date. The month is shifted from zero-based, and no fields are zero-padded, so
        // the ninth day of the first month shows as year-1-9.
        mStartTime = calendar.getTimeInMillis();
        String startTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        tvStartTime.setText(startTime);
    }

    private void updateEndTime(Calendar calendar) {
        mEndTime = calendar.getTimeInMillis();
        String endTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        tvEndTime.setText(endTime);
    }

    /**
     * Handles a snatchOrder response for both grab paths. arg selects the path: 0 for the
     * trace-order dialog, 1 for the readable-order entry.
     */
    private class SnatchOrderCallback implements IAutoNetDataCallBack {
        private int arg = 0;

        public SnatchOrderCallback() {
        }

        public SnatchOrderCallback(int arg) {
            this.arg = arg;
        }

        /**
         * Both failure paths call nonFindOrder on the trace dialog, even for a readable-order grab
         * that never opened it.
         */
        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
            mTraceOrderDialog.nonFindOrder();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerEmpty();
            mEmptyLayout.showContent();
            mTraceOrderDialog.nonFindOrder();
        }

        @Override
        public void onSuccess(Object o) {
            // With arg 0 a grabbed trace order opens the collection list with status 10. Otherwise
            // the reading list opens with status 20.
            if (arg == 0) {
                SingletonToastUtil.showToast("追溯抢单成功");
                mEmptyLayout.showContent();
                // Posting the event makes every subscriber refetch, including this activity
                // through orderStatusChanged.
                EventBus.getDefault().post(new OrderStatusChangedEvent());
                OrderPlusActivity.showActivity(WorkbenchActivity.this, 0, 10);
            } else {
                SingletonToastUtil.showToast("可抢判读订单抢单成功");
                mEmptyLayout.showContent();
                EventBus.getDefault().post(new OrderStatusChangedEvent());
                OrderPlusActivity.showActivity(WorkbenchActivity.this, 1, 20);
            }
        }
    }

    /**
     * Receives the outcome of getOrderStatistics. Each of the three outcomes ends with
     * showContent, so the loading overlay always clears.
     */
    private class OrderStatusStatisticsCallbac implements SimpleOrderStatusStatisticsUtil.OnStatisticsCallback {

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerEmpty();
            mEmptyLayout.showContent();
        }

        @Override
        public void onSuccess(OrderStatusEntity data) {
            // Counts are written before the overlay is removed, so the content never shows the old
            // numbers once loading ends.
            handleOrderStatistics(data);
            mEmptyLayout.showContent();
        }
    }
}
