/*
 * Shows an order menu as a vertical list: each MyOrderMenuEntity becomes a 30dp row with a text
 * view over a 1px line, and entities whose isOnlyOccupySpace flag is true become blank spacer
 * rows. Tapping a row calls selected with its sign, which ignores spacer signs and otherwise
 * restyles matching rows and reports them to the base listener. setMenuCount updates a row's
 * stored count and title in place. These methods find a row's entity through the child's tag and
 * its text as the row's first child.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.valretor.adt.R;

/**
 * 我的订单列表
 */

public class MyOrderMenuList extends BaseVerticalSimpleListView<MyOrderMenuList.MyOrderMenuEntity> {

    public MyOrderMenuList(Context context) {
        super(context);
    }

    public MyOrderMenuList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyOrderMenuList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(final MyOrderMenuEntity data, int position) {
        LinearLayout rootView = new LinearLayout(mContext);
        LinearLayout.LayoutParams rootViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row is 30dp tall; the text view has height 0 and weight 1, so it takes the 30dp
        // minus the 1px line.
        rootViewParams.height = ScreenUtil.dip2px(mContext, 30);
        rootView.setLayoutParams(rootViewParams);
        rootView.setOrientation(LinearLayout.VERTICAL);

        View view = new TextView(mContext);

        if (!data.isOnlyOccupySpace) {
            ((TextView) view).setTextColor(ContextCompat.getColorStateList(mContext, data.textFg));
            view.setBackgroundResource(data.textBg);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.back));
        }

        ((TextView) view).setTextSize(12);
        // The text must stay the row's first child, since bindData, selected and setMenuCount
        // fetch it by index 0.
        view.setPadding(ScreenUtil.dip2px(mContext, 30), 0, 0, 0);
        ((TextView) view).setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.gravity = Gravity.CENTER;
        params.weight = 1;
        view.setLayoutParams(params);

        rootView.addView(view);

        View line = new View(mContext);

        ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_1E));
        line.setLayoutParams(lineParams);

        rootView.addView(line);

        return rootView;
    }

    @Override
    protected void registerListener(View view, final MyOrderMenuEntity data, int position) {
        // Every row, spacers included, gets this listener; a spacer click reaches selected and
        // stops there.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(data.sign);
            }
        });
    }

    @Override
    protected void bindData(View view, MyOrderMenuEntity data, int position) {
        super.bindData(view, data, position);

        TextView tvTitle = (TextView) ((ViewGroup) view).getChildAt(0);

        String title = data.title;

        // 不带数字的
        if (data.isOnlyOccupySpace) {
            title = "";
        } else {
            // The count follows two spaces in full-width parentheses, e.g. title Paid and count 3
            // give "Paid  （3）"; spacer rows get an empty string.
            title = title + "  （" + data.count + "）";
        }

        tvTitle.setText(title);
    }

    /**
     * The first pass returns without changing anything if any spacer row has this sign, so a
     * default-constructed spacer with sign Integer.MIN_VALUE makes selected(Integer.MIN_VALUE) a
     * no-op.
     */
    public void selected(int sign) {
        // 判断当前点击的是否为不可点击的item （分割item）
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {

            View childAt = getChildAt(i);

            MyOrderMenuEntity data = (MyOrderMenuEntity) childAt.getTag();

            // 点击的是不可点击的item
            if (data.sign == sign) {
                if (data.isOnlyOccupySpace) {
                    return;
                }
            }
        }

        childCount = getChildCount();

        // Every row with the sign becomes selected, 15sp and bold, and the listener gets the row,
        // its entity and index; other rows go back to 12sp normal. Rows sharing a sign are all
        // selected and each fires the listener; an unknown sign clears every selection without
        // calling it.
        for (int i = 0; i < childCount; i++) {

            View childAt = getChildAt(i);

            MyOrderMenuEntity data = (MyOrderMenuEntity) childAt.getTag();
            TextView textView = (TextView) ((ViewGroup) childAt).getChildAt(0);
            // 判断是不是当前访问的view
            if (data.sign == sign) {
                textView.setSelected(true);
                textView.setTextSize(15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                if (mListener != null) {
                    mListener.opt(childAt, data, i);
                }

            } else {
                textView.setSelected(false);
                textView.setTextSize(12);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public void setMenuCount(int sign, String count) {
        int countInt = 0;

        // Any parse failure, such as null or "12a", leaves the count at 0.
        try {
            countInt = Integer.parseInt(count);
        } catch (Exception e) {

        }
        setMenuCount(sign, countInt);
    }

    public void setMenuCount(int sign, int count) {
        int childCount = getChildCount();
        // Negative counts show as 0, e.g. "-3" or -3 both display (0).
        int r_count = Math.max(0, count);

        for (int i = 0; i < childCount; i++) {

            View childAt = getChildAt(i);

            MyOrderMenuEntity data = (MyOrderMenuEntity) childAt.getTag();
            // 判断是不是当前访问的view
            if (data.sign == sign) {
                data.count = r_count;
                TextView textView = (TextView) ((ViewGroup) childAt).getChildAt(0);
                String title = data.title;

                if (data.isOnlyOccupySpace) {
                    title = "";
                } else {
                    title = title + "  （" + data.count + "）";
                }

                textView.setText(title);
            }
        }
    }

    /**
     * One menu row. isOnlyOccupySpace starts true, so the no-argument constructor yields a spacer
     * with sign Integer.MIN_VALUE; only the full constructor clears it. textFg and textBg are read
     * only for non-spacer rows.
     */
    public static class MyOrderMenuEntity {
        private int sign = Integer.MIN_VALUE;
        private boolean isOnlyOccupySpace = true;
        private String title;
        private int count;
        @ColorRes
        private int textFg;
        @DrawableRes
        private int textBg;

        public MyOrderMenuEntity(int sign, String title, int count, int textFg, int textBg) {
            isOnlyOccupySpace = false;
            this.sign = sign;
            this.title = title;
            this.count = count;
            this.textFg = textFg;
            this.textBg = textBg;
        }

        public MyOrderMenuEntity() {

        }

        public boolean isOnlyOccupySpace() {
            return isOnlyOccupySpace;
        }

        public void setOnlyOccupySpace(boolean onlyOccupySpace) {
            isOnlyOccupySpace = onlyOccupySpace;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTextFg() {
            return textFg;
        }

        public void setTextFg(int textFg) {
            this.textFg = textFg;
        }

        public int getTextBg() {
            return textBg;
        }

        public void setTextBg(int textBg) {
            this.textBg = textBg;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
