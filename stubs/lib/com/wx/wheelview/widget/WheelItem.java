// Stand-in for wx WheelView's WheelItem (library not served): one fixed-height wheel row showing a
// centred text.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wx.wheelview.util.WheelUtils;

/**
 * A row of WheelView, ITEM_HEIGHT_DP tall, with its text centred.
 */
public class WheelItem extends FrameLayout {

    /**
     * Row height; WheelView sizes itself in multiples of it.
     */
    static final int ITEM_HEIGHT_DP = 35;

    private TextView mText;

    public WheelItem(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                WheelUtils.dip2px(context, ITEM_HEIGHT_DP)));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mText.setSingleLine(true);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    /**
     * Used by WheelView to mark the selected row.
     */
    void setTextColor(int color) {
        mText.setTextColor(color);
    }
}
