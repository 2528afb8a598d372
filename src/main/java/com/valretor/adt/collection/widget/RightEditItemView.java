/*
 * Builds a list-row view whose right side is an editable field; XML attributes set its hint, input
 * type and width, and getInputText returns the trimmed entry. etMsg is bound from the right item
 * view in viewFinished. It must already be bound when the superclass constructor returns, because
 * the attribute handling uses it right away.
 */
package com.valretor.adt.collection.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

/**
 * 右侧是EditText的条目View
 */
public class RightEditItemView extends DefaultItemView {

    @BindView(R.id.etMsg)
    EditText etMsg;

    public RightEditItemView(Context context) {
        this(context, null);
    }

    public RightEditItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightEditItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes, as for a view created in code, the field keeps its layout defaults;
        // do/while(false) only lets break skip the block.
        do {
            if (attrs == null) {
                break;
            }

            // 属性下标：0 宽度，1 提示文字，2 输入类型
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.RightEditItemView);
            String hint = typedArray.getString(1);
            int inputType = typedArray.getInteger(2, 0);
            // When the width attribute is absent it defaults to 60dp converted to pixels.
            float dimension = typedArray.getDimension(0, ScreenUtil.dip2px(mContext, 60));
            typedArray.recycle();

            if (!TextUtils.isEmpty(hint)) {
                etMsg.setHint(hint);
            }

            // 1 gives a password text field and 2 a number field; 0 or any other value keeps the
            // layout's input type.
            if (inputType == 1) {
                etMsg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else if (inputType == 2) {
                etMsg.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // The cast requires the field's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) etMsg.getLayoutParams();
            lp.width = (int) dimension;
            etMsg.setLayoutParams(lp);

        } while (false);
    }

    @Override
    protected void viewFinished(View leftItemView, View centerItemView, View rightItemView) {
        super.viewFinished(leftItemView, centerItemView, rightItemView);
        ButterKnife.bind(this, rightItemView);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        // Also clears focus from the field itself, not only from the row.
        etMsg.clearFocus();
    }

    public String getInputText() {
        return etMsg.getText().toString().trim();
    }

    public void setRightEditText(String data) {
        // Null or empty input becomes empty text.
        etMsg.setText(TextUtils.isEmpty(data) ? "" : data);
    }

}
