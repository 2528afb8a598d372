/*
 * Drives phone-number login by SMS code. Requesting a code starts a 60-second countdown on the
 * request button. Submitting phone and code validates them locally and then posts them to the
 * login endpoint. Both requests show a loading overlay over llContainer, and every callback path
 * of SmsCodeCallback and LoginCallback hides it again. A successful login stores the user and any
 * suppliers, binds a push alias, broadcasts a login-status event and replaces this screen with
 * MainActivity. Login is refused until the agreement checkbox is checked, which
 * AgreementActivity's result can also set or clear.
 */
package com.valretor.adt.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.PreventShakeClickUtil;
import cn.selrizo.commonlibrary.util.RegexUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.base.response.BaseResponse;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.event.LoginStatusChangedEvent;
import com.valretor.adt.login.response.LoginEntity;
import com.valretor.adt.login.response.LoginResponse;
import com.valretor.adt.login.response.SupplierEntity;
import com.valretor.adt.main.MainActivity;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.SupplierUtil;
import com.valretor.adt.util.UserUtil;

import io.reactivex.FlowableEmitter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseAdtActivity {

    /**
     * Length of the resend countdown in seconds; it is also the first message code handed to
     * mHandler.
     */
    private static final int TIME_CODE_INVALID = 60;
    /**
     * Request code passed to AgreementActivity and matched again in onActivityResult.
     */
    private static final int CODE_AGREEMENT_REQUEST = 0x01;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvQuestCode)
    TextView tvQuestCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    /**
     * Overlay over llContainer that shows a transparent loading state while a network request is
     * running.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Countdown driver: each message's what is the number of seconds left. isCodeInvalid redraws
     * the button for that value, and while the value is above zero the handler reposts what minus
     * one after 1000 ms. Starting at 60, the button stays disabled for about a minute and is
     * enabled again when the message with what 0 arrives.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            boolean isCodeInvalid = isCodeInvalid(what);
            if (!isCodeInvalid) {
                sendEmptyMessageDelayed(--what, 1000);
            }
        }
    };

    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void showActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is set;
     * activity callers keep their current task.
     */
    public static void showActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_login1;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 68, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The right-hand title view is created invisible, so the right slot of the title bar shows
        // nothing.
        TextView rightMenuView = new TextView(this);
        rightMenuView.setText("跳过");
        rightMenuView.setTextColor(ContextCompat.getColor(this, R.color.white));
        rightMenuView.setVisibility(View.INVISIBLE);
        titleBar.setRightView(rightMenuView);

        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int clickId) {
                // Both the left and the right area of the title bar simply close the screen.
                if (clickId == R.id.left_layout) finish();
                else if (clickId == R.id.right_layout) finish();
            }
        });

        // Only a well-formed phone number triggers a code request, and focus moves to the code
        // field right away, before any response arrives.
        PreventShakeClickUtil.bindClick(tvQuestCode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                boolean isPassed = isLegitimatePhone(phone);
                if (!isPassed) {
                    return;
                }
                etCode.requestFocus();
                handlerRequestCode(phone);
            }
        });

        // Validation stops at the first failing check, so each tap shows at most one toast.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                boolean isPassed = isLegitimateLogin(phone, code);
                if (!isPassed) {
                    return;
                }
                handlerLogin(phone, code);
            }
        });

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult, which may check or uncheck
                // cbProtocol.
                AgreementActivity.showActivityForResult(LoginActivity.this, AgreementActivity.TYPE_ENTER_LOGIN, CODE_AGREEMENT_REQUEST);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping queued countdown messages stops ticks from touching views after destroy.
        // Nulling the field makes SmsCodeCallback skip starting a new countdown if its response
        // arrives later.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the agreement request with result code CODE_AGREEMENT_RESPONSE and a non-null
        // Intent updates the checkbox. A missing KEY_AGREEMENT extra reads as false and unchecks it.
        if (requestCode != CODE_AGREEMENT_REQUEST || resultCode != AgreementActivity.CODE_AGREEMENT_RESPONSE || data == null)
            return;
        boolean isAgree = data.getBooleanExtra(AgreementActivity.KEY_AGREEMENT, false);
        cbProtocol.setChecked(isAgree);
    }

    /**
     * 获取验证码
     */
    private void handlerRequestCode(String phone) {
        // SmsCodeCallback clears this overlay on a success, failure or empty response alike.
        mEmptyLayout.showLoading();
        ArrayMap<String, String> maps = new ArrayMap<>(1);
        maps.put("phoneNumber", phone);
        AutoNetUtil.doPost("/api/sms/getSmsCode", maps, new SmsCodeCallback());
    }

    /**
     * 登录
     */
    private void handlerLogin(String phone, String code) {
        mEmptyLayout.showLoading();
        ArrayMap<String, String> maps = new ArrayMap<>(2);
        maps.put("phoneNumber", phone);
        maps.put("smsCode", code);
        AutoNetUtil.doPost("/api/login", maps, new LoginCallback());
    }

    /**
     * 登录成功之后的操作
     */
    private void handlerLogin(LoginEntity loginEntity) {
        // Persists the user first. When the server sent suppliers, it stores the list and selects
        // the first supplier's id. A null or empty list leaves supplier data untouched here.
        UserUtil.saveUser(loginEntity);

        // 处理供应商
        List<SupplierEntity> suppliersEntities = loginEntity.getSuppliers();
        if (suppliersEntities != null && !suppliersEntities.isEmpty()) {
            SupplierUtil.getInstance().saveSuppliers(suppliersEntities);
            SupplierUtil.getInstance().saveSelectedSupplierId(suppliersEntities.get(0).getSupplierId());
        }
        // Binds the push alias to CommonConstant.userId and posts LoginStatusChangedEvent(true)
        // for other listeners. It then opens MainActivity and finishes this screen, so back does
        // not return to login.
        PushManager.getInstance().bindAlias(this, CommonConstant.userId);
        EventBus.getDefault().post(new LoginStatusChangedEvent(true));
        MainActivity.showActivity(this);
        finish();
        SingletonToastUtil.showLongToast("登录成功");
    }

    /**
     * 验证码是否失效（重发计时是否结束）
     */
    private boolean isCodeInvalid(int what) {
        // Updates the button as a side effect. For what 5 the button is disabled with the
        // five-second text and the method returns false. For 0 or less it is enabled with the
        // request text and returns true, which ends the countdown.
        boolean isInvalid = what <= 0;
        tvQuestCode.setEnabled(isInvalid);
        tvQuestCode.setText(isInvalid ? "获取验证码" : what + "秒后失效");
        return isInvalid;
    }

    /**
     * 验证手机号是否合法
     */
    private boolean isLegitimatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            SingletonToastUtil.showLongToast("手机号不能为空");
            return false;
        }

        // Format is checked only after emptiness, so each failure gets its own message.
        if (!RegexUtil.checkPhone(phone)) {
            SingletonToastUtil.showLongToast("手机号格式不正确");
            return false;
        }

        return true;
    }

    /**
     * 验证码是否合法
     */
    private boolean isLegitimateCode(String code) {
        // Only emptiness is checked; length and characters are not.
        if (TextUtils.isEmpty(code)) {
            SingletonToastUtil.showLongToast("验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 是否已经同意协议
     */
    private boolean isLegitimateProtocol() {
        // Passes only while cbProtocol is checked, whether by the user or by the agreement
        // screen's result.
        if (!cbProtocol.isChecked()) {
            SingletonToastUtil.showLongToast("请同意并接受用户协议与隐私政策");
            return false;
        }

        return true;
    }

    /**
     * Checks run in the order phone, code, agreement and short-circuit. With a valid phone, an
     * empty code and an unchecked box, only the code toast appears.
     */
    private boolean isLegitimateLogin(String phone, String code) {
        return isLegitimatePhone(phone)
                && isLegitimateCode(code)
                && isLegitimateProtocol();
    }

    private class SmsCodeCallback implements IAutoNetDataCallBack<BaseResponse> {

        @Override
        public void onSuccess(BaseResponse response) {
            // Starts the countdown at 60 only while the activity has not been destroyed.
            if (null != mHandler) mHandler.sendEmptyMessage(TIME_CODE_INVALID);
            mEmptyLayout.showContent();
            etCode.requestFocus();
        }

        @Override
        public void onFailed(Throwable e) {
            HandlerError.handlerError(e);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerEmpty();
            mEmptyLayout.showContent();
        }
    }

    /**
     * Unwraps LoginResponse into its LoginEntity before the result callbacks run.
     */
    private class LoginCallback extends AbsAutoNetCallback<LoginResponse, LoginEntity> {

        @Override
        public boolean handlerBefore(LoginResponse response, FlowableEmitter<LoginEntity> emitter) {
            // A response without data is signalled as EmptyError instead of emitting null;
            // otherwise the entity is emitted as the next item.
            LoginEntity loginEntity = response.getData();
            if (null == loginEntity) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(loginEntity);
            }
            return true;
        }

        @Override
        public void onSuccess(LoginEntity loginEntity) {
            // Each outcome calls the superclass hook first and clears the loading overlay last.
            super.onSuccess(loginEntity);
            handlerLogin(loginEntity);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // An empty login result is reported as a login failure, unlike the generic empty
            // handler used for SMS codes.
            HandlerError.handlerCustom("登录失败");
            mEmptyLayout.showContent();
        }
    }
}
