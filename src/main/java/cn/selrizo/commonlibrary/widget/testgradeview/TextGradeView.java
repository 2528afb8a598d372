/*
 * Lays out a wrapping grid of text cells, one CheckBox per data item, and reports single or
 * multiple selection to listeners. addInfos stores items, turns each into text with the converter
 * set beforehand, and adds checkboxes tagged with their 1-based position. onMeasure packs children
 * into rows greedily and records each row's cell count and horizontal step in mRowMsgs. onLayout
 * reads that list back, so it relies on a measure pass having run first. Clicks go through
 * changeSelectState, which either keeps one cell checked or collects every checked cell, then
 * calls the matching listener.
 */
package cn.selrizo.commonlibrary.widget.testgradeview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.util.log.KLog;
import cn.selrizo.commonlibrary.widget.testgradeview.viewinterface.IGradeViewDataConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字表格控件
 */
public class TextGradeView extends ViewGroup implements View.OnClickListener {

    /**
     * Passed to CheckBox.setTextSize(int), so it is read as scaled pixels; a change takes effect
     * through setGradeTextSize, which rebuilds the cells.
     */
    private int mTextSize;      // 文字的大小
    private int mRowHeight; // 行的间距
    private Context mContext;
    private List<Object> mInfos;    // 数据源
    private onClickSigleTextGradeListener clickSigleTextGradeListener;    // 单选回调
    private onClickMultiTextGradeListener clickMultiTextGradeListener;    // 多选回调
    private boolean mIsSigleSelect;  // true (单选) / false (多选)
    /**
     * Rebuilt in child order on each multi-mode change; the same list object goes to the listener,
     * so its contents change on the next selection.
     */
    private List<Integer> mMultis;  // 多选的数据tag
    private IGradeViewDataConvert mConvert; // 数据转换器
    /**
     * Set to mInfos.size() by addInfos and bounds every child loop, so index i in mInfos matches
     * child i.
     */
    private int mNumTextGride;  // 表格数量
    private List<RowMsg> mRowMsgs;  // 每行的信息
    private boolean mIsAutoAverageDistribution; // 是否自动均分

    public TextGradeView(Context context) {
        this(context, null);
    }

    public TextGradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextGradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initData(attrs);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Rows are recomputed on each measure pass; stale entries would shift onLayout's row
        // lookups.
        mRowMsgs.clear();
        int widthMeasure = getMeasuredWidth();
        View child;
        RowMsg rowMsg;
        int widthRow = 0;
        int heightRow = 0;
        int gradeNumber = 0;

