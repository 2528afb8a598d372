/*
 * Builds a vertical stack of horizontal rows from a list of lists. setData clears the existing
 * children, and each inner list then becomes one row whose cells come from the subclass's
 * createItemView. Row and item spacing are read from XML attributes at construction, each falling
 * back to 10dp. Each row but the first gets a top margin, and each cell but the first in its row
 * gets a left margin. For every non-null cell view, registerListener and then bindData are called
 * with its row and column index; both do nothing unless overridden.
 */
package cn.selrizo.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.List;

public abstract class BaseCustomGridView<T> extends LinearLayout {

    //  上下 左右  的间隔
    private float mVSpacing, mHSpacing;

    protected Context mContext;

    public BaseCustomGridView(Context context) {
        this(context, null);
    }

    public BaseCustomGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        initAttribute(mContext, attrs);
    }

    /**
     * Reads v_spacing and h_spacing as pixel dimensions and recycles the TypedArray once both are
     * read. It runs from the constructor after mContext is assigned, which the dip2px fallback
     * needs.
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCustomGridView);
        mVSpacing = typedArray.getDimension(R.styleable.BaseCustomGridView_v_spacing, ScreenUtil.dip2px(mContext, 10));
        mHSpacing = typedArray.getDimension(R.styleable.BaseCustomGridView_h_spacing, ScreenUtil.dip2px(mContext, 10));
        typedArray.recycle();
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void setData(List<List<T>> datas) {
        // Children are removed before the null or empty check, so passing null or an empty list
        // leaves the grid with no rows.
        removeAllViews();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        structureCustomGridView(datas);
    }

    private void structureCustomGridView(List<List<T>> datas) {
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            // 根据拿到的数据类型 创建行布局
            View lineLayout = createLineLayout(i, datas.get(i));
            if (lineLayout != null) {
                addView(lineLayout);
            }
        }
    }

    private View createLineLayout(int i, List<T> ts) {
        int size = ts.size();
        LinearLayout lineLayout = new LinearLayout(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The first row gets no top margin, so mVSpacing only appears between rows; the float is
        // truncated to int, e.g. 10.7 px becomes 10.
        if (i != 0) {
            layoutParams.topMargin = (int) mVSpacing;
        }
        lineLayout.setLayoutParams(layoutParams);
        lineLayout.setOrientation(HORIZONTAL);
        for (int j = 0; j < size; j++) {
            T t = ts.get(j);
            // 根据sList 的类型 创建指定布局
            View view = createItemView(i, j, t);
            if (view != null) {
                lineLayout.addView(view);
                // Params are read after addView, which gives the child LinearLayout params when it
                // has none; the null branch is a fallback.
                LayoutParams viewParams = (LayoutParams) view.getLayoutParams();
                if (viewParams == null) {
                    viewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // The check is on the column index, not on the cells actually added: if column 0
                // returns null, column 1 still gets the left margin.
                if (j != 0) {
                    viewParams.leftMargin = (int) mHSpacing;
                }
                view.setLayoutParams(viewParams);

                // Listener registration runs before data binding for each cell, and both receive
                // the row index i and column index j.
                registerListener(i, j, view, t);
                bindData(i, j, view, t);
            }
        }
        return lineLayout;
    }


    /**
     * Returns the view for row i, column j; returning null skips that cell and calls neither
     * registerListener nor bindData for it.
     */
    protected abstract View createItemView(int i, int j, T sList);

    // 为给定的子View注册监听事件
    protected void registerListener(int i, int j, View view, T sList) {

    }

    // 为给定的子View 绑定数据
    protected void bindData(int i, int j, View view, T sList) {

    }
}
