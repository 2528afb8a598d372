/*
 * Lays out EnterEntity items in a fixed-column grid. Each item is an inflated view_default_enter
 * view holding a Fresco SimpleDraweeView icon, a main title and a secondary title. Icon size,
 * spacing, text sizes and colours, circle cropping and display type are read from XML attributes
 * once, in the constructor. setData wraps each item in an EnterEntity2 holder set as the item
 * view's tag, then initView, bindData and registerListener style, fill and wire the view in that
 * order. onMeasure computes each item's rectangle into its holder and onLayout places the items
 * from there; clicks pass through selected to the OptCallback, and setSecondaryTitle and
 * setSecondaryTitleSize look items up by their sign.
 */
package cn.selrizo.commonlibrary.widget.viewenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ViewEnter2 extends ViewGroup {

    /**
     * 显示类型
     */
    private static final int DISPLAY_EQUALLY = 0;// 左右两边都分布
    /**
     * Any display type other than DISPLAY_EQUALLY, this one included, puts the first column at the
     * left edge and the last at the right edge, with equal gaps only between columns.
     */
    private static final int DISPLAY_MIDDLE_EQUALLY = 1;// 中间分布

    /*
     * 排列列数
     */
    private int mColumns;

    /*
     * 垂直间距
     */
    private float mVerticalSpacing;

    /*
     * icon 宽度
     */
    private float mIconWidth;

    /*
     * icon 高度
     */
    private float mIconHeight;

    /*
     * 主标题字体大小
     */
    private float mTitleTextSize;

    /*
     * 副标题字体大小
     */
    private float mSecondaryTextSize;

    /*
     * 主标题字体颜色
     */
    private int mTitleTextColor;

    /*
     * 副标题字体颜色
     */
    private int mSecondaryTextColor;

    /*
     * 显示类型
     */
    private int mDisplayType;

    /**
     * Receives action 0 and the item from selected; while it is null, clicks only change the
     * selection.
     */
    private OptCallback mCallback;

    /*
     * icon 是否圆形显示
     */
    private boolean mIsCircle;

    private Context mContext;

    public ViewEnter2(Context context) {
        this(context, null);
    }

    public ViewEnter2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewEnter2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttribute(mContext, attrs);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewEnter2);

        // When an attribute is absent the defaults are 4 columns, no circle, an 80dp square icon,
        // 14sp title and secondary text and a 15dp vertical spacing, with sizes given in pixels by
        // getDimension or the ScreenUtil conversions.
        mColumns = typedArray.getInt(R.styleable.ViewEnter2_columns2, 4);
        mIsCircle = typedArray.getBoolean(R.styleable.ViewEnter2_is_circle2, false);
        mIconWidth = typedArray.getDimension(R.styleable.ViewEnter2_icon_width2, ScreenUtil.dip2px(context, 80));
        mIconHeight = typedArray.getDimension(R.styleable.ViewEnter2_icon_height2, ScreenUtil.dip2px(context, 80));
        mTitleTextSize = typedArray.getDimension(R.styleable.ViewEnter2_title_text_size2, ScreenUtil.sp2px(context, 14));
        mSecondaryTextSize = typedArray.getDimension(R.styleable.ViewEnter2_secondary_text_size2, ScreenUtil.sp2px(context, 14));
        mVerticalSpacing = typedArray.getDimension(R.styleable.ViewEnter2_vertical_spacing2, ScreenUtil.dip2px(context, 15));
        mTitleTextColor = typedArray.getColor(R.styleable.ViewEnter2_title_text_color2, ContextCompat.getColor(context, R.color.gray_5a));
        mSecondaryTextColor = typedArray.getColor(R.styleable.ViewEnter2_secondary_text_color2, ContextCompat.getColor(context, R.color.back));
        mDisplayType = typedArray.getInt(R.styleable.ViewEnter2_display_type2, DISPLAY_EQUALLY);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call only satisfies the measure contract; both paths below replace its result
        // with setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();

        if (childCount <= 0) {
            setMeasuredDimension(w, MeasureSpec.getSize(heightMeasureSpec));
            return;
        }

        int myWidth = 0;

        // 测量获取每一列的最大宽度
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Specs of 0 are UNSPECIFIED, so each item is measured at the wrap-content size set in
            // bindData; the widest item gives the width that every column uses.
            measureChild(childAt, 0, 0);
            myWidth = Math.max(myWidth, childAt.getMeasuredWidth());
        }

        // 获取每个item间距
        int disItem = 0;
        // disItem is the horizontal gap. w = 720, myWidth = 150 and 4 columns give (720 - 600) / 5
        // = 24 for DISPLAY_EQUALLY and (720 - 600) / 3 = 40 otherwise. When mColumns items are
        // wider than w, the gap is negative and items overlap.
        if (mDisplayType == DISPLAY_EQUALLY) {
            disItem = (w - myWidth * mColumns) / (mColumns + 1);
        } else {
            disItem = mColumns > 1 ? (w - myWidth * mColumns) / (mColumns - 1) : 0;
        }

        int preCloumn = 1;
        // preCloumn counts from 1 within the current row; preRow starts at -1 so the first item
        // raises it to row 0.
        int preRow = -1;

        int height = 0;

        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int myHeight = childAt.getMeasuredHeight();

            // Each multiple of mColumns opens a row, and that row's first item height plus the
            // spacing is added, truncated to int by the compound assignment.
            if (i % mColumns == 0) {
                preCloumn = 1;
                preRow++;
                height += myHeight + mVerticalSpacing;
            }

            EnterEntity2 tag = (EnterEntity2) childAt.getTag();
            // With the numbers above, column 3 starts at 3 * 24 + 2 * 150 = 372 for
            // DISPLAY_EQUALLY and at 2 * 40 + 2 * 150 = 380 otherwise.
            tag.l = mDisplayType == DISPLAY_EQUALLY ? preCloumn * (disItem) + (preCloumn - 1) * myWidth : (preCloumn - 1) * disItem + (preCloumn - 1) * myWidth;
            tag.r = tag.l + myWidth;

            // The top edge is the row index times this item's own height plus the spacing; the
            // rectangle is stored for onLayout.
            tag.t = (int) ((myHeight + mVerticalSpacing) * preRow);
            tag.b = tag.t + myHeight;

            preCloumn++;
        }

        // The last row has no spacing below it, so one spacing is removed.
        height -= mVerticalSpacing;
        setMeasuredDimension(w, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            EnterEntity2 tag = (EnterEntity2) childAt.getTag();
            // Relies on the rectangle onMeasure stored in each child's EnterEntity2 tag.
            childAt.layout(tag.l, tag.t, tag.r, tag.b);
        }
    }

    public void setData(List<EnterEntity> data) {
        // Old items are removed first, so null or an empty list leaves the view empty.
        removeAllViews();

        // 判断数据是否为空
        if (data == null || data.isEmpty()) {
            return;
        }
        List<EnterEntity2> enterEntity2s = new ArrayList<>(data.size());

        for (EnterEntity en : data) {
            enterEntity2s.add(new EnterEntity2(en));
        }
        // 开始将数据进行分配
        structureViewEnter(enterEntity2s);
    }


    public void setSecondaryTitle(int sign, String secondaryTitle) {
        // null or empty text becomes an empty string, so the previous secondary title is cleared.
        secondaryTitle = TextUtils.isEmpty(secondaryTitle) ? "" : secondaryTitle;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            EnterEntity2 enterEntity2 = (EnterEntity2) childAt.getTag();
            EnterEntity entity = enterEntity2.entity;
            // Only the first item whose sign matches is changed; when no sign matches, nothing
            // changes.
            if (entity.sign == sign) {
                ((TextView) childAt.findViewById(R.id.cmTvSecondary)).setText(secondaryTitle);
                break;
            }
        }

    }

    public void setSecondaryTitleSize(int sign, float textSize) {

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            EnterEntity2 enterEntity2 = (EnterEntity2) childAt.getTag();
            EnterEntity entity = enterEntity2.entity;
            // TextView.setTextSize(float) takes sp, while initView set the size in pixels.
            if (entity.sign == sign) {
                ((TextView) childAt.findViewById(R.id.cmTvSecondary)).setTextSize(textSize);
                break;
            }
        }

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
                // Every item is visited, so the old selection is cleared in the same pass; the
                // callback gets action 0 and the selected item's entity.
                setViewSelected(childAt, i == index);

                if(i == index && mCallback != null) {
                    mCallback.opt(childAt, 0, ((EnterEntity2)childAt.getTag()).entity);
                }
            }
        }
    }

	/*
	 * 根据数据创建并添加子view
	 */
    private void structureViewEnter(List<EnterEntity2> entities) {
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            EnterEntity2 enterEntity2 = entities.get(i);
            EnterEntity entity = enterEntity2.entity;
            // Here createEnterView always inflates a new view, so no item is skipped and list
            // positions match child indexes.
            View view = createEnterView(entity);
            if (view == null) {
                continue;
            }
            // The tag has to be set before measuring, since onMeasure and onLayout cast it to
            // EnterEntity2.
            view.setTag(enterEntity2);
            addView(view);
            initView(view);
            bindData(view, entity);
            registerListener(view, i, entity);
        }
        requestLayout();
    }

    private View createEnterView(EnterEntity entity) {
        // The entity is not used: every item gets the same layout, inflated without a parent, and
        // bindData sets its layout params afterwards.
        return View.inflate(mContext, R.layout.view_default_enter, null);
    }

    /**
     * 对新创建的view进行初始（例如：设置大小,字体颜色等等）
     *
     * @param view 新创建的view
     */
    private void initView(View view) {
        // icon 框的大小
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.cmSimpleDraweeView);
        // The attribute pixel sizes are truncated to int and replace the icon size from the layout
        // file.
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        layoutParams.width = (int) mIconWidth;
        layoutParams.height = (int) mIconHeight;
        simpleDraweeView.setLayoutParams(layoutParams);

        // Placeholder and failure images are stretched with FIT_XY to fill the icon box; circle
        // rounding is added only when is_circle2 is true.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        if (mIsCircle) {
            RoundingParams roundingParams = RoundingParams.asCircle();
            builder.setRoundingParams(roundingParams);
        }

        GenericDraweeHierarchy hierarchy = builder.build();
        simpleDraweeView.setHierarchy(hierarchy);

        // 设置主标题
        TextView tvMainTitle = (TextView) view.findViewById(R.id.cmTvMainTitle);
        // mTitleTextSize is already in pixels from getDimension or sp2px, hence COMPLEX_UNIT_PX.
        tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        tvMainTitle.setTextColor(mTitleTextColor);

        // 设置副标题
        TextView tvSecondary = (TextView) view.findViewById(R.id.cmTvSecondary);
        tvSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSecondaryTextSize);
        tvSecondary.setTextColor(mSecondaryTextColor);
    }

    /**
     * 绑定数据到view中
     *
     * @param view 新创建的view
     */
    private void bindData(View view, EnterEntity entity) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.cmSimpleDraweeView);
        // imgId is a drawable resource id. The drawable is set through the drawee hierarchy.
        simpleDraweeView.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(mContext, entity.imgId));

        TextView tvMainTitle = (TextView) view.findViewById(R.id.cmTvMainTitle);
        // A null or empty title is shown as empty text, and the secondary title below is treated
        // the same way.
        String title = TextUtils.isEmpty(entity.title) ? "" : entity.title;
        tvMainTitle.setText(title);

        TextView tvSecondary = (TextView) view.findViewById(R.id.cmTvSecondary);
        String secondaryTitle = TextUtils.isEmpty(entity.secondaryTitle) ? "" : entity.secondaryTitle;

        tvSecondary.setText(secondaryTitle);

        // These params replace whatever addView assigned, and they are what measureChild reads in
        // onMeasure.
        ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
    }

    private void setViewSelected(View view, boolean isSelected) {

        // The state is applied to every descendant, so the icon and both titles switch their
        // selected state together.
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
    private void registerListener(View view, final int i, EnterEntity entity) {

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // i is the item's position in the list given to setData; because no item is
                // skipped here, it equals the child index.
                selected(i);
            }
        });
    }

    public boolean isEmpty() {
        // Counts children; here that equals the number of items last passed to setData.
        return getChildCount() <= 0;
    }

    public void setCallback(OptCallback callback) {
        mCallback = callback;
    }

    /**
     * Action 0 is the only value this class sends, from selected.
     */
    public static interface OptCallback {
        /**
         * 用于操作适配器中的对象 0 --> 点击事件
         *
         * @param action
         * @param item
         */
        void opt(View childAt, int action, EnterEntity item);
    }

    /**
     * {@link EnterEntity}包装类<br>
     * 主要是用来定位view
     *
     */
    private static class EnterEntity2 {
        public EnterEntity2(EnterEntity entity) {
            this.entity = entity;
        }

        /**
         * Pixel edges relative to this view, written by onMeasure and read by onLayout.
         */
        private int l;
        private int r;
        private int t;
        private int b;

        private EnterEntity entity;
    }
}
