// Stand-in for wx WheelView's BaseWheelAdapter (library not served): a list adapter over the wheel's
// data whose rows come from the subclass's bindView; in loop mode the data repeats so the wheel can
// be turned past either end.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses only build a row in bindView. position there is always an index into the data list,
 * also in loop mode, so getItem(position) gives the row's item.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    /**
     * How many times the data is repeated in loop mode. The wheel starts in the middle copy.
     */
    public static final int LOOP_COPIES = 1000;

    protected List<T> mList = new ArrayList<>();

    private boolean mLoop;

    /**
     * Replaces the data (null counts as empty) and redraws the rows.
     */
    public final void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public final List<T> getList() {
        return mList;
    }

    public final void setLoop(boolean loop) {
        if (mLoop != loop) {
            mLoop = loop;
            notifyDataSetChanged();
        }
    }

    public final boolean isLoop() {
        return mLoop;
    }

    /**
     * Maps a row position of the list to an index into the data.
     */
    public final int getDataIndex(int position) {
        int size = mList.size();
        return size == 0 ? 0 : position % size;
    }

    @Override
    public final int getCount() {
        int size = mList.size();
        return mLoop ? size * LOOP_COPIES : size;
    }

    @Override
    public final T getItem(int position) {
        return mList.get(getDataIndex(position));
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(getDataIndex(position), convertView, parent);
    }

    /**
     * Builds or refills the row for the data item at position.
     */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
