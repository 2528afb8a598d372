/*
 * Builds a horizontal row of ten tappable number cells, labelled 1 to 5 and then 5 back down to 1,
 * and tracks one selected cell plus a separate check mark on each cell. Each cell is a FrameLayout
 * holding a centred container with a TextView and a hidden check ImageView, and a tap on the
 * container calls setSelectNumPointer. The selected cell is stored only as the one whose TextView
 * is disabled, so setSelectNumPointer, getSelectedNumPointer and reset all work through that
 * enabled state. Every selection change is passed to the registered OnClickNumPointerListener
 * callbacks, and onMeasure sizes each TextView as a square.
 */
package com.valretor.adt.widget.numpointerlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 0-9 定位器
 */

public class NumPointerLayout extends LinearLayout {

    /**
     * 定位器数量
     */
    private static final int NUM_POINTER_NUMBER = 10;

    /**
     * 定位器监听器集合
     */
    private List<OnClickNumPointerListener> mPointerListeners;

    /**
     * 用于创建对象，以及取资源文件等
     */
    private Context mContext;

    public NumPointerLayout(Context context) {
        this(context, null);
    }

    public NumPointerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The listener list must exist before any cell can be tapped; initView then adds the cells, so
     * a new instance starts with ten children whose index equals their position.
     */
    public NumPointerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        setOrientation(LinearLayout.HORIZONTAL);

        mPointerListeners = new ArrayList<>();

