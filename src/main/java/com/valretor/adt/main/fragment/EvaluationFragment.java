/*
 * Builds a home screen with a user header, a banner, a grid of permission-gated entries, a
 * horizontal strip of three receipt cards, a short notice list and a supplier picker.
 * getHomePageData zips three GET requests into one HomePageCombinationEntity, which the bind
 * methods spread over the views, while an EmptyLayout around the refresh layout switches between
 * loading, content, empty and error states. One integer sign links refreshMenu,
 * bindOrderStatusData and handleEnter, so each count and each click is routed by that sign.
 * EventBus events for login, order, supplier and message changes trigger reloads, and the
 * registration lasts from initViews to onDestroy.
 */
package com.valretor.adt.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.base.BaseCommonAdapter;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;
import cn.selrizo.commonlibrary.widget.viewenter.ViewEnter2;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtFragment;
import com.valretor.adt.base.response.BaseResponse;
import com.valretor.adt.collection.activity.CollectionTargetInfoActivity;
import com.valretor.adt.collection.activity.QueryEvaluationPresentationActivity;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.event.LoginStatusChangedEvent;
import com.valretor.adt.event.MessageReadStatusChangedEvent;
import com.valretor.adt.event.OrderStatusChangedEvent;
import com.valretor.adt.event.SupplierChangedEvent;
import com.valretor.adt.login.activity.AgreementActivity;
import com.valretor.adt.login.activity.LoginActivity;
import com.valretor.adt.login.response.SupplierEntity;
import com.valretor.adt.main.activity.WorkbenchActivity;
import com.valretor.adt.main.adapter.ReceiptAdapter;
import com.valretor.adt.main.entity.ReceiptEntity;
import com.valretor.adt.main.imageloader.EvaluationImageLoader;
import com.valretor.adt.main.response.HomePageCombinationEntity;
import com.valretor.adt.main.response.OrderDistributeStateEntity;
import com.valretor.adt.main.response.OrderDistributeStateResponse;
import com.valretor.adt.main.response.OrderStatusEntity;
import com.valretor.adt.main.response.OrderStatusResponse;
import com.valretor.adt.main.widget.EvaluationBanner;
import com.valretor.adt.notice.activity.NoticeActivity;
import com.valretor.adt.notice.response.ExtendEntity;
import com.valretor.adt.notice.response.NoticeBody;
import com.valretor.adt.notice.response.NoticeEntity;
import com.valretor.adt.notice.response.NoticeResponse;
import com.valretor.adt.order.activity.MyOrderActivity;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.order.activity.OrderPlusActivity;
import com.valretor.adt.order.activity.ReceiptActivity;
import com.valretor.adt.user.activity.ProfessionalQualificationPlusActivity;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.DefaultHandler;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.JurisdictionUtil;
import com.valretor.adt.util.MessageReadUtil;
import com.valretor.adt.util.SupplierUtil;
import com.valretor.adt.util.UserUtil;
import com.valretor.adt.widget.MsgView;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

public class EvaluationFragment extends BaseAdtFragment {

