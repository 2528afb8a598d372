// Stand-in for wx WheelView's WheelView (library not served): a ListView turned into a wheel. It
// shows wheelSize rows of the adapter's items, keeps the selected item on the centre row, and
// reports the selection to an OnWheelItemSelectedListener when it is set, when a scroll comes to
// rest on another row, and when a row is tapped.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.util.WheelUtils;

import java.util.List;

/**
 * The wheel is wheelSize rows tall (an even size gets one more row so there is a centre row). Top
 * and bottom padding of half the rows lets the first and the last item reach the centre row.
 * Selections are indexes into the data list, also in loop mode.
 */
public class WheelView<T> extends ListView {

    /**
     * Decoration drawn over the wheel. None draws nothing.
     */
    public enum Skin {
        None
    }

    /**
     * Text colours of the rows: the selected row and all others.
     */
    public static class WheelViewStyle {
        int textColor = 0xFF999999;
        int selectedTextColor = 0xFF333333;

        public WheelViewStyle() {
        }
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private int mWheelSize = 3;
    private boolean mLoop = false;
    private boolean mWheelClickable = false;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mItemHeight;

    private BaseWheelAdapter<T> mAdapter;
    private List<T> mList;
    /**
     * Index into mList of the item on the centre row.
     */
    private int mSelection = 0;
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;
    /**
     * Set when the selection was moved in code: the next layout checks that the selected row
     * really sits on the centre row (a layout after new data may keep the old scroll instead).
     */
    private boolean mSelectionPending;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mItemHeight = WheelUtils.dip2px(getContext(), WheelItem.ITEM_HEIGHT_DP);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setClipToPadding(false);
        updatePadding();
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshItemStyle();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mAdapter = adapter;
        mAdapter.setLoop(mLoop);
        if (mList != null) {
            mAdapter.setData(mList);
        }
        super.setAdapter(adapter);
        moveToSelection();
    }

    /**
     * Number of rows shown at once.
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        updatePadding();
        moveToSelection();
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    /**
     * In loop mode the data repeats, so the wheel turns past the last item back to the first.
     */
    public void setLoop(boolean loop) {
        mLoop = loop;
        if (mAdapter != null) {
            mAdapter.setLoop(loop);
        }
        moveToSelection();
    }

    /**
     * A tap on a row always turns the wheel to it. When clickable, the tap is also passed to an
     * OnItemClickListener set on the list.
     */
    public void setWheelClickable(boolean clickable) {
        mWheelClickable = clickable;
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshItemStyle();
    }

    public void setBackgroud(int resId) {
        setBackgroundResource(resId);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    /**
     * Replaces the items. The selected index is kept (moved onto the last item if the new list is
     * shorter); the listener is not called.
     */
    public void setWheelData(List<T> list) {
        mList = list;
        if (mAdapter != null) {
            mAdapter.setData(list);
        }
        int size = list == null ? 0 : list.size();
        if (mSelection >= size) {
            mSelection = Math.max(size - 1, 0);
        }
        moveToSelection();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Turns the wheel to the item at this index of the data and reports it to the listener.
     */
    @Override
    public void setSelection(int selection) {
        mSelection = selection;
        moveToSelection();
        notifySelected();
    }

    /**
     * The item on the centre row, or null while there are no items.
     */
    public T getSelectionItem() {
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        return mList.get(mSelection);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mSelection = mAdapter.getDataIndex(position);
            super.setSelectionFromTop(position, getPaddingTop() - getListPaddingTop());
            refreshItemStyle();
            notifySelected();
        }
        return mWheelClickable && super.performItemClick(view, position, id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = mWheelSize % 2 == 0 ? mWheelSize + 1 : mWheelSize;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rows * mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (mSelectionPending && getChildCount() > 0) {
            mSelectionPending = false;
            int position = toListPosition(mSelection);
            View row = getChildAt(position - getFirstVisiblePosition());
            if (row == null || row.getTop() != getPaddingTop()) {
                super.setSelectionFromTop(position, getPaddingTop() - getListPaddingTop());
            }
        }
        refreshItemStyle();
    }

    private void updatePadding() {
        int half = (mWheelSize / 2) * mItemHeight;
        setPadding(getPaddingLeft(), half, getPaddingRight(), half);
    }

    /**
     * Row of the list that shows the data item at index.
     */
    private int toListPosition(int index) {
        if (mLoop && mList != null && !mList.isEmpty()) {
            return (BaseWheelAdapter.LOOP_COPIES / 2) * mList.size() + index;
        }
        return index;
    }

    /**
     * Puts the selected item's row on the centre row, without calling the listener.
     */
    private void moveToSelection() {
        if (mAdapter == null || mList == null || mList.isEmpty()) {
            return;
        }
        // The list adds its own list padding to y; this makes the row's top land on the top padding.
        super.setSelectionFromTop(toListPosition(mSelection), getPaddingTop() - getListPaddingTop());
        mSelectionPending = true;
        refreshItemStyle();
    }

    /**
     * After a scroll has stopped: snaps the row nearest the centre onto the centre row and reports
     * it if it is another item than before.
     */
    private void settle() {
        int count = getChildCount();
        if (mAdapter == null || count == 0) {
            return;
        }
        int center = getHeight() / 2;
        int nearest = 0;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - center);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        int position = getFirstVisiblePosition() + nearest;
        if (getChildAt(nearest).getTop() != getPaddingTop()) {
            super.setSelectionFromTop(position, getPaddingTop() - getListPaddingTop());
        }
        int index = mAdapter.getDataIndex(position);
        if (index != mSelection) {
            mSelection = index;
            refreshItemStyle();
            notifySelected();
        }
    }

    private void notifySelected() {
        if (mOnWheelItemSelectedListener != null && mList != null && mSelection >= 0 && mSelection < mList.size()) {
            mOnWheelItemSelectedListener.onItemSelected(mSelection, mList.get(mSelection));
        }
    }

    /**
     * Colours the rows on screen: the selected item in selectedTextColor, the rest in textColor.
     */
    private void refreshItemStyle() {
        if (mAdapter == null || mStyle == null) {
            return;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WheelItem) {
                boolean selected = mAdapter.getDataIndex(first + i) == mSelection;
                ((WheelItem) child).setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            }
        }
    }
}
