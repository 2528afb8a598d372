/*
 * Configuration row for a top-level section that only changes the header background on open and
 * close: the parent-style drawable when open, no background when closed.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.valretor.adt.R;

public class BaseParentConfigurationItemView extends BaseConfigurationItemView{

    public BaseParentConfigurationItemView(Context context) {
        super(context);
    }

    public BaseParentConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseParentConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void switchChanged(View topView, View bottomView, boolean isOpen) {
        super.switchChanged(topView, bottomView, isOpen);
        // Passing 0 when closed removes the background.
        topView.setBackgroundResource(isOpen ? R.drawable.shape_parent_configuration_open_bg : 0);
    }
}
