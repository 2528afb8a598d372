/*
 * Builds the profile tab: the user's name, unit line and avatar, one row showing the first revenue
 * entry, and links to the order, report, agreement and cancellation screens. bindData first fills
 * the header from local login state in UserUtil and CommonConstant. It then clears the income row
 * and requests one page of revenues, and MyIncomeCallback shows only that page's first entry. The
 * logout button posts the stored userId and token. On success LoginOutCallback unbinds the push
 * alias, resets user state, broadcasts the logged-out event, opens LoginActivity and closes the
 * other activities. Both requests drive the same EmptyLayout overlay.
 */
package com.valretor.adt.mine.fregment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtFragment;
import com.valretor.adt.base.response.BaseResponse;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.event.LoginStatusChangedEvent;
import com.valretor.adt.login.activity.AgreementActivity;
import com.valretor.adt.login.activity.LoginActivity;
import com.valretor.adt.mine.activity.AccountCancellationActivity;
import com.valretor.adt.mine.activity.MyIncomeActivity;
import com.valretor.adt.mine.response.UserRevenuesEntity;
import com.valretor.adt.mine.response.UserRevenuesResponse;
import com.valretor.adt.order.activity.MyOrderActivity;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.UserUtil;
import com.valretor.adt.widget.MineDefaultItemView;
import com.valretor.adt.widget.MineIncomeItemView;

