/*
 * A horizontally scrolling strip of text tabs, each with a red underline that is visible only on
 * the selected tab. setData clears the container and builds one vertical item per title, and
 * clicks or calls to selected() walk the items to update the selection. No tab is selected after
 * setData until selected() is called.
 */
package com.valretor.adt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

import java.util.List;

public class SimpleTabLayout extends HorizontalScrollView {

    private Context mContext;
    /**
     * The scroll view's single child; every tab item lives here, and selected() indexes into its
     * children.
     */
    private LinearLayout mLlContainer;

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLlContainer.setLayoutParams(params);
        // HorizontalScrollView accepts only one direct child, so tabs are added to this container
        // rather than to the scroll view itself.
        addView(mLlContainer);
    }

    public void setData(List<String> titles) {
        // Cleared before the empty check, so a null or empty list leaves no stale tabs behind.
        mLlContainer.removeAllViews();

        if (titles == null || titles.isEmpty()) {
            return;
        }

        structure(titles);
        requestLayout();
    }

    private void structure(List<String> titles) {
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            String title = titles.get(i);
            // Outer edges get no padding: with three titles the left/right paddings are 0/10,
            // 10/10 and 10/0 dp, giving 20 dp between tabs; a single title is both first and last
            // and gets none.
            boolean isBgn = (i == 0);
            boolean isEnd = (i == size - 1);
            View itemView = structureItemView(i, isBgn, isEnd, title);
            if (null != itemView) {
                mLlContainer.addView(itemView);
                registerListener(itemView, i, isBgn, isEnd, title);
                bindData(itemView, i, isBgn, isEnd, title);
            }
        }
    }

    private View structureItemView(int i, boolean isBgn, boolean isEnd, String title) {
        LinearLayout llParent = new LinearLayout(mContext);
        llParent.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParent.setLayoutParams(params);
        llParent.setGravity(Gravity.CENTER_HORIZONTAL);
        llParent.setPadding(isBgn ? 0 : ScreenUtil.dip2px(mContext, 10), 0, isEnd ? 0 : ScreenUtil.dip2px(mContext, 10), 0);

        TextView tvTitle = new TextView(mContext);
        ViewGroup.LayoutParams tp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle.setLayoutParams(tp);
        tvTitle.setText(title);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setTextColor(ContextCompat.getColorStateList(mContext, R.color.sel_simple_tab_layout_text_fg));
        // The text color comes from a state list keyed on the selected flag, which setViewSelected
        // toggles.
        tvTitle.setSelected(false);

        View redLine = new View(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 3));
        lp.topMargin = ScreenUtil.dip2px(mContext, 6);
        redLine.setBackgroundColor(Color.RED);
        redLine.setLayoutParams(lp);

        // INVISIBLE rather than GONE keeps the line's height reserved, so tab heights stay the
        // same as the selection moves.
        redLine.setVisibility(View.INVISIBLE);

        // The title must stay child 0 and the line child 1, because setViewSelected reads them by
        // position.
        llParent.addView(tvTitle);
        llParent.addView(redLine);
        return llParent;
    }

    private void bindData(View itemView, int i, boolean isBgn, boolean isEnd, String title) {

    }

    private void registerListener(View itemView, final int i, boolean isBgn, boolean isEnd, String title) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is final, so each listener keeps the index of its own tab.
                selected(i);
            }
        });
    }

    public void selected(int index) {
        final int childCount = mLlContainer.getChildCount();
        // Out-of-range indexes, including any index when there are no tabs, are ignored and leave
        // the current selection as it is.
        if (index < 0 || index >= childCount) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View itemView = mLlContainer.getChildAt(i);
            setViewSelected(itemView, i == index);
        }
    }

    private void setViewSelected(View itemView, boolean isSelected) {
        itemView.setSelected(isSelected);
        ViewGroup v = (ViewGroup) itemView;
        v.getChildAt(0).setSelected(isSelected);
        v.getChildAt(1).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
