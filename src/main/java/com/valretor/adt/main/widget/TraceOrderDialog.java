/*
 * A dialog that collects a six-character trace code in a SimplePassView and hands it to an
 * OnTraceOrderCallback. The constructor sets the layout, looks up the views and wires the
 * listeners in that order, since each step needs the one before it. The submit button follows
 * whether every box is filled. show() resets the boxes and the heading before each display.
 * nonFindOrder lets the caller clear the input and show an expired-code message without closing
 * the dialog.
 */
package com.valretor.adt.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretor.adt.R;

/**
 * 项目溯源查询弹窗页面
 */

public class TraceOrderDialog extends Dialog {

    public TraceOrderDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public TraceOrderDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        mContext = context;
        // setContentView must come before initViews, or every findViewById lookup there returns
        // null.
        setContentView(R.layout.dialog_trace_order);

        initDialog();
        initViews();
        registerListener();
        bindData();
    }

    /** 弹窗初始化一些操作 */
    private void initDialog() {

        // Only the back icon or a back press can close the dialog.
        setCanceledOnTouchOutside(false); // 禁止 点击外侧关闭
    }

    private void initViews() {

        tvShow = (TextView) findViewById(R.id.tvShow);
        viewSimplePassword = (SimplePassView) findViewById(R.id.viewSimplePassword);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        ivBack = (ImageView) findViewById(R.id.ivBack);
    }

    private void registerListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The completeness flag from SimplePassView drives the submit button, so the button is
        // enabled only while all six boxes hold a character.
        viewSimplePassword.setListener(new SimplePassView.OnPassWordListener() {
            @Override
            public void passwordChanged(String password, boolean isComplete) {
                // 动态变化按钮是否启用
                tvSubmit.setEnabled(isComplete);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = viewSimplePassword.getResult();
                // With no callback set, submit does nothing; the dialog stays open either way.
                if (callback != null)
                    callback.submit(v, code);
            }
        });
    }

    private void bindData() {

    }

    private ImageView ivBack;
    private SimplePassView viewSimplePassword;
    private TextView tvSubmit;

    private Context mContext;
    private TextView tvShow;

    @Override
    public void show() {
        // Clearing before super.show() means a reopened dialog never shows the previous code or
        // error text.
        viewSimplePassword.clear();
        tvShow.setText("追溯采集订单");

        super.show();
    }

    /** 追溯码已失效 */
    public void nonFindOrder() {
        // Only the input and the message change; the dialog stays visible for another try.
        viewSimplePassword.clear();
        tvShow.setText("您输入的追溯码已失效");
    }

    private OnTraceOrderCallback callback; // 事件回调。通俗讲：就是实现外部映射

    public void setCallback(OnTraceOrderCallback callback) {
        this.callback = callback;
    }

    /** 实现子页面，我们外部操作，映射监听 {@link OnTraceOrderCallback#submit(View, String)} */
    public interface OnTraceOrderCallback {
        void submit(View view, String password);
    }
}
