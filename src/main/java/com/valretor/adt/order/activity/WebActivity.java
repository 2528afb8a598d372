/*
 * Shows an order's web page inside an in-app WebView with JavaScript enabled. The page URL is
 * passed through a static field rather than the intent: showActivityForResult builds it and stores
 * it with setUrl before starting the activity, and onCreate loads whatever that field holds. The
 * WebView reference is also static and is cleared on destroy only when it still belongs to the
 * instance being destroyed. The back button closes the page, opens the order list and removes the
 * report and order-detail screens through AppManager.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.selrizo.commonlibrary.activity.BaseActivity;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.constant.CommonConstant;

public class WebActivity extends BaseActivity {

    private static final String PARAM_ENTER_TYPE = "param_enter_type";

    public static final int TYPE_ENTER = 1;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    /**
     * Static fields are shared by every instance, so the last URL set and the newest WebView win
     * across instances.
     */
    public static WebView wView;
    public static String url = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wView = (WebView) findViewById(R.id.wv_webview);
        //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        wView.setWebViewClient(new WebViewClient());
        //启用JavaScript
        wView.getSettings().setJavaScriptEnabled(true);
        // Loads the static URL, which must have been set before this activity was created.
        wView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only when it still points at this instance's own WebView, so
        // destroying an older instance does not drop a newer instance's view.
        if (wView != null && wView == findViewById(R.id.wv_webview)) {
            wView = null;
        }
        super.onDestroy();
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_web;
    }

    public static void setUrl(String url){
        WebActivity.url=url;
    }

    /**
     * The enter type and request code go with the intent, but the URL goes through setUrl.
     */
    public static void showActivityForResult(Activity activity, int enterType, int requestCode, String orderId) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        // Builds the page URL from the order id and the user id, token and selected supplier id
        // held in CommonConstant; orderId "A1" gives a URL beginning
        // "...getOrderH5?order_id=A1&userId=".
        String url = "https://orders.example/api/order/getOrderH5?order_id=" + orderId + "&userId=" + CommonConstant.userId +
                "&token=" + CommonConstant.token + "&supplierId=" + CommonConstant.selectedSupplierId +
                "&api_version=2";
        // Stored before the activity starts so that the new instance's onCreate finds it.
        setUrl(url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int type) {
                if (type == R.id.left_layout) {
                    // The order list is opened after finishing, and the report and order-detail
                    // activities are then removed from AppManager's stack so they do not remain
                    // behind it.
                    finish();
                    MyOrderActivity.showActivity(WebActivity.this);
                    AppManager.getInstance().remove(UserReportActivity.class, OrderDetailSinglePersonPlusActivity.class);
                }
            }
        });
    }
}