    /**
     * Request code passed to AgreementActivity in optCreateCollection and matched again in
     * onActivityResult, so both sides must keep using this same constant.
     */
    private static final int CODE_AGREEMENT_REQUEST = 0x100;

    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvQuie)
    TextView tvQuie;
    @BindView(R.id.tvQuit)
    TextView tvQuit;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.banner)
    EvaluationBanner banner;

    @BindView(R.id.viewEnter)
    ViewEnter2 viewEnter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvSeeMore)
    TextView tvSeeMore;

    @BindView(R.id.tvSeeMoreReceiptRecord)
    TextView tvSeeMoreReceiptRecord;

    @BindView(R.id.llMsgContainer)
    LinearLayout llMsgContainer;
    @BindView(R.id.viewMsg)
    MsgView viewMsg;

    @BindView(R.id.tvSupplier)
    TextView tvSupplier;

    /**
     * Feeds the horizontal receipt strip. bindOrderDistributeState replaces its whole list with
     * three cards on each successful load.
     */
    private ReceiptAdapter mAdapter;
    /**
     * Wraps refreshLayout and shows the loading, content, empty or error state for both the home
     * data load and the logout request.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Returns a new instance with no arguments, so all state comes from CommonConstant, UserUtil
     * and the network once the views exist.
     */
    public static Fragment getInstance() {
        return new EvaluationFragment();
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_evaluation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        EventBus.getDefault().register(this);

        mEmptyLayout = new EmptyLayout(getContext(), refreshLayout, 0);

        // The value is passed as is to the banner widget, which uses it to size itself.
        banner.setWhProportion(2.67f);

        banner.setIndicatorGravity(6);
        banner.setImageLoader(new EvaluationImageLoader());

        mAdapter = new ReceiptAdapter(getContext());

        // Horizontal so the three receipt cards sit side by side in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);

        // The popup is created here because refreshSupplier, called a few lines later, sets its
        // adapter and selection. It is modal and drops down from tvSupplier, 10 px lower.
        mSupplierPop = new ListPopupWindow(getContext());
        mSupplierPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSupplierPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSupplierPop.setAnchorView(tvSupplier);
        mSupplierPop.setModal(true);
        mSupplierPop.setVerticalOffset(10);

        refreshUserInfo();
        initMenuView();

        refreshSupplier();
    }

    /**
     * Only delegates to refreshMenu. loginStatusEvent calls refreshMenu directly to rebuild the
     * grid after a login change.
     */
    private void initMenuView() {
        refreshMenu();
    }

    @Override
    protected void bindData() {
        super.bindData();

        /* 在使用的地方 - 设置图 */
        List<Integer> images = new ArrayList<>(3);
        images.add(R.mipmap.img_default_banner1);

        banner.update(images);
        banner.start();

        getHomePageData();
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While logged out, tapping the name opens the login screen. While logged in, the
                // tap does nothing.
                if (!UserUtil.isLogin()) {
                    LoginActivity.showActivity(getActivity());
                }
            }
        });
        // A pull-to-refresh, a tap on the empty view and a tap on the error view all rerun the
        // same zipped load.
        refreshLayout.setPtrHandler(new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHomePageData();
            }
        });
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getHomePageData();
            }
        });
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getHomePageData();
            }
        });

        // Both views run the same logout request. refreshUserInfo hides them both on every
        // refresh.
        tvQuie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerLoginOut();
            }
        });
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerLoginOut();
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                SingletonToastUtil.showLongToast("敬请期待");
            }
        });

        // Entries are blocked with a toast while logged out. Otherwise the entry's own sign picks
        // the destination in handleEnter.
        viewEnter.setCallback(new ViewEnter2.OptCallback() {
            @Override
            public void opt(View v, int sign, EnterEntity data) {
                if (!UserUtil.isLogin()) {
                    SingletonToastUtil.showLongToast("请先登录后操作");
                    return;
                }
                handleEnter(data.sign, data);
            }
        });

        tvSeeMoreReceiptRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingletonToastUtil.showLongToast("敬请期待");
            }
        });
        // The notice list screen also requires a login and shows the same toast as the entry grid
        // when there is none.
        tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtil.isLogin()) {
                    SingletonToastUtil.showLongToast("请先登录后操作");
                    return;
                }

                NoticeActivity.showActivity(getActivity());
            }
        });

        // The card's sign (10, 11 or 12 from bindOrderDistributeState) is passed to
        // ReceiptActivity through handleReceipt.
        mAdapter.setOnItemOptListener(new BaseCommonAdapter.OnItemOptListener<ReceiptEntity>() {
            @Override
            public void onOpt(View v, ReceiptEntity data, int sign, int position) {
                handleReceipt(data);
            }
        });

        viewMsg.setListener(new BaseVerticalSimpleListView.OptListener<NoticeEntity>() {
            @Override
            public void opt(View v, NoticeEntity data, int position) {
                // A null type counts as 0. Only types 1 and 2 with an extend object open the order
                // detail, with the order id and the type. The message is marked read for every
                // non-null item, whatever its type. For example, a type 3 notice opens nothing but
                // is still marked read.
                if (null != data) {
                    Integer type = data.getType();
                    type = null == type ? 0 : type;

                    if (type == 1 || type == 2) {
                        ExtendEntity extendEntity = data.getExtend();
                        if (null != extendEntity) {
                            OrderDetailSinglePersonPlusActivity.showActivity(getActivity(),
                                    extendEntity.getOrderId(), type);
                        }
                    }

                    // No callback is passed, so the result of the read call is not handled here.
                    MessageReadUtil.read(data.getMessageId(), null);
                }
            }
        });

        tvSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSupplierPop.show();
            }
        });
        // The position is checked against mSuppliers, the list the popup adapter was built from.
        // Posting SupplierChangedEvent also reaches supplierChanged in this fragment, which
        // reloads the home data for the new supplier.
        mSupplierPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mSuppliers) {
                    int size = mSuppliers.size();

                    if ((position >= 0) && (position < size)) {
                        SupplierEntity supplierEntity = mSuppliers.get(position);

                        SupplierUtil.getInstance().saveSelectedSupplierId(supplierEntity.getSupplierId());

                        String name = supplierEntity.getSupplierName();
                        // A null or empty supplier name is shown as an empty label.
                        name = TextUtils.isEmpty(name) ? "" : name;
                        tvSupplier.setText(name);

                        EventBus.getDefault().post(new SupplierChangedEvent());

                        mSupplierPop.dismiss();
                    }
                }
            }
        });
    }

    /**
     * data.extra must hold a Boolean. false stops with a toast. Signs 1 and 2 depend on the role,
     * checked as collector, then interpreter, then analyst, so the first role that matches wins
     * and no screen opens if none matches. For example, sign 2 for an interpreter opens
     * OrderPlusActivity with 1 and 13. A sign with no branch, such as 10, does nothing.
     */
    private void handleEnter(int sign, EnterEntity data) {
        boolean permission = (Boolean) data.extra;
        if (!permission) {
            SingletonToastUtil.showLongToast("无权限");
            return;
        }
        if (sign == 1) {
            if (UserUtil.isCollector()) {
                OrderPlusActivity.showActivity(getActivity(), 0, 10);
            } else if (UserUtil.isInterpreter()) {
                OrderPlusActivity.showActivity(getActivity(), 0, 13);
                // This toast follows the interpreter redirect for sign 1. That branch opens the
                // same OrderPlusActivity arguments as sign 9.
                SingletonToastUtil.showToast("判读师不需要预约, 已自动切换判读订单");
            } else if (UserUtil.isAnalyst()) {
                OrderPlusActivity.showActivity(getActivity(), 2, 30);
            }
        } else if (sign == 2) {
            if (UserUtil.isCollector()) {
                OrderPlusActivity.showActivity(getActivity(), 0, 3);
            } else if (UserUtil.isInterpreter()) {
                OrderPlusActivity.showActivity(getActivity(), 1, 13);
            } else if (UserUtil.isAnalyst()) {
                OrderPlusActivity.showActivity(getActivity(), 2, 22);
            }
        } else if (sign == 3) {
            OrderPlusActivity.showActivity(getActivity(), 0, 12);
        } else if (sign == 4) {
            OrderPlusActivity.showActivity(getActivity(), 1, 21);
        } else if (sign == 5) {
            MyOrderActivity.showActivity(getActivity());
        } else if (sign == 6) {
            QueryEvaluationPresentationActivity.showActivity(getActivity());
        } else if (sign == 7) {
            ProfessionalQualificationPlusActivity.showActivity(getActivity());
        } else if (sign == 8) {
            // Sign 8 first goes through the agreement screen. The collection screen opens later
            // from onActivityResult.
            optCreateCollection();
        } else if (sign == 9) {
            OrderPlusActivity.showActivity(getActivity(), 0, 13);
        } else if (sign == 11) {
            OrderPlusActivity.showActivity(getActivity(), 2, 33);
        } else if (sign == 12) {
            OrderPlusActivity.showActivity(getActivity(), 1, 30);
        } else if (sign == 13) {
            OrderPlusActivity.showActivity(getActivity(), 1, 22);
        } else if (sign == 14) {
            WorkbenchActivity.showActivity(getActivity());
        }
    }

    /**
     * The sign comes from the card built in bindOrderDistributeState and is passed on as is.
     */
    private void handleReceipt(ReceiptEntity data) {
        int sign = data.getSign();
        ReceiptActivity.showActivity(getActivity(), sign);
    }

    private void optCreateCollection() {
        // TYPE_ENTER_HOME is passed through unchanged. The result comes back in onActivityResult
        // under CODE_AGREEMENT_REQUEST.
        AgreementActivity.showActivityForResult(this, AgreementActivity.TYPE_ENTER_HOME, CODE_AGREEMENT_REQUEST);
    }

    /**
     * While logged out nothing is requested, so the views keep whatever they last showed.
     * Flowable.zip emits only after all three requests have emitted, and an error from any one of
     * them ends the whole load in onError.
     */
    private void getHomePageData() {
        if (!UserUtil.isLogin()) {
            return;
        }

        Flowable
                .zip(
                        getOrderNumFlowable(),
                        getNoticeFlowable(),
                        getOrderDistributeState(),
                        new Function3<OrderStatusResponse, NoticeResponse, OrderDistributeStateResponse, HomePageCombinationEntity>() {
                            @Override
                            public HomePageCombinationEntity apply(OrderStatusResponse orderStatusResponse, NoticeResponse noticeResponse, OrderDistributeStateResponse orderDistributeStateResponse) throws Exception {
                                // The notice body and the distribute response are null-checked, so
                                // a missing part leaves its field null. onNext then binds whatever
                                // is present.
                                OrderStatusEntity orderStatusData = orderStatusResponse.getData();

                                List<NoticeEntity> notices = null;

                                NoticeBody noticeBody = noticeResponse.getData();
                                if (null != noticeBody) {
                                    notices = noticeBody.getNotice();
                                }

                                OrderDistributeStateEntity orderDistributeStateData = null;

                                if (null != orderDistributeStateResponse) {
                                    orderDistributeStateData = orderDistributeStateResponse.getData();
                                }

                                HomePageCombinationEntity entity = new HomePageCombinationEntity();

                                entity.setNotices(notices);
                                entity.setOrderStatusEntity(orderStatusData);
                                entity.setOrderDistributeStateEntity(orderDistributeStateData);

                                return entity;
                            }
                        }
                )
                .subscribe(new FlowableSubscriber<HomePageCombinationEntity>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // A FlowableSubscriber gets nothing until it requests. Integer.MAX_VALUE
                        // lets every zipped item through.
                        subscription.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(HomePageCombinationEntity data) {
                        List<NoticeEntity> notices = data.getNotices();
                        OrderStatusEntity orderStatusEntity = data.getOrderStatusEntity();
                        OrderDistributeStateEntity distributeStateEntity = data.getOrderDistributeStateEntity();
                        // Content is shown if at least one of the three parts came back. Only when
                        // all three are null is the empty state shown.
                        if (null != notices || null != orderStatusEntity || null != distributeStateEntity) {
                            bindHomePageData(orderStatusEntity, notices, distributeStateEntity);

                            mEmptyLayout.showContent();
                        } else {
                            mEmptyLayout.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The pull-to-refresh indicator is stopped on errors here and in
                        // onComplete.
                        refreshLayout.refreshComplete();

                        // Both the empty and the general error handler are called only while still
                        // logged in. The empty or error view is still shown either way.
                        if (t instanceof EmptyError) {
                            if (UserUtil.isLogin()) {
                                HandlerError.handlerEmpty();
                            }

                            mEmptyLayout.showEmpty();
                        } else {
                            if (UserUtil.isLogin()) {
                                HandlerError.handlerError(t);
                            }

                            mEmptyLayout.showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.refreshComplete();
                        mEmptyLayout.showContent();
                    }
                });
    }

    /**
     * The order status is bound first. Each bind method handles its own null, so one missing part
     * does not block the others.
     */
    private void bindHomePageData(OrderStatusEntity orderStatusEntity, List<NoticeEntity> notices, OrderDistributeStateEntity distributeStateEntity) {
        bindOrderStatusData(orderStatusEntity);
        bindNoticeData(notices);
        bindOrderDistributeState(distributeStateEntity);
    }

    private void bindNoticeData(List<NoticeEntity> data) {
        viewMsg.setData(data);
    }

    /**
     * Every count is reset to "0" first, so counts from an earlier load or an earlier user do not
     * stay when the entity is null or a role branch is skipped.
     */
    private void bindOrderStatusData(OrderStatusEntity orderStatusEntity) {
        resetEnterSecondaryTitle();

        if (null == orderStatusEntity) {
            return;
        }

        // Signs 1 and 2 show counts that depend on the role. The same sign opens different
        // OrderPlusActivity arguments per role in handleEnter.
        if (UserUtil.isCollector()) {
            viewEnter.setSecondaryTitle(1, orderStatusEntity.getWaitCollectionReservationCount());
            viewEnter.setSecondaryTitle(2, orderStatusEntity.getRobCollectionCount());
        } else if (UserUtil.isInterpreter()) {
            viewEnter.setSecondaryTitle(1, orderStatusEntity.getFinishCollectionCount());
            viewEnter.setSecondaryTitle(2, orderStatusEntity.getRobInterpretaCount());
        } else if (UserUtil.isAnalyst()) {
            viewEnter.setSecondaryTitle(1, orderStatusEntity.getWaitAnalysisReservationCount());
            viewEnter.setSecondaryTitle(2, orderStatusEntity.getRobAnalysisCount());
        }

        // These signs get the same count for every role. A sign with no entry in the grid built by
        // refreshMenu can still be passed here.
        viewEnter.setSecondaryTitle(5, orderStatusEntity.getAllOrderCount());
        viewEnter.setSecondaryTitle(9, orderStatusEntity.getFinishCollectionCount());
        viewEnter.setSecondaryTitle(3, orderStatusEntity.getAgainCollectionCount());
        viewEnter.setSecondaryTitle(11, orderStatusEntity.getReportOrderCount());
        viewEnter.setSecondaryTitle(12, orderStatusEntity.getWaitInterpretaOrderCount());
        viewEnter.setSecondaryTitle(4, orderStatusEntity.getAgainInterpretaOrderCount());
        viewEnter.setSecondaryTitle(13, orderStatusEntity.getFinishInterpretaOrderCount());
    }

    /**
     * With a null entity the previous cards stay in the adapter. Otherwise the list is always
     * rebuilt as three cards in a fixed order, with signs 10, 11 and 12.
     */
    private void bindOrderDistributeState(OrderDistributeStateEntity distributeStateEntity) {
        if (null == distributeStateEntity) {
            return;
        }

        List<ReceiptEntity> receiptEntities = new ArrayList<>(3);

        ReceiptEntity receiptEntity = new ReceiptEntity();
        receiptEntity.setSign(10);
        receiptEntity.setTitle("采集订单");
        receiptEntity.setTotalCount(distributeStateEntity.getCollectionTotalCount());
        receiptEntity.setNewAddCount(distributeStateEntity.getCollectionNewAddCount());
        receiptEntity.setLastTime(distributeStateEntity.getCollectionLastTime());
        receiptEntities.add(receiptEntity);

        receiptEntity = new ReceiptEntity();
        receiptEntity.setSign(11);
        receiptEntity.setTitle("判读订单");
        receiptEntity.setTotalCount(distributeStateEntity.getInterpretaTotalCount());
        receiptEntity.setNewAddCount(distributeStateEntity.getInterpretaNewAddCount());
        receiptEntity.setLastTime(distributeStateEntity.getInterpretaLastTime());
        receiptEntities.add(receiptEntity);

        receiptEntity = new ReceiptEntity();
        receiptEntity.setSign(12);
        receiptEntity.setTitle("分析订单");
        receiptEntity.setTotalCount(distributeStateEntity.getAnalysisTotalCount());
        receiptEntity.setNewAddCount(distributeStateEntity.getAnalysisNewAddCount());
        receiptEntity.setLastTime(distributeStateEntity.getAnalysisLastTime());
        receiptEntities.add(receiptEntity);

        // The new list replaces the old one in full, so cards are never added twice across
        // reloads.
        mAdapter.replaceAll(receiptEntities);
    }

    /**
     * The loading state covers the screen until one of the three LoginOutCallback methods sets it
     * back to content. The current user id and token are sent to the logout endpoint.
     */
    private void handlerLoginOut() {
        mEmptyLayout.showLoading();

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", CommonConstant.userId);
        params.put("token", CommonConstant.token);

        AutoNetUtil.doPost("/api/login/logout",
                params,
                new LoginOutCallback());
    }

    /**
     * Each entry's first argument is the sign used by handleEnter and setSecondaryTitle. An entry
     * is added only if the user has the matching permission, except sign 6, which is always added.
     * The list order is the order in which the entries are shown.
     */
    private void refreshMenu() {
        List<EnterEntity> enterEntities = new ArrayList<>();

        if (JurisdictionUtil.isHaveMakeAppointmentJurisdiction()) {
            enterEntities.add(new EnterEntity(1, "立即预约", "0", R.mipmap.icon_immediate_appointment, true));
        }
        if (JurisdictionUtil.isHaveSeeAllOrderJurisdiction()) {
            enterEntities.add(new EnterEntity(5, "全部订单", "0", R.mipmap.icon_all_order, true));
        }
        if (JurisdictionUtil.isHaveCreateCollectionJurisdiction()) {
            enterEntities.add(new EnterEntity(8, "创建采集", "", R.mipmap.icon_create_collection, true));
        }
        if (JurisdictionUtil.isHaveCompleteCollectionJurisdiction()) {
            enterEntities.add(new EnterEntity(9, "完成采集", "0", R.mipmap.icon_complete_acquisition, true));
        }
        if (JurisdictionUtil.isHaveAgainCollectionJurisdiction()) {
            enterEntities.add(new EnterEntity(3, "重新采集", "0", R.mipmap.icon_recapture, true));
        }

        if (JurisdictionUtil.isHaveWaitInterpreterJurisdiction()) {
            enterEntities.add(new EnterEntity(12, "待判读", "0", R.mipmap.icon_wait_interpretation, true));
        }
        if (JurisdictionUtil.isHaveCompleteInterpretationJurisdiction()) {
            enterEntities.add(new EnterEntity(13, "判读完成", "0", R.mipmap.icon_complete_interpretation, true));
        }
        if (JurisdictionUtil.isHaveAgainInterpretationJurisdiction()) {
            enterEntities.add(new EnterEntity(4, "重新判读", "0", R.mipmap.icon_re_interpretation, true));
        }
        if (JurisdictionUtil.isHavePresentationCollectionJurisdiction()) {
            enterEntities.add(new EnterEntity(11, "已出报告", "0", R.mipmap.icon_reported, true));
        }

        enterEntities.add(new EnterEntity(6, "订单查询", "", R.mipmap.icon_inquiry_report, true));

        if (JurisdictionUtil.isHaveQualificationJurisdiction()) {
            // The role label comes first, then CommonConstant.userLevel is appended. A user with
            // none of the three roles gets only the level, and a collector gets the collector
            // label followed by the level.
            String level = "";

            if (UserUtil.isCollector()) {
                level += "认证采集师";
            } else if (UserUtil.isAnalyst()) {
                level += "认证分析师";
            } else if (UserUtil.isInterpreter()) {
                level += "认证判读师";
            }

            level += CommonConstant.userLevel;

            enterEntities.add(new EnterEntity(7, "执业资格", level, R.mipmap.icon_qualification, true));
        }
        if (JurisdictionUtil.isHaveMoreOptJurisdiction()) {
            enterEntities.add(new EnterEntity(14, "更多操作", "工作台", R.mipmap.icon_more_opt, true));
        }

        viewEnter.setData(enterEntities);
    }

    /**
     * Covers the signs that bindOrderStatusData writes, so a reload always starts from "0" for
     * each of them.
     */
    private void resetEnterSecondaryTitle() {
        viewEnter.setSecondaryTitle(1, "0");
        viewEnter.setSecondaryTitle(2, "0");
        viewEnter.setSecondaryTitle(5, "0");
        viewEnter.setSecondaryTitle(9, "0");
        viewEnter.setSecondaryTitle(3, "0");
        viewEnter.setSecondaryTitle(12, "0");
        viewEnter.setSecondaryTitle(13, "0");
        viewEnter.setSecondaryTitle(4, "0");
        viewEnter.setSecondaryTitle(11, "0");
    }

    /**
     * Logged out, the name shows a fixed prompt. Logged in, it shows CommonConstant.userName, or
     * an empty label when that is empty.
     */
    private void refreshUserInfo() {
        boolean isLogin = UserUtil.isLogin();
        String name = "登录账号";

        if (isLogin) {
            name = "";

            if (!TextUtils.isEmpty(CommonConstant.userName)) {
                name = CommonConstant.userName;
            }
        }

        tvName.setText(name);

        // The company label is the occupation type and the supplier name joined by a space. It is
        // shown only while logged in.
        String company = CommonConstant.occupationType + " " + CommonConstant.supplierName;
        tvUnit.setText(isLogin ? (TextUtils.isEmpty(company) ? "" : company) : "请联系您的执业单位获取账号");

        tvQuie.setVisibility(View.GONE);
        tvQuit.setVisibility(View.GONE);

        // The unknown avatar is loaded first and then replaced for gender 1 or 0, so any other
        // gender value keeps the unknown image.
        FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_unknown);

        if (CommonConstant.gender == 1) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_woman);
        } else if (CommonConstant.gender == 0) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_man);
        }
    }

    /**
     * Set by refreshSupplier only when the list is not empty. The popup click reads entries from
     * it by position.
     */
    private List<SupplierEntity> mSuppliers;
    private ListPopupWindow mSupplierPop;

    /**
     * The label is cleared and hidden when there are no suppliers. Otherwise the popup lists every
     * supplier name, and one supplier is picked, saved and shown.
     */
    private void refreshSupplier() {
        tvSupplier.setText("");

        List<SupplierEntity> suppliers = SupplierUtil.getInstance().getSuppliers();

        boolean isEmpty = suppliers == null || suppliers.isEmpty();

        tvSupplier.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        if (isEmpty) {
            return;
        }

        mSuppliers = suppliers;

        int size = suppliers.size();
        List<String> suppliersName = new ArrayList<>(size);

        for (SupplierEntity s : suppliers) {
            suppliersName.add(s.getSupplierName());
        }

        mSupplierPop.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, suppliersName));

        // Looks for the stored id among the suppliers, skipping entries with an empty id. Example:
        // with suppliers with ids "a" and "b" and a stored id "b", index 1 is picked. With a
        // stored id "c", the loop finds nothing, so the first supplier is used and selectedIndex
        // stays 0.
        if (!TextUtils.isEmpty(CommonConstant.selectedSupplierId)) {
            SupplierEntity selectedEntity = null;
            int selectedIndex = 0;

            for (int i = 0; i < size; i++) {
                SupplierEntity entity = suppliers.get(i);
                String id = entity.getSupplierId();

                if (!TextUtils.isEmpty(id)) {
                    if (id.equals(CommonConstant.selectedSupplierId)) {
                        selectedEntity = entity;
                        selectedIndex = i;

                        break;
                    }
                }
            }

            if (null == selectedEntity) {
                selectedEntity = suppliers.get(0);
            }

            // The chosen id is saved again even when it matched, so the stored selection is always
            // one that is in the current list.
            SupplierUtil.getInstance().saveSelectedSupplierId(selectedEntity.getSupplierId());

            String supplierName = selectedEntity.getSupplierName();
            supplierName = TextUtils.isEmpty(supplierName) ? "" : supplierName;
            tvSupplier.setText(supplierName);

            mSupplierPop.setSelection(selectedIndex);
        } else {
            // With no stored id the first supplier becomes the selection.
            SupplierEntity selectedEntity = suppliers.get(0);
            SupplierUtil.getInstance().saveSelectedSupplierId(selectedEntity.getSupplierId());
            String supplierName = selectedEntity.getSupplierName();
            supplierName = TextUtils.isEmpty(supplierName) ? "" : supplierName;
            tvSupplier.setText(supplierName);

            mSupplierPop.setSelection(0);
        }
    }

    /**
     * Runs on the main thread because it updates views directly. The order is user info, then the
     * menu (its permissions may have changed), then the data, then the supplier list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusEvent(LoginStatusChangedEvent event) {
        refreshUserInfo();
        refreshMenu();
        getHomePageData();
        refreshSupplier();
    }

    /**
     * Order, supplier and message events each rerun the full zipped load. That load is skipped
     * while logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        getHomePageData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void supplierChanged(SupplierChangedEvent event) {
        getHomePageData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageReadStatusChanged(MessageReadStatusChangedEvent event) {
        getHomePageData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is compared with the agreement screen's CODE_AGREEMENT_RESPONSE, not
        // with RESULT_OK, so the agreement screen has to finish with that value or the collection
        // screen never opens.
        if (requestCode == CODE_AGREEMENT_REQUEST && resultCode == AgreementActivity.CODE_AGREEMENT_RESPONSE) {
            if (null != data) {
                // A missing extra counts as false, so the collection screen opens only when an
                // Intent is returned and the agreement flag is true.
                boolean agree = data.getBooleanExtra(AgreementActivity.KEY_AGREEMENT, false);

                if (agree) {
                    CollectionTargetInfoActivity.showActivity(getActivity());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from initViews. Without it the EventBus would keep calling this
        // fragment's handlers after it is destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Its response must match the OrderStatusResponse parameter of the Function3 in
     * getHomePageData. The params map is empty.
     */
    private Flowable getOrderNumFlowable() {
        ArrayMap<String, Object> params = new ArrayMap<>(2);

        return AutoNetUtil
                .doGet(1638,
                        "/api/order/getorderstat",
                        params,
                        OrderStatusResponse.class);
    }

    private Flowable getNoticeFlowable() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Asks for at most two messages, which are shown in viewMsg.
        params.put("limit", 2);

        return AutoNetUtil
                .doGet(1638,
                        "/api/message/getMessages",
                        params,
                        NoticeResponse.class);
    }

    private Flowable getOrderDistributeState() {
        ArrayMap<String, Object> params = new ArrayMap<>(2);

        return AutoNetUtil
                .doGet(1638,
                        "/api/order/getOrderDistributeStat",
                        params,
                        OrderDistributeStateResponse.class);
    }

    /**
     * Every outcome puts the EmptyLayout back to content, which ends the loading state set by
     * handlerLoginOut.
     */
    private class LoginOutCallback implements IAutoNetDataCallBack<BaseResponse> {

        @Override
        public void onSuccess(BaseResponse data) {
            // The push alias is unbound with CommonConstant.userId before UserUtil.reset runs, so
            // the id of the user being logged out is used.
            PushManager.getInstance().unBindAlias(OverAllsituationConstants.sAppContext, CommonConstant.userId, true);

            UserUtil.reset();

            // Posting the event also reaches loginStatusEvent in this fragment, if it is still
            // registered. The fragment then refreshes its header, menu, data and supplier views.
            EventBus.getDefault().post(new LoginStatusChangedEvent(false));

            LoginActivity.showActivity(getActivity());
            // Closes the other screens kept by AppManager, except the login screen that was just
            // opened.
            AppManager.getInstance().removeAllExcludeAppoint(LoginActivity.class);

            SingletonToastUtil.showLongToast("退出成功");

            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable t) {
            HandlerError.handlerError(t);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            // An empty logout response counts as a failure and gets a custom error message. The
            // user stays logged in.
            HandlerError.handlerCustom("退出失败");

            mEmptyLayout.showContent();
        }
    }
}