        initView();
    }

    private void initView() {

        for (int i = 0; i < NUM_POINTER_NUMBER; i++) {

            // createNumPointerView always returns a new FrameLayout, so the null check below never
            // skips a cell.
            View view = createNumPointerView(i, i == 9);

            if (view != null) {

                addView(view);

                registerListener(view, i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMeasure = MeasureSpec.getSize(widthMeasureSpec);

        // Fixed space kept out of the cells: 40 dp, the padding on both sides, and 10 dp for each
        // of the eight other gaps.
        int extraBlank = ScreenUtil.dip2px(mContext, 40) + getPaddingLeft() + getPaddingRight() + (NUM_POINTER_NUMBER - 2) * ScreenUtil.dip2px(mContext, 10);

        // For example, if dip2px gives 120 for 40 and 30 for 10, with no padding, extraBlank is
        // 120 + 8 * 30 = 360, and a 1080 px width gives (1080 - 360) / 10 = 72 px per cell.
        int viewWidth = (widthMeasure - extraBlank) / NUM_POINTER_NUMBER;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {

            // The cast and getNumView assume every child was built by createNumPointerView; any
            // other child view added to this layout would break them.
            ViewGroup viewGroup = (ViewGroup) getChildAt(i);

            View numView = getNumView(viewGroup);

            ViewGroup.LayoutParams params = numView.getLayoutParams();

            // Width and height get the same value, so each number background is a square.
            params.height = params.width = viewWidth;

            numView.setLayoutParams(params);
        }
    }

    /**
     * 复位
     */
    public void reset() {

        // Re-enables every number and hides every check mark, then selects position 0, which
        // disables cell 0 again and also notifies listeners with position 0.
        int length = getChildCount();

        for (int i = 0; i < length; i++) {

            ViewGroup viewGroup = (ViewGroup) getChildAt(i);

            getNumView(viewGroup).setEnabled(true);

            getCheckView(viewGroup).setVisibility(INVISIBLE);
        }

        setSelectNumPointer(0);
    }

    /**
     * 设置选择的位置
     *
     * @param newIndex 新位置，自动校验，并调整
     * @return 成功与否
     */
    public boolean setSelectNumPointer(int newIndex) {

        boolean readyToSelect = false;

        // Out-of-range input is clamped, not rejected: -5 becomes 0 and 12 becomes 9, so the
        // method returns true for any int.
        newIndex = Math.min(9, Math.max(0, newIndex));

        if (isLegitimate(newIndex)) {

            int length = getChildCount();

            for (int i = 0; i < length; i++) {

                ViewGroup viewGroup = (ViewGroup) getChildAt(i);

                View numView = getNumView(viewGroup);

                // Only the chosen TextView is left disabled; that disabled state is the selection
                // that getSelectedNumPointer reads back.
                numView.setEnabled(i != newIndex);
            }

            // Listeners are notified even when the same position is selected again, and for
            // selections made in code as well as by taps.
            optNumClick(getNumView((ViewGroup) getChildAt(newIndex)), newIndex);

            readyToSelect = true;
        }

        return readyToSelect;
    }

    /**
     * 获取被选择的序号
     *
     * @return 大于或等于0 表示被选择的位置，-1 表示没有被选择的位置
     */
    public int getSelectedNumPointer() {

        // Returns -1 until the first selection, because newly created TextViews are enabled; after
        // reset it returns 0.
        int result = -1;

        int length = getChildCount();

        for (int i = 0; i < length; i++) {

            ViewGroup viewGroup = (ViewGroup) getChildAt(i);

            View numView = getNumView(viewGroup);

            // The first disabled number wins, which matches the single disabled view left by
            // setSelectNumPointer.
            if (!numView.isEnabled()) {

                result = i;

                break;
            }
        }

        return result;
    }

    /**
     * 设置或去除指定定位器的勾选标记
     *
     * @param pointerPosition 指定的位置
     * @param finishedFlag    是否勾选
     */
    public void setSelectNumFlag(int pointerPosition, boolean finishedFlag) {
        // Check marks are kept apart from the selection; neither branch changes which number is
        // disabled.
        if (finishedFlag) {
            setSelectNumFinishedFlag(pointerPosition);
        } else {
            setClearNumFinishedFlag(pointerPosition);
        }
    }

    /**
     * 去除勾选状态
     *
     * @param pointerPosition 对应序号定位器，指定位置从 0-9
     */
    public void setClearNumFinishedFlag(int pointerPosition) {

        // Clamped like the selection index, so position 15 clears the mark on cell 9.
        pointerPosition = Math.min(9, Math.max(0, pointerPosition));

        if (isLegitimate(pointerPosition)) {

            ViewGroup viewGroup = (ViewGroup) getChildAt(pointerPosition);

            View checkView = getCheckView(viewGroup);

            checkView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置定位器勾选状态
     *
     * @param pointerPosition 对应序号定位器，指定位置从 0-9
     */
    public void setSelectNumFinishedFlag(int pointerPosition) {

        // Clamped like the selection index, so position -1 shows the mark on cell 0.
        pointerPosition = Math.min(9, Math.max(0, pointerPosition));

        if (isLegitimate(pointerPosition)) {

            ViewGroup viewGroup = (ViewGroup) getChildAt(pointerPosition);

            View checkView = getCheckView(viewGroup);

            checkView.setVisibility(VISIBLE);
        }
    }

    /**
     * 创建单个数字定位
     *
     * @param position num
     * @param isEnd    是否是最后一个
     * @return NumPointerView
     */
    private View createNumPointerView(int position, boolean isEnd) {

        ViewGroup rootView = null;

        rootView = new FrameLayout(mContext);

        // Weight 1 shares the row width equally; positions 4 and 5 get 10 dp margins facing each
        // other, which makes the gap between the two halves of five.
        LayoutParams rootParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rootParams.weight = 1;
        if (position == 4) {
            rootParams.rightMargin = ScreenUtil.dip2px(mContext, 10);
        } else if (position == 5) {
            rootParams.leftMargin = ScreenUtil.dip2px(mContext, 10);
        }
        rootView.setLayoutParams(rootParams);

        FrameLayout numContainView = new FrameLayout(mContext);

        FrameLayout.LayoutParams containParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containParams.gravity = Gravity.CENTER;
        numContainView.setLayoutParams(containParams);

        // 前五个显示 1-5，后五个倒序显示 5-1
        String num = (position <= 4) ? position + 1 + "" : (10 - position) + "";

        TextView numText = new TextView(mContext);
        // Following the label rule, position 2 shows 3 and position 7 shows 10 - 7 = 3.
        numText.setText(num);
        numText.setGravity(Gravity.CENTER);
        numText.setBackgroundResource(R.drawable.sel_num_pointer_item_bg);

        ColorStateList numTextColorStateList = ContextCompat.getColorStateList(mContext, R.color.sel_num_pointer_item_fg);
        numText.setTextColor(numTextColorStateList);

        FrameLayout.LayoutParams numTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        numTextParams.gravity = Gravity.CENTER;
        numText.setLayoutParams(numTextParams);


        ImageView numCheckView = new ImageView(mContext);
        numCheckView.setImageResource(R.mipmap.icon_small_check_mark);

        FrameLayout.LayoutParams checkViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Placed at the bottom right of the container so the mark overlaps the corner of the
        // number.
        checkViewParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        numCheckView.setLayoutParams(checkViewParams);

        // This order fixes the TextView at index 0 and the check mark at index 1, which getNumView
        // and getCheckView depend on.
        numContainView.addView(numText);
        numContainView.addView(numCheckView);

        rootView.addView(numContainView);

        // The mark starts hidden and appears only through setSelectNumFinishedFlag or
        // setSelectNumFlag.
        numCheckView.setVisibility(INVISIBLE);

        return rootView;
    }

    /**
     * Walks from the cell to its container (child 0) and returns the container's child 0, the
     * TextView.
     */
    private View getNumView(ViewGroup viewGroup) {
        ViewGroup relativeLayout = (ViewGroup) viewGroup.getChildAt(0);
        return relativeLayout.getChildAt(0);
    }

    /**
     * Same walk as getNumView, but returns the container's child 1, the check ImageView.
     */
    private View getCheckView(ViewGroup viewGroup) {
        ViewGroup relativeLayout = (ViewGroup) viewGroup.getChildAt(0);
        return relativeLayout.getChildAt(1);
    }

    /**
     * 注册监听
     *
     * @param position 对应序号定位器，指定位置从 0-9
     */
    private void registerListener(View view, final int position) {

        ViewGroup viewGroup = (ViewGroup) view;

        // Child 0 of the cell is the container, so a tap anywhere on it, check mark included,
        // selects this position.
        View numView = viewGroup.getChildAt(0);

        numView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectNumPointer(position);
            }
        });
    }

    /**
     * 辅助执行监听
     *
     * @param view        点击View
     * @param newPosition 0-9
     */
    private void optNumClick(View view, int newPosition) {

        // isLegitimate returns true, so every call reaches the listeners.
        if (isLegitimate(newPosition)) {
            // Callbacks run in the order they were added; a listener must not add or remove
            // listeners inside clicked, because the ArrayList for-each would then throw
            // ConcurrentModificationException.
            for (OnClickNumPointerListener pointerListener : mPointerListeners) {
                pointerListener.clicked(view, newPosition);
            }
        }
    }

    /**
     * @param newPosition 即将被选择的位置。
     * @return 是否合法，目前始终合法
     */
    private boolean isLegitimate(int newPosition) {
        return true;
    }

    /**
     * Null is ignored, but duplicates are not checked, so a listener added twice is called twice
     * for each selection.
     */
    public void addPointerListener(OnClickNumPointerListener numPointerListener) {
        if (numPointerListener != null) {
            mPointerListeners.add(numPointerListener);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice must be
     * removed twice.
     */
    public void removePointerListener(OnClickNumPointerListener numPointerListener) {
        if (numPointerListener != null) {
            mPointerListeners.remove(numPointerListener);
        }
    }

    /**
     * 点击事件回调
     */
    public interface OnClickNumPointerListener {

        /**
         * 点击事件
         *
         * @param view     对应的点击的View
         * @param position [0-9]对应的位置
         */
        void clicked(View view, int position);
    }
}
