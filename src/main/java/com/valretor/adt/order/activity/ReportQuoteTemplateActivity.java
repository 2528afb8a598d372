/*
 * Lets the user pick a quote template from a list fetched over the network, then hands the picked
 * template's remark back to the caller as an activity result. bindData starts the fetch through
 * getTemplate, which first shows the loading state. TemplateCallback then either fills
 * QuoteTemplateView or switches mEmptyLayout to its empty or error state, and tapping either of
 * those states reruns the fetch. The title bar's right action reads the current selection, sets a
 * result if there is one, and closes the screen.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.jaeger.library.StatusBarUtil;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.order.response.TemplateEntity;
import com.valretor.adt.order.response.TemplateResponse;
import com.valretor.adt.order.widget.QuoteTemplateView;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.List;

public class ReportQuoteTemplateActivity extends BaseAdtActivity {

    /**
     * Extra key under which the selected template's remark string is returned.
     */
    public static final String KEY_QUOTE_TEMPLATE = "key_quote_template";
    /**
     * Result code sent only when a template was selected. Callers must check for this value rather
     * than RESULT_OK.
     */
    public static final int CODE_RESPONSE_QUOTE_TEMPLATE_OK = 4097;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewQuoteTemplate)
    QuoteTemplateView viewQuoteTemplate;

    /**
     * Created in initViews around the scroll view and used by the listeners and the callback, so
     * initViews must run before registerListener and bindData.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * The requestCode comes back unchanged to the caller's onActivityResult.
     */
    public static void showActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ReportQuoteTemplateActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_repost_quote_template;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 68, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The confirm action is a plain TextView built in code and handed to the title bar as its
        // right view.
        TextView rightView = new TextView(this);
        rightView.setText("确定");
        rightView.setTextSize(14);
        rightView.setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setRightView(rightView);

        // Wraps scrollView so the loading, empty and error states can be shown in its place.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout) {
                    finish();
                } else if (id == R.id.right_layout) {
                    TemplateEntity entity = viewQuoteTemplate.getSelectedInfo();
                    // With no selection no result is set, so the caller sees the default cancelled
                    // result with no data.
                    if (entity != null) {
                        Intent intent = new Intent();
                        intent.putExtra(KEY_QUOTE_TEMPLATE, entity.getRemark());
                        setResult(CODE_RESPONSE_QUOTE_TEMPLATE_OK, intent);
                    }
                    // Finishing happens in both cases, so the confirm action always closes the
                    // screen.
                    finish();
                }
            }
        });

        // Empty and error taps both rerun the whole fetch, which resets the layout to loading
        // first.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getTemplate();
            }
        });
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getTemplate();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        getTemplate();
    }

    private void getTemplate() {
        // Loading is shown before the request, so a retry visibly replaces the empty or error
        // view.
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/order/remark_template", new TemplateCallback());
    }

    private class TemplateCallback extends AbsAutoNetCallback<TemplateResponse, List<TemplateEntity>> {
        @Override
        public boolean handlerBefore(TemplateResponse templateResponse, FlowableEmitter e) {
            // Only a null data list is turned into an EmptyError. An empty but non-null list is
            // passed on through onNext like any other.
            List<TemplateEntity> list = templateResponse.getData();
            if (list == null) {
                e.onError(new EmptyError());
            } else {
                e.onNext(list);
            }
            return true;
        }

        @Override
        public void onSuccess(List<TemplateEntity> list) {
            super.onSuccess(list);
            // The list goes to the view before the content state is shown.
            viewQuoteTemplate.setData(list);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            // The error is reported first, then the error state is shown; tapping it retries
            // through getTemplate.
            HandlerError.handlerError(t);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            mEmptyLayout.showEmpty();
            // Besides the empty view, a custom message is raised through HandlerError.
            HandlerError.handlerCustom("没有任何引用模板");
        }
    }
}
