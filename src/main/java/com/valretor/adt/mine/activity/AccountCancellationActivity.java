/*
 * Screen where the signed-in user cancels their account. Tapping the confirm text posts a cancel
 * request while a loading overlay covers the container. On failure or an empty reply, the callback
 * reports the error and restores the content. On success, it unbinds the push alias, calls
 * UserUtil.reset, posts a logged-out event and opens the login screen, then asks AppManager to
 * remove every other screen.
 */
package com.valretor.adt.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.igexin.sdk.PushManager;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.event.LoginStatusChangedEvent;
import com.valretor.adt.login.activity.LoginActivity;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 注销页面
 */
public class AccountCancellationActivity extends BaseAdtActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Loading overlay over llContainer, built in initViews. cancellation shows it, and each
     * callback branch takes it down with showContent.
     */
    private EmptyLayout mEmptyLayout;

    public static void showActivity (Activity activity) {
        Intent intent = new Intent(activity, AccountCancellationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater () {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void initViews (Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The overlay wraps llContainer, so only that container is covered while the request runs.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
    }

    @Override
    protected void registerListener () {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick (int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                cancellation();
            }
        });
    }

    /**
     * Shows the loading state before posting, so the user sees progress until one of the three
     * callback methods answers. The only parameter sent is type=1; the map capacity of 3 is just a
     * sizing hint.
     */
    private void cancellation() {
        mEmptyLayout.showLoading();
        Map<String, Object> params = new HashMap<>(3);
        params.put("type", 1);
        AutoNetUtil.doPost("/api/account/cancel", params, new CancellationCallback());
    }

    /**
     * Receives the outcome of the cancel request. Every branch ends in showContent, so the overlay
     * never stays up after a reply.
     */
    private class CancellationCallback implements IAutoNetDataCallBack {
        @Override
        public void onFailed (Throwable throwable) {
            // The error is reported first, then the page returns to its normal state so the user
            // can tap confirm again.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty () {
            HandlerError.handlerCustom("注销失败，请稍后再试");
            mEmptyLayout.showContent();
        }

        @Override
        public void onSuccess (Object o) {
            SingletonToastUtil.showToast("注销成功");
            // The alias is unbound using CommonConstant.userId, read here before UserUtil.reset is
            // called on the next line.
            PushManager.getInstance().unBindAlias(OverAllsituationConstants.sAppContext, CommonConstant.userId, true);
            UserUtil.reset();
            // 用户登出状态变更通知
            EventBus.getDefault().post(new LoginStatusChangedEvent(false));
            // Login is opened before the other screens are removed, so a login screen already
            // exists when everything except LoginActivity is dropped, including this one.
            LoginActivity.showActivity(AccountCancellationActivity.this);
            // 移除登录页以外的所有界面
            AppManager.getInstance().removeAllExcludeAppoint(LoginActivity.class);
            mEmptyLayout.showContent();
        }
    }

}
