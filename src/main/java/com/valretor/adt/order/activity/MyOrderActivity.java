/*
 * Lists orders filtered by a status sign picked from a side menu and by an optional time window,
 * fetching pages of ten from /api/order/getOrders. initParams builds the menu entries from
 * JurisdictionUtil checks. Picking an entry stores its sign in mCurrentSelectedSign, resets the
 * time filter and reloads the list, while a status-statistics call writes a count onto each entry.
 * The time filter is a mode held in mChoiseTimeType (none, a preset range from the popup, or start
 * and end dates from the picker), with mRangeTime, mStartTime and mEndTime holding the bounds in
 * milliseconds. Refreshes send the adapter's max time and replace the list; load-more sends its
 * min time and appends. An OrderStatusChangedEvent on the EventBus refreshes both counts and list.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.jaeger.library.StatusBarUtil;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.activity.QueryEvaluationPresentationActivity;
import com.valretor.adt.constant.OtherConstant;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.main.response.OrderStatusEntity;
import com.valretor.adt.main.widget.EnhanceDatePicker;
import com.valretor.adt.order.adapter.MyOrderAdapter;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.OrderListResponse;
import com.valretor.adt.order.util.OrderStatusUtil;
import com.valretor.adt.order.widget.MyOrderMenuList;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.DefaultHandler;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.JurisdictionUtil;
import com.valretor.adt.util.SimpleOrderStatusStatisticsUtil;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreContainerRecyler;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 **/
public class MyOrderActivity extends BaseAdtActivity {

    /**
     * Intent extra key for the menu sign to select first; initParams reads it with -1 as the
     * default.
     */
    private static final String PARAM_INIT_SIGN = "param_init_sign";

    /**
     * Uses sign -1, the same default initParams falls back to when the extra is absent.
     */
    public static void showActivity(Activity activity) {
        showActivity(activity, -1);
    }