import io.reactivex.FlowableEmitter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseAdtFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tvQuie)
    TextView tvQuie;
    @BindView(R.id.viewInCome)
    MineIncomeItemView viewInCome;
    @BindView(R.id.viewMyOrder)
    MineDefaultItemView viewMyOrder;
    @BindView(R.id.viewReportAppendix)
    MineDefaultItemView viewReportAppendix;
    @BindView(R.id.viewSharingCourses)
    MineDefaultItemView viewSharingCourses;
    @BindView(R.id.viewFurtherEducation)
    MineDefaultItemView viewFurtherEducation;
    @BindView(R.id.viewAccountSetting)
    MineDefaultItemView viewAccountSetting;
    @BindView(R.id.viewAgreementPolicy)
    MineDefaultItemView viewAgreementPolicy;
    @BindView(R.id.viewCancellation)
    MineDefaultItemView viewCancellation;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUnit)
    TextView tvUnit;

    /**
     * One overlay around the scroll view, shared by the logout request and the income request.
     * Whichever callback finishes first hides it for both.
     */
    private EmptyLayout mEmptyLayout;

    public static Fragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(getContext(), scrollView, 0);
        // The loading state is set transparent once, before any request calls showLoading.
        mEmptyLayout.setIsLoadingTransparent(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        //查看收入详情
        viewInCome.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void allClicked(View v) {
                super.allClicked(v);
                MyIncomeActivity.showActivity(getActivity());
            }
        });
        //我的订单
        viewMyOrder.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void allClicked(View v) {
                super.allClicked(v);
                MyOrderActivity.showActivity(getActivity());
            }
        });
        //退出登录
        tvQuie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerLoginOut();
            }
        });

        //报告 和 附录
        viewReportAppendix.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void allClicked(View v) {
                super.allClicked(v);
                // Opens the same order screen as the order row, but passes the argument 33.
                MyOrderActivity.showActivity(getActivity(), 33);
            }
        });
        //协议和政策
        viewAgreementPolicy.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void allClicked(View v) {
                super.allClicked(v);
                AgreementActivity.showActivityForResult(getActivity(), 1, 0);
            }
        });
        //注销账号
        viewCancellation.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void allClicked(View v) {
                super.allClicked(v);
                AccountCancellationActivity.showActivity(getActivity());
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        // The header is filled from local state with no network call. resetIncome then clears the
        // income row so an old value is not shown while getIncomeInfo runs.
        refreshUserInfo();

        viewInCome.resetIncome();
        getIncomeInfo();
    }

    /**
     * 退出登录
     */
    private void handlerLoginOut() {
        mEmptyLayout.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // userId and token are read from CommonConstant when the call is made, before the success
        // callback resets user state.
        params.put("userId", CommonConstant.userId);
        params.put("token", CommonConstant.token);
        AutoNetUtil.doPost("/api/login/logout", params, new LoginOutCallback());
    }

    /**
     * 获取收入信息
     */
    private void getIncomeInfo() {
        mEmptyLayout.showLoading();
        Map<String, Object> params = new ArrayMap<>(4);
        params.put("limit", 10);
        // maxTime 0 with limit 10 requests one page, and MyIncomeCallback uses only its first
        // entry.
        params.put("maxTime", 0);
        AutoNetUtil.doGet("/api/order/getUserRevenues", params, new MyIncomeCallback());
    }

    private void refreshUserInfo() {
        // The login flag decides the name text, the unit text and whether the logout button is
        // visible.
        boolean isLogin = UserUtil.isLogin();

        //昵称
        tvName.setText(isLogin ? (TextUtils.isEmpty(CommonConstant.userName) ? "" : CommonConstant.userName) : "登录账号");
        //单位
        String content = "资格师 " + UserUtil.getLvNo();
        // When logged out, the unit line shows a prompt and the logout button is hidden.
        tvUnit.setText(isLogin ? (TextUtils.isEmpty(content) ? "" : content) : "请联系您的执业单位获取账号");
        tvQuie.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // The unknown avatar loads first and is replaced for gender 1 or 0. Any other value, for
        // example 2, keeps the unknown icon.
        FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_unknown);
        if (CommonConstant.gender == 1) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_woman);
        } else if (CommonConstant.gender == 0) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_man);
        }
    }

    private class LoginOutCallback implements IAutoNetDataCallBack<BaseResponse> {

        @Override
        public void onSuccess(BaseResponse entity) {
            //解绑个推
            //参数为当前登录用户的 userId
            PushManager.getInstance().unBindAlias(OverAllsituationConstants.sAppContext, CommonConstant.userId, true);
            // Local user state is reset and LoginStatusChangedEvent(false) is posted before
            // LoginActivity opens. AppManager then closes every tracked activity except
            // LoginActivity.
            UserUtil.reset();
            EventBus.getDefault().post(new LoginStatusChangedEvent(false));
            LoginActivity.showActivity(getActivity());
            AppManager.getInstance().removeAllExcludeAppoint(LoginActivity.class);
            SingletonToastUtil.showLongToast("退出成功");
            // Every outcome ends with showContent, so the overlay raised in handlerLoginOut is
            // always hidden.
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            // An empty response is treated as a failed logout and shows a custom message.
            HandlerError.handlerCustom("退出失败");
            mEmptyLayout.showContent();
        }
    }

    /**
     * 我的收入
     */
    private void handleUserRevenues(UserRevenuesEntity data) {
        // The row is cleared before the new price, time and label are set.
        viewInCome.resetIncome();
        String income = data.getPrice();
        Long time = data.getCreatedTimestamp();
        Integer type = data.getType();
        // A null type becomes -1 so the int comparisons below never unbox null. A value of -1, or
        // any type outside 1 to 7, leaves the label empty. For example, type 3 sets content to
        // 判读收入.
        if (type == null) {
            type = -1;
        }
        String content = "";
        if (1 == type) {
            content = "运营商收入";
        } else if (2 == type) {
            content = "采集收入";
        } else if (3 == type) {
            content = "判读收入";
        } else if (4 == type) {
            content = "分析收入";
        } else if (5 == type) {
            content = "销售收入";
        } else if (6 == type) {
            content = "总部收入";
        } else if (7 == type) {
            content = "智源启迪收入";
        }
        viewInCome.setIncome(income, time, content);
    }

    private class MyIncomeCallback extends AbsAutoNetCallback<UserRevenuesResponse, UserRevenuesEntity> {
        @Override
        public boolean handlerBefore(UserRevenuesResponse response, FlowableEmitter emitter) {
            List<UserRevenuesEntity> data = response.getData();
            if (data != null && !data.isEmpty()) {
                // Only data.get(0) is emitted, so the row shows the first entry of the page. Null
                // or empty data becomes an EmptyError.
                emitter.onNext(data.get(0));
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(UserRevenuesEntity entity) {
            super.onSuccess(entity);
            handleUserRevenues(entity);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // On an empty result the row stays as resetIncome left it, and the overlay is only
            // hidden.
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // On failure the error is reported, the row stays cleared, and the overlay is hidden
            // the same way as on the other outcomes.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }
    }


}
