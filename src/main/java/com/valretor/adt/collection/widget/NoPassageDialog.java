/*
 * Collects one line of text in a dialog and hands it to a callback together with an object given
 * when the dialog was shown. show(Object) stores that object and clears the field before showing,
 * so each use starts empty. The submit button is enabled only while the field has text, and
 * tapping it passes the tapped view, the text and the stored object to the callback. The dialog
 * does not close itself on submit; only the back icon or the caller closes it.
 */
package com.valretor.adt.collection.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretor.adt.R;

/**
 * 输入内容并提交的对话框
 */
public class NoPassageDialog extends Dialog {

    private Context mContext;

    private EditText etCode;
    private TextView tvSubmit;
    private ImageView ivBack;
    /**
     * Object from the latest show call, returned unchanged on submit; it is null until show is
     * called.
     */
    private Object obt;

    private OnTraceOrderCallback callback;

    public NoPassageDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public NoPassageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setContentView(R.layout.dialog_no_passage_order);
        initDialog();
        initViews();
        registerListener();
        bindData();
    }

    private void initDialog() {
        // Touches outside do not cancel the dialog, so it closes only through the back icon or the
        // caller.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        etCode = (EditText) findViewById(R.id.etCode);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        ivBack = (ImageView) findViewById(R.id.ivBack);
    }

    private void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String toString = etCode.getText().toString();
                if (TextUtils.isEmpty(toString)) {
                    toString = "";
                }

                // The submit button follows the field: it is enabled only while the text is
                // non-empty.
                tvSubmit.setEnabled(toString.length() > 0);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed as typed, without trimming; with no callback set, the tap
                // does nothing.
                String content = etCode.getText().toString();
                if (callback != null) {
                    callback.submit(view, content, obt);
                }
            }
        });
    }

    private void bindData() {

    }

    public void setCallback(OnTraceOrderCallback callback) {
        this.callback = callback;
    }

    public void show(Object obt) {
        this.obt = obt;
        // Clearing the text also runs the watcher, so the submit button starts disabled on each
        // show.
        etCode.setText("");
        super.show();
    }

    public interface OnTraceOrderCallback {
        /**
         * 提交回调
         *
         * @param view    点击View
         * @param content 输入的内容
         * @param obt     显示时传入的对象
         */
        void submit(View view, String content, Object obt);
    }

}
