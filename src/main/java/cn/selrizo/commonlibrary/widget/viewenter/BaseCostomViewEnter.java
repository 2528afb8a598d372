/*
 * Arranges one child view per data item in a fixed-column grid and leaves building each view to
 * subclasses. setData wraps each item in an EnterEntity2 holder. structureViewEnter then asks
 * createEnterView for a view, stores the holder as its tag and adds it, and runs initView,
 * bindData and registerListener in that order. onMeasure works out every child's rectangle and
 * stores it in that holder, and onLayout only reads those stored rectangles back, so measuring
 * must run before layout. A click leads to selected, which marks that child's whole subtree as
 * selected and reports its item through the OptCallback.
 */
package cn.selrizo.commonlibrary.widget.viewenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCostomViewEnter<T> extends ViewGroup {

    protected Context mContext;

    /**
     * 显示类型
     */
    private static final int DISPLAY_EQUALLY = 0;// 左右两边都分布
    /**
     * Any display type other than DISPLAY_EQUALLY, this one included, puts the first column at the
     * left edge and the last column at the right edge, with equal gaps only between columns.
     */
    private static final int DISPLAY_MIDDLE_EQUALLY = 1;// 中间分布

    /**
     * 排列列数
     */
    private int mColumns;

    /**
     * 垂直间距
     */
    private float mVerticalSpacing;

    /**
     * 显示类型
     */
    private int mDisplayType;

    /**
     * 操作事件回调
     */
    protected OptCallback<T> mCallback;

    public BaseCostomViewEnter(Context context) {
        this(context, null);
    }

    public BaseCostomViewEnter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCostomViewEnter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttribute(mContext, attrs);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCostomViewEnter);

        // When an attribute is absent the defaults are 4 columns, a 15dp vertical spacing
        // converted to pixels, and DISPLAY_EQUALLY.
        mColumns = typedArray.getInt(R.styleable.BaseCostomViewEnter_base_columns, 4);
        mVerticalSpacing = typedArray.getDimension(R.styleable.BaseCostomViewEnter_base_vertical_spacing, ScreenUtil.dip2px(context, 15));
        mDisplayType = typedArray.getInt(R.styleable.BaseCostomViewEnter_base_display_type, DISPLAY_EQUALLY);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call only satisfies the measure contract; both paths below replace its result
        // with their own setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();

        // With no children, the sizes the parent gives are taken.
        if(childCount <= 0) {
            setMeasuredDimension(w, MeasureSpec.getSize(heightMeasureSpec));
            return;
        }

        int myWidth = 0;

        // 测量获取每一列的最大宽度
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Specs of 0 are UNSPECIFIED with size 0, so each child is measured at its natural
            // size and not squeezed into a column; the widest child sets the one width every
            // column uses.
            measureChild(childAt, 0, 0);
            myWidth = Math.max(myWidth, childAt.getMeasuredWidth());
        }

        // 获取每个item间距
        int disItem = 0;
        // disItem is the horizontal gap, truncated by integer division. With DISPLAY_EQUALLY there
        // are mColumns + 1 gaps, counting both outer edges: w = 1080, myWidth = 200 and 4 columns
        // give (1080 - 800) / 5 = 56. Otherwise there are mColumns - 1 inner gaps, (1080 - 800) /
        // 3 = 93, and a single column gets 0.
        if(mDisplayType == DISPLAY_EQUALLY) {
            disItem = (w - myWidth * mColumns) / (mColumns + 1);
        }else {
            disItem = mColumns > 1 ? (w - myWidth * mColumns) / (mColumns - 1) : 0;
        }


        // preCloumn counts from 1 within the current row; preRow starts at -1 so that the first
        // child, which opens row 0, raises it to 0.
        int preCloumn = 1;
        int preRow = -1;

        int height = 0;

        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int myHeight = childAt.getMeasuredHeight();

            // Each index that is a multiple of mColumns opens a new row, and that row's first
            // child height plus the spacing is added to the total; the compound assignment
            // truncates the float sum to int.
            if(i % mColumns == 0) {
                preCloumn = 1;
                preRow ++;
                height += myHeight + mVerticalSpacing;
            }

            EnterEntity2 tag = (EnterEntity2) childAt.getTag();
            // With DISPLAY_EQUALLY, column c starts after c gaps and c - 1 columns, so with the
            // numbers above column 2 is at 2 * 56 + 200 = 312. Otherwise column 1 sits at 0 and
            // column 4 at 3 * 93 + 3 * 200 = 879.
            tag.l= mDisplayType == DISPLAY_EQUALLY ? preCloumn * (disItem) + (preCloumn - 1) * myWidth :
                                                        (preCloumn - 1) * disItem + (preCloumn - 1) * myWidth;
            tag.r=tag.l + myWidth;

            // The top edge is the row index times this child's own height plus the spacing,
            // truncated to int.
            tag.t=(int) ((myHeight + mVerticalSpacing) * preRow);
            tag.b=tag.t + myHeight;

            preCloumn ++;
        }

        // The last row has no spacing below it, so one spacing is taken back off the total.
        height -= mVerticalSpacing;
        setMeasuredDimension(w, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            EnterEntity2 tag = (EnterEntity2) childAt.getTag();
            // Every child's tag must be the EnterEntity2 that onMeasure filled in; the l, t, r, b
            // arguments are not used.
            childAt.layout(tag.l, tag.t, tag.r, tag.b);
        }
    }

    public void setData(List<T> entities) {
        // Old children are removed first, so null or an empty list leaves the view with no
        // children.
        removeAllViews();

        // 判断数据是否为空
        if (entities == null || entities.isEmpty()) {
            return;
        }
        List<EnterEntity2<T>> enterEntity2s = new ArrayList<>(entities.size());

        for (T entity : entities) {
            enterEntity2s.add(new EnterEntity2<>(entity));
        }
        // 开始将数据进行分配
        structureViewEnter(enterEntity2s);
    }

    public void setCloumns(int cloumns) {
        mColumns = cloumns;
        // Positions are only recalculated in onMeasure, so the new column count takes effect
        // through this layout request.
        requestLayout();
    }

    public void selected(int index) {
        int childCount = getChildCount();

        // An index out of range changes nothing and fires no callback.
        if(index >= 0 && index < childCount) {

            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                // Every child is visited, so the previous selection is cleared in the same pass;
                // the callback gets action 0 and the selected child's item.
                setViewSelected(childAt, i == index);

                if(i == index && mCallback != null) {
                    mCallback.opt(childAt, 0, ((EnterEntity2<T>) childAt.getTag()).entity);
                }
            }
        }
    }

    /*
	 * 根据数据创建并添加子view
	 */
    private void structureViewEnter(List<EnterEntity2<T>> entities) {
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            EnterEntity2<T> enterEntity2 = entities.get(i);
            T entity = enterEntity2.entity;
            // A subclass may return null to skip an item; such an item gets no child, so later
            // child indexes can differ from list positions.
            View view = createEnterView(entity);
            if (view == null) {
                continue;
            }
            // The tag has to be set before the view is measured, since onMeasure and onLayout cast
            // it to EnterEntity2.
            view.setTag(enterEntity2);
            addView(view);
            initView(view);
            bindData(view, entity);
            registerListener(view, i, entity);
        }
        requestLayout();
    }

    protected abstract View createEnterView(T entity);

    /**
     * 对新创建的view进行初始（例如：设置大小,字体颜色等等）
     *
     * @param view 新创建的view
     */
    protected void initView(View view) {

    }

    /**
     * 绑定数据到view中
     *
     * @param view 新创建的view
     */
    protected void bindData(View view, T entity) {

    }


    /**
     * 通过view获取数据实例
     *
     * @param view 新创建的view
     */
    protected T getDataByView(View view) {
        Object tag = view.getTag();
        if(tag instanceof EnterEntity2) {
            // Returns null for a view whose tag is not an EnterEntity2.
            return ((EnterEntity2<T>) tag).entity;
        }

        return null;
    }

    private void setViewSelected(View view, boolean isSelected) {

        // The state is applied to every descendant as well, so nested views switch their selected
        // state together.
        view.setSelected(isSelected);

        if(view instanceof android.view.ViewGroup) {

            int childCount = ((ViewGroup)view).getChildCount();

            for (int i = 0; i < childCount; i++) {
                setViewSelected(((ViewGroup) view).getChildAt(i), isSelected);
            }

        }

    }

    /**
     * 监听器(注册 view 点击事件)
     *
     * @param view 新创建的view
     */
    protected void registerListener(View view, final int i, T entity) {

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // i is the position in the list passed to setData; the child's own index is selected,
                // as entities without a view have no child.
                selected(indexOfChild(v));
            }
        });
    }

    public boolean isEmpty() {
        // Counts children, not items: items for which createEnterView gave null are not counted.
        return getChildCount() <= 0;
    }

    public void setCallback(OptCallback<T> callback) {
        mCallback = callback;
    }

    public static interface OptCallback<T> {
        /**
         * 用于操作适配器中的对象 0 --> 点击事件
         *
         * @param action
         * @param item
         */
        void opt(View childAt, int action, T item);
    }

    /**
     * 数据包装类<br>
     * 主要是用来定位view
     *
     */
    private static class EnterEntity2<T> {
        public EnterEntity2(T entity) {
            this.entity = entity;
        }

        /**
         * Pixel edges relative to this view, written by onMeasure and read by onLayout.
         */
        private int l;
        private int r;
        private int t;
        private int b;

        private T entity;
    }

}
