/*
 * Shows the agreement page bundled in the app's assets in a WebView and returns the user's choice
 * to whoever started it for a result. The enter type in the Intent decides whether the agree
 * button appears, and only TYPE_ENTER_HOME shows it. The title bar's left button returns false and
 * the agree button returns true, both under KEY_AGREEMENT with result code
 * CODE_AGREEMENT_RESPONSE. initViews reads mEnterType, so initParams must run before it.
 */
package com.valretor.adt.login.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;

public class AgreementActivity extends BaseAdtActivity {

    /**
     * Passed to setResult as the result code, not a request code. Callers pick their own request
     * code and should check this value before reading KEY_AGREEMENT.
     */
    public final static int CODE_AGREEMENT_RESPONSE = 0x100;
    public final static String KEY_AGREEMENT = "key_agreement";
    // 1登录进入 2首页进入
    private static final String PARAM_ENTER_TYPE = "param_enter_type";
    public final static int TYPE_ENTER_LOGIN = 1;
    public final static int TYPE_ENTER_HOME = 2;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    private int mEnterType;

    public static void showActivityForResult(Activity activity, int enterType, int code) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        activity.startActivityForResult(intent, code);
    }

    /**
     * The Fragment overload starts from the fragment, so the result goes to that fragment's
     * onActivityResult.
     */
    public static void showActivityForResult(Fragment fragment, int enterType, int code) {
        Intent intent = new Intent(fragment.getContext(), AgreementActivity.class);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        fragment.startActivityForResult(intent, code);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // With no Intent, or no extra, the activity behaves as if opened from login.
        if (intent == null) {
            mEnterType = TYPE_ENTER_LOGIN;
        } else {
            mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, TYPE_ENTER_LOGIN);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // From login the agree button is hidden, so the only way out offered here is the back
        // button, which returns false.
        tvAgree.setVisibility(mEnterType == TYPE_ENTER_HOME ? View.VISIBLE : View.GONE);

        // setAcceptThirdPartyCookies exists only from Android 5.0 (API 21), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0以上版本接受对第三方Cookie控制
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Together with overview mode below, the page is laid out at its viewport width and scaled
        // to fit the screen.
        ws.setUseWideViewPort(true);

        // Overrides the earlier true, so built-in zoom ends up off.
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false);
        ws.setSupportZoom(false);//屏蔽webview双击或以上的缩放操作
        ws.setLoadWithOverviewMode(true);
        ws.setSaveFormData(true);
        ws.setGeolocationEnabled(true);
        ws.setDatabaseEnabled(true);
        // getDir opens or creates an app-private directory, used here as the geolocation database
        // location.
        final String path = getDir("database", Context.MODE_PRIVATE).getPath();
        ws.setGeolocationDatabasePath(path);

        ws.setDomStorageEnabled(true);

        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);
        final String appCaceDir = getCacheDir().getPath();
        ws.setAppCachePath(appCaceDir);

        ws.setTextZoom(100);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_AGREEMENT, false);
                    setResult(CODE_AGREEMENT_RESPONSE, intent);
                    finish();
                }
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(KEY_AGREEMENT, true);
                setResult(CODE_AGREEMENT_RESPONSE, intent);
                finish();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Loaded after the WebView is configured, so the JavaScript and storage settings apply to
        // this page.
        webView.loadUrl("file:///android_asset/agreement.html");
    }

}
