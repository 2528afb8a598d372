/*
 * Renders each element of a stored copy of the data as one child of a vertical LinearLayout,
 * rebuilding all children whenever setData is called. For each element, createItemView supplies a
 * view. A null view skips the element; otherwise the element is set as the view's tag,
 * registerListener and then bindData run, and the view is added. The default registerListener
 * forwards clicks to the OptListener given to setListener, passing the element and its index.
 */
package cn.selrizo.commonlibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

// 创建一个垂直的布局 传入的是 指定的 布局类型，并返回
public abstract class BaseVerticalSimpleListView<T> extends LinearLayout {

    protected OptListener<T> mListener;

    /**
     * Holds the elements of the last list passed to setData, so later changes to the caller's list
     * do not change isEnd or the built views.
     */
    protected List<T> mData = new ArrayList<>();
    protected Context mContext;

    public BaseVerticalSimpleListView(Context context) {
        this(context, null);
    }

    public BaseVerticalSimpleListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVerticalSimpleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
    }


    public void setData(List<T> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        } else {
            mData.clear();
        }
        // Runs for null or empty input too, which removes every child.
        structureListView();
    }

    private void structureListView() {
        removeAllViews();
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            T data = mData.get(i);
            View itemView = createItemView(data, i);
            if (itemView != null) {
                itemView.setTag(data);
                registerListener(itemView, data, i);
                bindData(itemView, data, i);
                addView(itemView);
            }
        }
    }

    protected boolean isEnd(int position) {
        // True only for the last index of mData, e.g. 2 when three elements were set; indexes
        // count skipped elements too, since they come from mData.
        return position == mData.size() - 1;
    }

    protected abstract View createItemView(final T data, final int i);

    protected void registerListener(final View view, final T data, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read when the click happens, so a listener set after setData still
                // receives clicks.
                if (mListener != null) {
                    mListener.opt(v, data, position);
                }
            }
        });
    }

    protected void bindData(View view, T data, int i) {

    }

    public void setListener(OptListener<T> listener) {
        this.mListener = listener;
    }

    public interface OptListener<T> {
        void opt(View view, T data, int position);
    }
}