    /**
     * The sign reaches viewMenuList.selected in bindData, so it should be one of the signs
     * initParams adds to the menu, such as 20 when the interpreter entries are present.
     */
    public static void showActivity(Activity activity, int initSign) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra(PARAM_INIT_SIGN, initSign);
        activity.startActivity(intent);
    }

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvRangeTime)
    TextView tvRangeTime;
    @BindView(R.id.llTopContainer)
    LinearLayout llTopContainer;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.viewMenuList)
    MyOrderMenuList viewMenuList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;

    /**
     * Wraps refreshLayout and switches it between loading, content, empty and error states; the
     * menu listener swaps its button text and click action for each selected sign.
     */
    private EmptyLayout mEmptyLayout;
    private MyOrderAdapter mAdapter;

    /**
     * A single picker serves both date fields; the show type passed to enhanceShow comes back in
     * onDatePicked and tells which field to update.
     */
    private EnhanceDatePicker mPicker;
    /**
     * Popup listing OtherConstant.RANGE_TIME under tvRangeTime; the clicked position becomes the
     * preset lower bound.
     */
    private ListPopupWindow mRangeTimePop;

    /**
     * Upper time bound in milliseconds; resetEndTime sets it to the current time rather than 0, so
     * even with no filter a refresh sends "now" as endTime.
     */
    private Long mEndTime;
    /**
     * Start bound from the picker; 0 means unset, which isLegitimate checks before comparing
     * against it.
     */
    private Long mStartTime;
    /**
     * Lower bound from the preset range popup; 0 when no preset is chosen.
     */
    private Long mRangeTime;

    /**
     * Selects which bound the requests send as startTime: TYPE_NONE_TIME sends 0, TYPE_RANGE_TIME
     * sends mRangeTime and TYPE_START_END_TIME sends mStartTime.
     */
    private int mChoiseTimeType;
    private static final int TYPE_NONE_TIME = 0;
    private static final int TYPE_RANGE_TIME = 1;
    private static final int TYPE_START_END_TIME = 2;

    /**
     * Picker show types, a separate set from the mode constants above although they share the
     * values 1 and 2; they are only compared with the type onDatePicked hands back.
     */
    private static final int TYPE_START_TIME = 1;
    private static final int TYPE_END_TIME = 2;

    /**
     * Status sent as "status" with every list request; -1 by default, changed by the menu listener
     * or by a successful snatch.
     */
    private int mCurrentSelectedSign;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initStatusBar() {
        // Lets the layout draw under the status bar; initViews pads llTopContainer by the status
        // bar height so the top controls sit below it.
        StatusBarUtil.setTranslucentForImageView(this, 68, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();

        // The default is set before reading the intent, so a null intent still leaves the sign at
        // -1.
        mCurrentSelectedSign = -1;
        if (null != intent) {
            mCurrentSelectedSign = intent.getIntExtra(PARAM_INIT_SIGN, -1);
        }


        // Entries are added in a fixed order, and each group appears only when JurisdictionUtil
        // grants the matching role; a no-argument MyOrderMenuEntity is appended after each group.
        List<MyOrderMenuList.MyOrderMenuEntity> datas = new ArrayList<>();
        datas.add(new MyOrderMenuList.MyOrderMenuEntity(-1, "全部订单",
                0, R.color.sel_my_order_menu_normal_fg,
                R.drawable.sel_my_order_menu_bg));

        // The collector check runs twice: here for the reservation entry near the top, and again
        // below for the collector group.
        if (JurisdictionUtil.isHaveCollectorJurisdiction()) {
            datas.add(new MyOrderMenuList.MyOrderMenuEntity(10, "待采集预约",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));
        }

        if (JurisdictionUtil.isHaveAnalystJurisdiction()) {
            datas.add(new MyOrderMenuList.MyOrderMenuEntity(30, "待分析预约",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));
        }

        datas.add(new MyOrderMenuList.MyOrderMenuEntity());

        if (JurisdictionUtil.isHaveCollectorJurisdiction()) {
            datas.add(new MyOrderMenuList.MyOrderMenuEntity(4, "采集派单未接",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));
            datas.add(new MyOrderMenuList.MyOrderMenuEntity(11, "采集预约完成",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(12, "重新采集",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(13, "完成采集",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity());
        }

        if (JurisdictionUtil.isHaveInterpreterJurisdiction()) {
            datas.add(new MyOrderMenuList.MyOrderMenuEntity(14, "判读派单未接",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(20, "待判读",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(21, "重新判读",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(22, "完成判读",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            // Entries 50, 51, 24, 52 and 26 take the special foreground colour; 50, 51 and 52 are
            // also the signs whose empty view becomes a snatch button in the menu listener.
            datas.add(new MyOrderMenuList.MyOrderMenuEntity(50, "可抢判读订单",
                    0, R.color.sel_my_order_menu_special_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(51, "可抢一级复核",
                    0, R.color.sel_my_order_menu_special_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(24, "一级复核",
                    0, R.color.sel_my_order_menu_special_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(52, "可抢二级复核",
                    0, R.color.sel_my_order_menu_special_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(26, "二级复核",
                    0, R.color.sel_my_order_menu_special_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity());
        }

        if (JurisdictionUtil.isHaveAnalystJurisdiction()) {
            datas.add(new MyOrderMenuList.MyOrderMenuEntity(31, "分析预约完成",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(32, "完成分析附言待审核",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(33, "分析附言通过",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(34, "分析附言拒绝",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));

            datas.add(new MyOrderMenuList.MyOrderMenuEntity());

            datas.add(new MyOrderMenuList.MyOrderMenuEntity(40, "完成评价",
                    0, R.color.sel_my_order_menu_normal_fg,
                    R.drawable.sel_my_order_menu_bg));
        }

        // registerListener uses mRangeTimePop, mEmptyLayout, mPicker and mAdapter, so it depends
        // on initParams and initViews having created them first.
        viewMenuList.setData(datas);


        mRangeTimePop = new ListPopupWindow(this);
        mRangeTimePop.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, OtherConstant.RANGE_TIME));
        mRangeTimePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mRangeTimePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mRangeTimePop.setAnchorView(tvRangeTime);
        // Modal, so the popup takes touches until dismissed; the vertical offset places it 10 px
        // below tvRangeTime.
        mRangeTimePop.setModal(true);
        mRangeTimePop.setVerticalOffset(10);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        // Needed for orderStatusChanged to receive events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);

        // Pushes the top bar below the translucent status bar that initStatusBar enabled.
        llTopContainer.setPadding(0, ScreenUtil.getStatusHeight(this), 0, 0);

        mEmptyLayout = new EmptyLayout(this, refreshLayout, 0);
        mPicker = new EnhanceDatePicker(this);
        mPicker.setCanceledOnTouchOutside(true);
        // 结束日期为当前日期
        mPicker.setRangeStart(1900, 1, 1);
        Calendar now = Calendar.getInstance();
        mPicker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mPicker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));

        mPicker.setUseWeight(true);
        mPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        mPicker.setPressedTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));

        mPicker.setTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setTopLineColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setLabelTextColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setDividerColor(ContextCompat.getColor(this, R.color.adt_main_bg));
        mPicker.setContentPadding(5, 0);

        // The adapter's getMaxTime and getMinTime feed the maxTime and minTime request parameters,
        // so paging depends on what it currently holds.
        mAdapter = new MyOrderAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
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
            public void onClick(View view) {
                QueryEvaluationPresentationActivity.showActivity(MyOrderActivity.this);
            }
        });

        // Default empty-view action reloads the list; the menu listener replaces it each time a
        // sign is picked.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                refreshData();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                refreshData();
            }
        });

        // Pull-to-refresh reloads with the adapter's current max time.
        refreshLayout.setPtrHandler(new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshData();
            }
        });

        // Reaching the end of the list fetches the next older page.
        loadMoreLayout.setLoadMoreHandler(new LoadMoreRecylerHandler() {
            @Override
            public void onLoadMore(LoadMoreContainerRecyler loadMoreHandler) {
                loadMoreData();
            }
        });

        viewMenuList.setListener(new BaseVerticalSimpleListView.OptListener<MyOrderMenuList.MyOrderMenuEntity>() {
            @Override
            public void opt(View view, MyOrderMenuList.MyOrderMenuEntity myOrderMenuEntity, int position) {
                // The sign is stored first so that the event handler's request and refreshData's
                // request both carry the new status; clearing the adapter makes refreshData's size
                // check find nothing and show the loading view.
                mCurrentSelectedSign = myOrderMenuEntity.getSign();

                mAdapter.clear();
                resetTime();

                // EventBus delivers a MAIN-mode event at once when it is posted on the main
                // thread. So orderStatusChanged, which refreshes the counts and requests with
                // maxTime 0, runs here after the clear and resetTime above. refreshData at the
                // end then sends its own request.
                EventBus.getDefault().post(new OrderStatusChangedEvent());

                // The empty view varies by sign: -1 and ordinary signs keep a reload button, while
                // 50, 51 and 52 show no message and turn the button into a snatch request.
                if (mCurrentSelectedSign == -1) {
                    mEmptyLayout.changeEmptyShowMsg("暂无订单");
                    mEmptyLayout.setEmptyReTryText("重新加载");
                    mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
                        @Override
                        public void onClickEmpty(View view) {
                            refreshData();
                        }
                    });
                } else if (mCurrentSelectedSign == 50) {
                    mEmptyLayout.changeEmptyShowMsg("");
                    mEmptyLayout.setEmptyReTryText("抢单");
                    mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
                        @Override
                        public void onClickEmpty(View view) {
                            // Each snatch button passes a distinct nonzero arg (1, 2, 3), so on
                            // success the callback takes the branch that switches to the matching list.
                            Map<String, Object> params = new ArrayMap<>(3);
                            params.put("backtrackCode", "");
                            // 追溯抢单
                            AutoNetUtil.doPost("/api/order/snatchOrder",
                                    params,
                                    new SnatchOrderCallback(1));
                        }
                    });
                } else if (mCurrentSelectedSign == 51) {
                    mEmptyLayout.changeEmptyShowMsg("");
                    mEmptyLayout.setEmptyReTryText("抢单");
                    mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
                        @Override
                        public void onClickEmpty(View view) {
                            Map<String, Object> params = new ArrayMap<>(3);
                            // Signs 51 and 52 use the same endpoint and differ only in the recheck
                            // value, "1" or "2".
                            params.put("recheck", "1");
                            // 抢一级复判
                            AutoNetUtil.doPost("/api/order/snatchRecheckOrder",
                                    params,
                                    new SnatchOrderCallback(2));
                        }
                    });
                } else if (mCurrentSelectedSign == 52) {
                    mEmptyLayout.changeEmptyShowMsg("");
                    mEmptyLayout.setEmptyReTryText("抢单");
                    mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
                        @Override
                        public void onClickEmpty(View view) {
                            Map<String, Object> params = new ArrayMap<>(3);
                            params.put("recheck", "2");
                            // 抢二复判
                            AutoNetUtil.doPost("/api/order/snatchRecheckOrder",
                                    params,
                                    new SnatchOrderCallback(3));
                        }
                    });
                } else {
                    // The message is built from OrderStatusUtil.getStatusName, giving "暂无" + that
                    // name + "订单".
                    mEmptyLayout.changeEmptyShowMsg("暂无" + OrderStatusUtil.getStatusName(mCurrentSelectedSign) + "订单");
                    mEmptyLayout.setEmptyReTryText("重新加载");
                    mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
                        @Override
                        public void onClickEmpty(View view) {
                            refreshData();
                        }
                    });
                }


                // Sends the list request for the new sign using the adapter's max time.
                refreshData();
            }
        });

        tvRangeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRangeTimePop.show();
            }
        });

        // 选择时间范围
        mRangeTimePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A preset range and explicit dates are exclusive, so choosing a preset clears
                // both date fields; nothing reloads until tvFilter is tapped.
                mChoiseTimeType = TYPE_RANGE_TIME;

                resetStartEndTimeAndShow();

                updateRangeTimePop(position);
                mRangeTimePop.dismiss();
            }
        });

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags the picker with the field it should fill.
                mPicker.enhanceShow(TYPE_START_TIME);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicker.enhanceShow(TYPE_END_TIME);
            }
        });

        mPicker.setListener(new EnhanceDatePicker.EnhanceOnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(int type, String year, String month, String day) {
            }

            @Override
            public void onDatePicked(int showType, Calendar calendar) {
                // A rejected pick leaves the mode and both date fields unchanged.
                if (!isLegitimate(showType, calendar)) {
                    return;
                }

                mChoiseTimeType = TYPE_START_END_TIME;

                // Choosing a date clears the preset range; start and end are picked one at a time,
                // and the other bound keeps its current value, which for the end is the current
                // time after a reset.
                resetRangeTimeAndShow();

                if (showType == TYPE_START_TIME) {
                    updateStartTime(calendar);
                } else if (showType == TYPE_END_TIME) {
                    updateEndTime(calendar);
                }
            }
        });


        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the time filter only when a mode is set; otherwise it only shows a
                // toast.
                if (mChoiseTimeType == TYPE_NONE_TIME) {
                    SingletonToastUtil.showToast("请选择筛选条件");
                } else {
                    // Clearing first makes the reload replace the list and show the loading view.
                    mAdapter.clear();
                    refreshData();
                }
            }
        });


        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<OrderEntity>() {
            @Override
            public void onOpt(View view, OrderEntity orderEntity, int optType, int position) {
                // Every item action opens the order detail by id, whatever optType is.
                OrderDetailSinglePersonPlusActivity.showActivity(MyOrderActivity.this, orderEntity.getOrderId());
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        // Sets the time fields and zeroes every menu count before the statistics request fills
        // them in.
        resetTime();
        resertOrderStatistics();

        SimpleOrderStatusStatisticsUtil.getInstance().refreshStatistics(new OrderStatusStatisticsCallbac());

        // Marks the menu entry for the sign read from the intent in initParams.
        viewMenuList.selected(mCurrentSelectedSign);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; it re-requests the counts and reloads with maxTime 0 instead
     * of the adapter's max time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        SimpleOrderStatusStatisticsUtil.getInstance().refreshStatistics(new OrderStatusStatisticsCallbac());

        refreshData(0L);
    }

    /**
     * Counts are zeroed first and the response's values are then written over them, so a sign that
     * resertOrderStatistics covers but updateOrderStatistics does not ends at 0.
     */
    private void handleOrderStatistics(OrderStatusEntity entity) {
        resertOrderStatistics();
        updateOrderStatistics(entity);
    }

    /**
     * Writes 0 to the count of each listed sign.
     */
    private void resertOrderStatistics() {
        viewMenuList.setMenuCount(-1, 0);
        viewMenuList.setMenuCount(10, 0);
        viewMenuList.setMenuCount(30, 0);
        viewMenuList.setMenuCount(11, 0);
        viewMenuList.setMenuCount(12, 0);
        viewMenuList.setMenuCount(13, 0);
        viewMenuList.setMenuCount(3, 0);
        viewMenuList.setMenuCount(20, 0);
        viewMenuList.setMenuCount(21, 0);
        viewMenuList.setMenuCount(22, 0);
        viewMenuList.setMenuCount(13, 0);
        viewMenuList.setMenuCount(31, 0);
        viewMenuList.setMenuCount(32, 0);
        viewMenuList.setMenuCount(22, 0);
        viewMenuList.setMenuCount(33, 0);
        viewMenuList.setMenuCount(34, 0);
        viewMenuList.setMenuCount(40, 0);
        viewMenuList.setMenuCount(50, 0);
        viewMenuList.setMenuCount(51, 0);
        viewMenuList.setMenuCount(52, 0);
        viewMenuList.setMenuCount(24, 0);
        viewMenuList.setMenuCount(26, 0);
    }

    /**
     * entity must be non-null; each getter's value is written to the menu entry with the sign
     * given beside it.
     */
    private void updateOrderStatistics(OrderStatusEntity entity) {

        viewMenuList.setMenuCount(-1, entity.getAllOrderCount());

        viewMenuList.setMenuCount(10, entity.getWaitCollectionReservationCount());
        viewMenuList.setMenuCount(30, entity.getWaitAnalysisReservationCount());

        viewMenuList.setMenuCount(4, entity.getWaitAcceptCollectionCount());

        viewMenuList.setMenuCount(11, entity.getFinishCollectionReservationCount());
        viewMenuList.setMenuCount(12, entity.getAgainCollectionCount());
        viewMenuList.setMenuCount(13, entity.getFinishCollectionCount());

        viewMenuList.setMenuCount(3, entity.getRobCollectionCount());

        viewMenuList.setMenuCount(14, entity.getWaitAcceptInterpretaCount());

        viewMenuList.setMenuCount(20, entity.getWaitInterpretaOrderCount());
        viewMenuList.setMenuCount(21, entity.getAgainInterpretaOrderCount());
        viewMenuList.setMenuCount(22, entity.getFinishInterpretaOrderCount());

        viewMenuList.setMenuCount(50, entity.getRobInterpretaCount());
        viewMenuList.setMenuCount(51, entity.getRobRecheckOneCount());
        viewMenuList.setMenuCount(52, entity.getRobRecheckTwoCount());
        viewMenuList.setMenuCount(24, entity.getRobRecheckOneIngCount());
        viewMenuList.setMenuCount(26, entity.getRobRecheckTwoIngCount());

        viewMenuList.setMenuCount(31, entity.getFinishAnalysisReservationCount());
        viewMenuList.setMenuCount(32, entity.getFinishAnalysisWaitExamineCount());
        viewMenuList.setMenuCount(23, entity.getRobAnalysisCount());
        viewMenuList.setMenuCount(34, entity.getAgainAnalysisCount());
        viewMenuList.setMenuCount(40, entity.getFinishCommentOrderCount());
        viewMenuList.setMenuCount(33, entity.getFinishAnalysisCount());
    }

    /**
     * Callers that need a fresh list, such as the menu listener and tvFilter, clear the adapter
     * before calling this.
     */
    private void refreshData() {
        refreshData(mAdapter.getMaxTime());
    }

    /**
     * Loading is shown only when the list is empty, so a pull-to-refresh over existing orders
     * keeps them visible.
     */
    private void refreshData(Long maxTime) {
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.showLoading();
        }

        Map<String, Object> params = new ArrayMap<>(7);
        params.put("status", mCurrentSelectedSign);
        params.put("limit", 10);
        params.put("maxTime", maxTime);

        // Example: after a preset pick, startTime is mRangeTime and endTime is the moment of the
        // pick; with no mode, startTime is 0 and endTime is the time resetTime last stored.
        long startTime = 0L;
        // Unboxes mEndTime, so it must be non-null before the first request; resetTime in bindData
        // sets it.
        long endTime = mEndTime;
        if (mChoiseTimeType == TYPE_RANGE_TIME) {
            // Unboxes mRangeTime or mStartTime, both of which resetTime sets before any mode can
            // be chosen.
            startTime = mRangeTime;
        } else if (mChoiseTimeType == TYPE_START_END_TIME) {
            startTime = mStartTime;
        }

        params.put("startTime", startTime);
        params.put("endTime", endTime);

        AutoNetUtil.doGet("/api/order/getOrders", params, new RefreshCallback());
    }

    /**
     * Appends the page of orders below the adapter's min time; results go to LoadMoreCallback,
     * which adds them instead of replacing.
     */
    private void loadMoreData() {
        Map<String, Object> params = new ArrayMap<>(7);
        params.put("status", mCurrentSelectedSign);
        params.put("limit", 10);
        params.put("minTime", mAdapter.getMinTime());

        long startTime = 0;
        // With no mode or a preset range, endTime stays at Long.MAX_VALUE; only start/end mode
        // sends mEndTime.
        long endTIme = Long.MAX_VALUE;
        if (mChoiseTimeType == TYPE_RANGE_TIME) {
            startTime = mRangeTime;
        } else if (mChoiseTimeType == TYPE_START_END_TIME) {
            startTime = mStartTime;
            endTIme = mEndTime;
        }

        params.put("startTime", startTime);
        params.put("endTime", endTIme);

        AutoNetUtil.doGet("/api/order/getOrders", params, new LoadMoreCallback());
    }

    /**
     * 校验开始时间、结束时间是否合法,时间段选择
     */
    private boolean isLegitimate(int showType, Calendar calendar) {
        // A null calendar shows a toast and returns false. Otherwise the pick is checked only
        // against the opposite bound, and only when that bound is above 0. Example: with the start
        // set to the 10th of a month, picking the 5th of that month as the end shows a toast and
        // returns false.
        boolean isLegitimate = false;
        if (null == calendar) {
            SingletonToastUtil.showToast("请选择起止时间");
        } else {
            long time = calendar.getTimeInMillis();
            // mEndTime is reset to the current time rather than 0, so a start pick is always
            // compared against an end bound.
            if (showType == TYPE_START_TIME && mEndTime > 0) {
                if (time > mEndTime) {
                    SingletonToastUtil.showToast("开始时间不能大于截止时间");
                } else {
                    isLegitimate = true;
                }
            } else if (showType == TYPE_END_TIME && mStartTime > 0) {
                if (time < mStartTime) {
                    SingletonToastUtil.showToast("截止时间不能小于开始时间");
                } else {
                    isLegitimate = true;
                }
            } else {
                isLegitimate = true;
            }
        }

        return isLegitimate;
    }

    private void resetRangeTime() {
        mRangeTime = 0L;
    }

    private void resetStartTime() {
        mStartTime = 0L;
    }

    /**
     * Unlike the other resets this uses the current time, so the default window ends now.
     */
    private void resetEndTime() {
        mEndTime = System.currentTimeMillis();
    }

    private void resetStartEndTime() {
        resetStartTime();
        resetEndTime();
    }

    /**
     * Sets mode none and clears the preset and date fields and their labels, then stores a fresh
     * end time.
     */
    private void resetTime() {
        mChoiseTimeType = TYPE_NONE_TIME;
        resetRangeTimeAndShow();
        resetStartEndTimeAndShow();

        resetEndTime();
    }

    private void resetStartEndTimeAndShow() {
        resetStartEndTime();

        tvStartTime.setText("开始时间");
        tvEndTime.setText("截止时间");
    }

    /**
     * Shows the first RANGE_TIME label as the no-selection text.
     */
    public void resetRangeTimeAndShow() {
        resetRangeTime();
        tvRangeTime.setText(OtherConstant.RANGE_TIME[0]);
    }

    private void updateRangeTimePop(int position) {
        // A position outside RANGE_TIME falls back to 0 so both the lookup and the label index
        // stay in range.
        if (position >= OtherConstant.RANGE_TIME.length) {
            position = 0;
        }

        mRangeTime = OtherConstant.getRangeTimeMinRealTime(position);

        // The preset window ends at the moment it is chosen.
        mEndTime = System.currentTimeMillis();

        tvRangeTime.setText(OtherConstant.RANGE_TIME[position]);
    }

    private void updateStartTime(Calendar calendar) {
        mStartTime = calendar.getTimeInMillis();
        // Fields are not zero-padded, so month 3 and day 5 appear as "3-5" after the year.
        String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        tvStartTime.setText(time);
    }

    private void updateEndTime(Calendar calendar) {
        mEndTime = calendar.getTimeInMillis();
        String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        tvEndTime.setText(time);
    }

    /**
     * Appends a page of older orders. handlerBefore emits the list when it has items and an
     * EmptyError when it is null or empty.
     */
    private class LoadMoreCallback extends AbsAutoNetCallback<OrderListResponse, List<OrderEntity>> {
        @Override
        public boolean handlerBefore(OrderListResponse orderListResponse, FlowableEmitter emitter) {
            List<OrderEntity> data = orderListResponse.getData();
            if (null != data && !data.isEmpty()) {
                emitter.onNext(data);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> orderEntities) {
            super.onSuccess(orderEntities);

            mAdapter.addAll(orderEntities);
            // The second loadMoreFinish argument true keeps load-more enabled after success or
            // failure; onEmpty passes false.
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            loadMoreLayout.loadMoreFinish(false, false);
        }
    }


    /**
     * Replaces the whole list with the newest page and ends the pull-to-refresh in every outcome.
     */
    private class RefreshCallback extends AbsAutoNetCallback<OrderListResponse, List<OrderEntity>> {
        @Override
        public boolean handlerBefore(OrderListResponse orderListResponse, FlowableEmitter emitter) {
            List<OrderEntity> orderEntities = orderListResponse.getData();
            if (null != orderEntities && !orderEntities.isEmpty()) {
                emitter.onNext(orderEntities);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> orderEntities) {
            super.onSuccess(orderEntities);
            mAdapter.replaceAll(orderEntities);
            loadMoreLayout.loadMoreFinish(false, true);
            refreshLayout.refreshComplete();
            // The list is non-empty here, since handlerBefore emits only non-empty data.
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            refreshLayout.refreshComplete();
            // The error view appears only when nothing is loaded, so a failed refresh keeps the
            // existing orders on screen.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showError();
            }
        }

        @Override
        public void onEmpty() {
            super.onEmpty();

            refreshLayout.refreshComplete();
            // With orders already shown, an empty refresh leaves them in place.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showEmpty();
            }
        }
    }

    /**
     * Only success changes the menu; on failure or empty, the counts already shown stay.
     */
    private class OrderStatusStatisticsCallbac implements SimpleOrderStatusStatisticsUtil.OnStatisticsCallback {
        @Override
        public void onFailed(Throwable throwable) {

        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void onSuccess(OrderStatusEntity entity) {
            handleOrderStatistics(entity);
        }
    }

    /**
     * Handles the reply to a snatch request; arg is 0 from the no-argument constructor and 1, 2 or
     * 3 from the empty-view buttons.
     */
    private class SnatchOrderCallback implements IAutoNetDataCallBack {

        private int arg = 0;

        public SnatchOrderCallback() {
        }

        public SnatchOrderCallback(int arg) {
            this.arg = arg;
        }

        @Override
        public void onFailed(Throwable throwable) {
            // On failure the filter is cleared and the current sign reloaded from an empty list.
            HandlerError.handlerError(throwable);

            mEmptyLayout.showContent();

            mAdapter.clear();
            resetTime();
            refreshData();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerEmpty();

            // Only the content view is restored; sign and list are left as they are.
            mEmptyLayout.showContent();
        }

        @Override
        public void onSuccess(Object o) {
            // A nonzero arg switches the menu to the grabbed order's list (20, 24 or 26) and
            // reloads it from scratch. Both branches post the event so the counts refresh.
            if (arg == 0) {
                SingletonToastUtil.showToast("追溯抢单成功");

                EventBus.getDefault().post(new OrderStatusChangedEvent());
                mEmptyLayout.showContent();
            } else {
                SingletonToastUtil.showToast("可抢判读订单抢单成功");

                EventBus.getDefault().post(new OrderStatusChangedEvent());

                mEmptyLayout.showContent();

                // Sign 24 for arg 2, 26 for arg 3, and 20 for any other nonzero arg.
                mCurrentSelectedSign = arg == 2 ? 24 : (arg == 3 ? 26 : 20);
                viewMenuList.selected(mCurrentSelectedSign);

                // Same reload sequence as the menu listener: empty the list, reset the time
                // filter, request again.
                mAdapter.clear();
                resetTime();
                refreshData();
            }
        }
    }
}
