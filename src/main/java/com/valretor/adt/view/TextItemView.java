/*
 * A DefaultItemView variant whose bottom content area is filled from the view_item_text layout;
 * the constructors only forward to the base class, and all customisation happens in the
 * bottom-view hook.
 */
package com.valretor.adt.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class TextItemView extends DefaultItemView {

    public TextItemView(Context context) {
        super(context);
    }

    public TextItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void customizeBottomView(FrameLayout flContent) {
        super.customizeBottomView(flContent);
        // With a null parent the layout root's own width and height attributes are not applied,
        // and flContent supplies its default params; the view is added after anything super placed
        // there.
        flContent.addView(View.inflate(mContext, R.layout.view_item_text, null));
    }
}