        for (int i = 0; i < mNumTextGride; i++) {
            child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            KLog.e("TAG", child.getMeasuredWidth() + ", " + child.getMeasuredHeight());

            // Each cell takes its measured width plus a 10dp gap. If 10dp is 20px on a 300px-wide
            // view with 80px cells, three cells use 300px and fit, and the fourth would need
            // 400px, so it starts a new row.
            if (widthRow + child.getMeasuredWidth() + ScreenUtil.dip2px(mContext, 10) <= widthMeasure) {
                widthRow += child.getMeasuredWidth() + ScreenUtil.dip2px(mContext, 10);
                gradeNumber++;
            } else {
                // Closes the row built so far; the overflowing child becomes the first cell of the
                // next row, so widthRow restarts at its width plus gap and gradeNumber at 1.
                rowMsg = new RowMsg();
                // A one-cell row gets no step. With auto distribution the leftover width is spread
                // over the gaps: width 1000px, cells 880px and 4 cells give (1000 - 880) / 3 = 40px.
                rowMsg.step = gradeNumber - 1 == 0 ? 0 : mIsAutoAverageDistribution ? (widthMeasure - widthRow + gradeNumber * ScreenUtil.dip2px(mContext, 10)) / (gradeNumber - 1) : ScreenUtil.dip2px(mContext, 10);
                rowMsg.numGrade = gradeNumber;
                heightRow += (child.getMeasuredHeight() + mRowHeight);
                widthRow = child.getMeasuredWidth() + ScreenUtil.dip2px(mContext, 10);
                gradeNumber = 1;
                mRowMsgs.add(rowMsg);
            }

            // The last child closes the final row, adding its height without a trailing row gap.
            if (i == mNumTextGride - 1) {
                heightRow += child.getMeasuredHeight();
                rowMsg = new RowMsg();
                rowMsg.numGrade = gradeNumber;
                rowMsg.step = gradeNumber - 1 == 0 ? 0 : mIsAutoAverageDistribution ? (widthMeasure - widthRow + gradeNumber * ScreenUtil.dip2px(mContext, 10)) / (gradeNumber - 1) : ScreenUtil.dip2px(mContext, 10);
                mRowMsgs.add(rowMsg);
            }
        }
        // Width is what the superclass measured; height is the sum of row heights, so with no
        // items it is 0.
        setMeasuredDimension(widthMeasure, heightRow);
        KLog.e("TAG", "height = " + heightRow);
        KLog.e("TAG", "widthMeasure = " + widthMeasure);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child;
        RowMsg rowMsg;
        int leftDis = 0;
        int topDis = 0;
        int rowNumGrade = 0;
        int row = 0;
        // Walks children in onMeasure's order and moves to the next RowMsg once the current row's
        // numGrade cells are placed.
        for (int i = 0; i < mNumTextGride; i++) {
            child = getChildAt(i);
            rowMsg = mRowMsgs.get(row);
            if (rowMsg != null) {
                if (rowNumGrade >= rowMsg.numGrade) {
                    topDis += (child.getMeasuredHeight() + mRowHeight);
                    leftDis = 0;
                    row++;
                    rowNumGrade = 0;
                    rowMsg = mRowMsgs.get(row);
                }

                // Coordinates start at this view's top-left corner; each next cell is shifted by
                // its width plus the row's step.
                child.layout(leftDis, topDis, leftDis + child.getMeasuredWidth(), topDis + child.getMeasuredHeight());
                leftDis += (child.getMeasuredWidth() + rowMsg.step);
            }
            rowNumGrade++;
        }
    }

    private void initData(AttributeSet attrs) {
        mNumTextGride = 0;
        mInfos = new ArrayList<>();
        mMultis = new ArrayList<>();
        mRowMsgs = new ArrayList<>();
        mTextSize = 10;
        mRowHeight = 10;
        mIsSigleSelect = false;
        mIsAutoAverageDistribution = false;
    }

    private void initView() {

    }

    /**
     * 创建表格
     */
    private void createTextGrade() {
        if (mConvert != null) {
            CheckBox checkBox;
            // Starting at the current child count means a call adds cells only for newly appended
            // items, and existing cells keep their checked state.
            for (int i = getChildCount(); i < mNumTextGride; i++) {
                checkBox = new CheckBox(mContext);
                checkBox.setGravity(Gravity.CENTER);
                // Without the check mark, the checked state shows only through the background
                // selector and the text color list.
                checkBox.setButtonDrawable(null);
                checkBox.setBackgroundResource(R.drawable.sel_textgrade_bg);
                // This 1-based numbering is the one setSelect, setClearSelect and both listeners
                // use.
                checkBox.setTag(i + 1);
                checkBox.setText(mConvert.convert(mInfos.get(i)));
                checkBox.setTextSize(mTextSize);
                checkBox.setTextColor(ContextCompat.getColorStateList(mContext, R.color.sel_textgrade_fg));
                checkBox.setOnClickListener(this);
                addView(checkBox);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before calling its click listener, so changeSelectState sees
        // the state after the click.
        changeSelectState(v);
    }

    /**
     * 改变选择状态
     */
    private void changeSelectState(View v) {
        // Only the clicked cell ends up checked, even when the click had just unchecked it.
        if (mIsSigleSelect) {
            Object info = null;
            View child;
            for (int i = 0; i < mNumTextGride; i++) {
                child = getChildAt(i);
                ((CheckBox) child).setChecked(v.equals(child));
                if (v.equals(child)) {
                    info = mInfos.get(i);
                }
            }
            if (this.clickSigleTextGradeListener != null) {
                clickSigleTextGradeListener.clickSigleTextGrade(v, (int) v.getTag(), info);
            }
        } else {
            // Tags and items are collected from every checked child, not only the clicked one.
            mMultis.clear();

            CheckBox cb;
            List<Object> mInfosMulti = new ArrayList<>();
            for (int i = 0; i < mNumTextGride; i++) {
                v = getChildAt(i);
                cb = ((CheckBox) v);
                if (cb.isChecked()) {
                    mMultis.add((Integer) v.getTag());
                    mInfosMulti.add(mInfos.get(i));
                }
            }
            if (this.clickMultiTextGradeListener != null) {
                this.clickMultiTextGradeListener.checkMultiTextGrade(mMultis, mInfosMulti);
            }
        }
    }

    /**
     * 设置选择
     *
     * @param n 按钮的序号(从1开始)
     */
    public void setSelect(int n) {
        if (n > 0 && n <= mNumTextGride) {
            ((CheckBox) getChildAt(n - 1)).setChecked(true);
            // Takes the same path as a click, so single mode unchecks the other cells, and both
            // modes notify the listener.
            changeSelectState(getChildAt(n - 1));
            refreshDrawableState();
        }
    }

    /**
     * 清除选择
     *
     * @param n 按钮的序号(从1开始)
     */
    public void setClearSelect(int n) {
        if (n > 0 && n <= mNumTextGride) {
            ((CheckBox) getChildAt(n - 1)).setChecked(false);
            // In single mode clearing sends no callback; in multi mode the checked lists are
            // recomputed and reported.
            if (!mIsSigleSelect) {
                changeSelectState(getChildAt(n - 1));
            }
            refreshDrawableState();
        }
    }

    /**
     * 添加数据
     *
     * @param infos   需要添加的数据
     * @param isClear 是否清除源数据
     */
    public void addInfos(List<Object> infos, boolean isClear) {
        addInfos(infos, false, isClear);
    }


    /**
     * 添加数据
     *
     * @param infos   需要添加的数据
     * @param isClear 是否清除源数据
     */
    public void addInfos(List<Object> infos, boolean isAutoAverageDistribution, boolean isClear) {
        // Clearing happens even without a converter, but items are added only when one is set, so
        // setConvert must be called first.
        if (isClear) {
            removeAllViews();
            mInfos.clear();
        }
        if (mConvert != null) {
            mIsAutoAverageDistribution = isAutoAverageDistribution;
            mInfos.addAll(infos);
            mNumTextGride = mInfos.size();
            createTextGrade();
            requestLayout();
            refreshDrawableState();
        }
    }

    /**
     * 设置文字大小
     */
    public void setGradeTextSize(int size) {
        mTextSize = size;
        // A copy is passed because addInfos empties mInfos before appending, so passing mInfos
        // itself would append nothing; every cell is recreated unchecked.
        List<Object> list = new ArrayList<>();
        list.addAll(mInfos);
        addInfos(list, mIsAutoAverageDistribution, true);
    }

    /**
     * 设置选择模式
     *
     * @param siglemode (true/false)
     */
    public void setSelectMode(boolean siglemode) {
        mIsSigleSelect = siglemode;
        List<Object> list = new ArrayList<>();
        list.addAll(mInfos);
        addInfos(list, mIsAutoAverageDistribution, true);
    }

    /**
     * 设置行之间的间隔
     *
     * @param height 行高
     */
    public void setRowHeight(int height) {
        mRowHeight = height;
        List<Object> list = new ArrayList<>();
        list.addAll(mInfos);
        addInfos(list, mIsAutoAverageDistribution, true);
    }

    /**
     * 设置数据转换
     */
    public void setConvert(IGradeViewDataConvert convert) {
        mConvert = convert;
    }

    /**
     * 设置单选监听
     */
    public void setClickSigleTextGradeListener(onClickSigleTextGradeListener clickListener) {
        this.clickSigleTextGradeListener = clickListener;
    }

    /**
     * 设置多选监听
     */
    public void setClickMultiTextGradeListener(onClickMultiTextGradeListener clickListener) {
        this.clickMultiTextGradeListener = clickListener;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(getContext(), attrs);
        return p;
    }

    /**
     * Per-row result of onMeasure: numGrade cells, and step pixels added after each cell, which is
     * 0 for a one-cell row.
     */
    class RowMsg {
        public int numGrade;    // 行的网格数量
        public int step;    // 单元格的间隔
    }

    /**
     * 单选监听
     */
    public interface onClickSigleTextGradeListener<T> {
        void clickSigleTextGrade(View v, int tag, T info);
    }

    /**
     * 多选监听
     */
    public interface onClickMultiTextGradeListener<T> {
        void checkMultiTextGrade(List<Integer> tags, List<T> info);
    }

}
