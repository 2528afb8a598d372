/*
 * Lists quote templates and lets one be chosen, holding the choice in each item's CheckBox. Items
 * are inflated from the item_quote_template layout. bindData writes each template's remark, a tap
 * on an item calls selected, and getSelectedInfo reads back the TemplateEntity of the checked
 * item.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.valretor.adt.R;
import com.valretor.adt.order.response.TemplateEntity;

/**
* <dl>
* <dt>QuoteTemplateView</dt>
* <dd>Description:报价模板视图 </dd>
* </dl>
*/
public class QuoteTemplateView extends BaseVerticalSimpleListView<TemplateEntity> {
    public QuoteTemplateView(Context context) {
        super(context);
    }

    public QuoteTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(TemplateEntity data, int position) {
        return View.inflate(mContext, R.layout.item_quote_template, null);
    }

    @Override
    protected void bindData(View view, TemplateEntity data, int position) {
        super.bindData(view, data, position);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        String remark = data.getRemark();
        // A null or empty remark is shown as an empty string.
        if(TextUtils.isEmpty(remark)) {
            remark = "";
        }
        tvMsg.setText(remark);
    }

    @Override
    protected void registerListener(View view, TemplateEntity data, final int position) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(position);
            }
        });
    }

    /**
     * An out-of-range position is ignored and leaves the current choice as it is. Otherwise the
     * CheckBox at that position is checked and every other one is unchecked, so this method leaves
     * at most one checked.
     */
    public void selected(int position) {
        int childCount = getChildCount();

        if (position < 0 || position > (childCount - 1)) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Every item must contain cbSelectedSwitch, because it is used without a null check.
            CheckBox cbSelectedSwitch = (CheckBox) child.findViewById(R.id.cbSelectedSwitch);
            cbSelectedSwitch.setChecked(i == position);
        }
    }

    /**
     * Returns the tag of the first checked item, cast to TemplateEntity, so it relies on each
     * item's tag holding its template. It returns null when nothing is checked.
     */
    public TemplateEntity getSelectedInfo() {

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            CheckBox cbSelectedSwitch = (CheckBox) child.findViewById(R.id.cbSelectedSwitch);
            if(cbSelectedSwitch.isChecked()) {
                return (TemplateEntity) child.getTag();
            }
        }


        return null;
    }
}
