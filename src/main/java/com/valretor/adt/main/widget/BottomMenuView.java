/*
 * Builds a horizontal bar of equal-width text tabs from a list of MenuEntity items and restyles
 * the tabs as the selection changes. setData clears the old children and adds one centred TextView
 * per entry, storing the entry as that view's tag. Clicking a tab calls selectedMenu with the
 * entry's sign. selectedMenu walks every child, enlarges and bolds the tab whose sign matches,
 * resets the rest, and then reports the matched tab to the OnMenuListener. The bar's height is
 * fixed at 50dp whatever the parent asks for.
 */
package com.valretor.adt.main.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

import java.util.List;

public class BottomMenuView extends LinearLayout {

    /** 每一项 */
    public static class MenuEntity {
        /**
         * sign is the key that selectedMenu compares against; title becomes the tab's text.
         */
        private int sign;
        private String title;

        public MenuEntity() {

        }
        public MenuEntity(int sign, String title) {
            this.sign = sign;
            this.title = title;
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

    }

    public BottomMenuView(Context context) {
        this(context, null);
    }

    public BottomMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_f9));
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height ignores heightMeasureSpec and is always 50dp in pixels, e.g. 150 px at 3 px per
        // dp; width is the spec's size.
        int height = ScreenUtil.dip2px(mContext, 50f);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /** 设置菜单数据 */
    public void setData(List<MenuEntity> menus) {

        // Removing the old tabs first makes repeated setData calls replace the tabs rather than
        // append to them.
        removeAllViews();

        structureMenu(menus);
    }

    /** 处理菜单数据 */
    private void structureMenu(List<MenuEntity> menus) {

        // A null list leaves the bar empty after removeAllViews.
        if (menus != null) {
            View view;
            for (MenuEntity entity : menus) {
                view = createItemMenu(entity);
                if (view == null)
                    continue;

                addView(view);
                // 设置
                view.setTag(entity);
                // 绑定数据
                registerListener(view, entity);
                bindMenuData(view, entity);
            }
            requestLayout();
        }
    }

    /** 选中 */
    public void selectedMenu(int sign) {
        View view;
        MenuEntity entity;
        int childCount = getChildCount();
        // All children are visited so the previously selected tab goes back to normal style. A
        // sign that matches no entry leaves every tab unselected and fires no callback. Duplicate
        // signs select each matching tab and fire once per match.
        for (int i=0; i<childCount; ++i) {
            view = getChildAt(i);
            entity = (MenuEntity) view.getTag();
            // 改变形态
            changedMenuShow(view, entity.sign == sign, entity);
        }
    }

    /** 改变当前选中项菜单的样式 */
    private void changedMenuShow(View item, boolean isSelected, MenuEntity entity) {
        // The cast relies on the children being the TextViews built by createItemMenu.
        TextView text = (TextView) item;
        // 设置字体
        text.setTextSize(isSelected ? 23f : 18f);
        text.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.back : R.color.gray_7a));
        text.setTypeface(isSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);

        // The listener fires from here rather than from the click, so calling selectedMenu in code
        // also notifies it, and re-clicking the selected tab notifies it again.
        if (isSelected && mListener != null)
            mListener.onClicked(item, entity);
    }

    /** 创建 */
    private View createItemMenu(MenuEntity entity) {

        TextView menu = new TextView(mContext);
        menu.setGravity(Gravity.CENTER);
        menu.setText(entity.title);
        // 设置字体
        menu.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7a));
        menu.setTextSize(18f);

        // Width 0 with weight 1 splits the bar evenly, e.g. three tabs on a 1080 px bar get 360 px
        // each.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        params.gravity = Gravity.CENTER;
        menu.setLayoutParams(params);

        return menu;
    }

    private void registerListener(View view, MenuEntity entity) {

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMenu(entity.sign);
            }
        });
    }

    private void bindMenuData(View view, MenuEntity entity) {

    }

    private OnMenuListener mListener;
    public void setListener(OnMenuListener listener) {
        this.mListener = listener;
    }
    public interface OnMenuListener {
        void onClicked(View view, MenuEntity entity);
    }

    private Context mContext;
}
