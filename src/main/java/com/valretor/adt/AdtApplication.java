/*
 * Application entry point that runs the process-wide setup once at startup. It stores the context
 * statically, then initializes logging, Fresco, the AutoNet network library, the cached user
 * session, push, the local caches, the crash handler and the picker styling, and installs a silent
 * RxJava error handler. The order matters in one place: initUserInfo fills CommonConstant before
 * initPush reads CommonConstant.userId to bind the push alias. Every network response passes
 * through the body callback, which parses it as BaseResponse, logs the user out when the token is
 * invalid, and turns unsuccessful responses into stream errors.
 */
package com.valretor.adt;

import android.graphics.Rect;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.selrizo.autonet_api.AutoNet;
import cn.selrizo.autonet_api.config.AutoNetConfig;
import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.autonet_api.interfaces.IAutoNetBodyCallBack;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.CrashHandler;
import cn.selrizo.commonlibrary.util.log.KLog;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.valretor.adt.base.response.BaseResponse;
import com.valretor.adt.collection.util.CollectionCacheUtil;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.event.LoginStatusChangedEvent;
import com.valretor.adt.login.activity.LoginActivity;
import com.valretor.adt.order.util.ReportCacheUtil;
import com.valretor.adt.push.service.AdtIntentService;
import com.valretor.adt.push.service.InitPushService;
import com.valretor.adt.util.ImgCacheUtil;
import com.valretor.adt.util.SupplierUtil;
import com.valretor.adt.util.UserUtil;

import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class AdtApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other initialization, so it is already set when the later steps run.
        OverAllsituationConstants.sAppContext = this;
        // Log
        KLog.init(false);
        // 初始化图片加载框架
        Fresco.initialize(this);

        // 初始自动化网络框架
        initAutoNet();

        // 初始化当前登录用户的基本信息
        initUserInfo();

        // 初始化push服务
        initPush();

        // 采集暂存初始化
        CollectionCacheUtil.getInstance(this).init(false);
        ReportCacheUtil.getInstance(this).init(true);
        ImgCacheUtil.getInstance(this).init(true);

        // 未捕获Throwable处理
        CrashHandler.getInstance().init(this);

        // 年月日选择器相关配置初始化
        initDefaultPicker();

        // RxJava routes errors that no subscriber can receive to this global hook; the empty
        // consumer drops all of them, so they are neither reported nor rethrown.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 忽略未处理的 RxJava 异常
            }
        });

    }

    /**
     * 初始化当前登录用户的基本信息
     */
    private void initUserInfo() {
        // Copies the persisted session values into static CommonConstant fields so the rest of the
        // app reads them without going back to storage; this must run before initPush, which needs
        // CommonConstant.userId.
        CommonConstant.token            = UserUtil.getToken();
        CommonConstant.userId           = UserUtil.getUserId();
        CommonConstant.userName         = UserUtil.getUserName();
        CommonConstant.occupationType   = UserUtil.getOccupationType();
        CommonConstant.expiredTimestamp = UserUtil.getExpriedTimestamp();
        CommonConstant.refreshToken     = UserUtil.getRefreshToken();
        CommonConstant.gender           = UserUtil.getGender();
        CommonConstant.occupationCompany   = UserUtil.getOccupationCompany();
        CommonConstant.supplierName     = UserUtil.getSupplierName();
        CommonConstant.userType         = UserUtil.getUserType();
        CommonConstant.userLevel        = UserUtil.getUserLevel();
        // Unlike the fields above, the selected supplier id comes from SupplierUtil rather than
        // UserUtil.
        CommonConstant.selectedSupplierId = SupplierUtil.getInstance().getSelectedSupplierId();
    }

    /**
     * 初始化push服务
     */
    private void initPush() {
        // Starts the push SDK with its service classes and registers the intent service. The alias
        // is bound only when a user id is present, so a start with no logged-in user binds
        // nothing.
        PushManager.getInstance().initialize(this.getApplicationContext(), InitPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), AdtIntentService.class);
        if (!TextUtils.isEmpty(CommonConstant.userId)) {
            PushManager.getInstance().bindAlias(this, CommonConstant.userId);
        }
    }

    /**
     * 年月日选择器相关配置初始化
     */
    private void initDefaultPicker() {
        // PickerView 中央文字颜色
        PickerView.sCenterColor = 0xFFFF0000;
        // PickerView 中央选中区域分割线颜色
        DefaultCenterDecoration.sDefaultLineColor = 0xFFFF0000;
        // PickerView 中央选中分割线边距
        int dip = Util.dip2px(this, 10f);
        int dip2 = Util.dip2px(this, 2f);
        // The divider insets are 10dp on the left and right and -2dp on the top and bottom; for
        // example, at a density of 3 this gives roughly Rect(30, -6, 30, -6).
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(dip, -dip2, dip, -dip2);
    }

    /**
     * 初始化网络库
     */
    private void initAutoNet() {
        // Stetho is disabled, and a default domain is set for requests that do not name their own.
        AutoNetConfig config = new AutoNetConfig.Builder()
                .isOpenStetho(false)
                .setDefaultDomainName("http://api.example")
                .build();

        AutoNet.getInstance()
                .initAutoNet(this, config)
                .setBodyCallback(new IAutoNetBodyCallBack() {
                    @Override
                    public boolean body(Object o, String response, FlowableEmitter flowableEmitter) {
                        try {
                            // The callback returns true only after it has emitted an error itself,
                            // and false otherwise. A first argument of Integer 2184 skips all
                            // processing before parsing, so neither the token check nor the
                            // success check runs for it.
                            if (o instanceof Integer && 2184 == (int) o) {
                                return false;
                            }
                            BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                            // The token check runs for every other tag, including 1638.
                            // handlerTokenInvalid unbinds the push alias with the current
                            // CommonConstant.userId before UserUtil.reset clears the session. It
                            // then posts a logged-out event, opens the login screen and removes
                            // every other activity.
                            if (baseResponse.isTokenInvalid()) handlerTokenInvalid();
                            // Tag 1638 still gets the token check but bypasses the success check,
                            // so a failed response with this tag is not turned into an error.
                            if (o instanceof Integer && 1638 == (int) o) {
                                return false;
                            }


                            // A failed response is emitted as a CustomError carrying the server
                            // message, and true is returned. A successful response falls through
                            // to the final false.
                            if (!baseResponse.isSuccess()) {
                                flowableEmitter.onError(new CustomError(baseResponse.getMsg()));
                                return true;
                            }
                        } catch (Exception e) {
                            // This catches a body that Gson cannot parse, or one that parses to
                            // null and throws on isTokenInvalid. The error is emitted, but the
                            // method still returns false.
                            flowableEmitter.onError(e);
                        }
                        return false;
                    }
                });
    }

    /**
     * 当前token失效，处理相关事宜，并跳转登录界面
     */
    private void handlerTokenInvalid() {
        // 解绑个推用户id, 以免有用户推送
        PushManager.getInstance().unBindAlias(this, CommonConstant.userId, true);
        // 退出登录
        UserUtil.reset();
        // 发布退出登录事件
        EventBus.getDefault().post(new LoginStatusChangedEvent(false));
        // 跳转登录界面
        LoginActivity.showActivity(this);
        // 移除所有Activity, 保留登录界面
        AppManager.getInstance().removeAllExcludeAppoint(LoginActivity.class);
    }
}
