/*
 * Builds a list-row widget from an inflated layout with three slot containers (left, center,
 * right), an optional right arrow, a divider line and a bottom slot. The constructor runs a fixed
 * chain. initView inflates the layout and looks up the containers. initAttrsValues reads the XML
 * attributes and fills each slot with either a caller-supplied layout or a styled single-line
 * TextView. The viewFinished, bindData and registerListener hooks then run. The three
 * mIsDefault...Effective flags are set once in that chain and guard every text setter, which casts
 * its slot view to TextView, and clicks on the row, the slot views and the arrow go to one
 * optional onClickItemListener.
 */
package cn.selrizo.commonlibrary.widget.defaultitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import junit.framework.Assert;

/**
 * Subclasses can override initView, interceptDefaultLeftItemView, viewFinished, bindData,
 * registerListener and customizeBottomView. All of them are reached from this class's constructor,
 * so they run before the subclass's own field initializers and constructor body.
 */
public class DefaultItemView extends LinearLayout {

    /**
     * 因为可以设置Item，所以需要判断用户是否有设置过
     */
    private boolean mIsDefaultLeftItemEffective;
    /**
     * Same rule for the center and right slots: true when no custom layout id was given, which is
     * also the condition the matching setters assert.
     */
    private boolean mIsDefaultCenterItemEffective;
    private boolean mIsDefaultRightItemEffective;

    /**
     * The context passed to the constructor, kept for inflation, color lookups and view creation
     * in the hooks and setters.
     */
    protected Context mContext;

    // layout
    private LinearLayout cmLlItemContainer;
    /**
     * Looked up once in initView. initAttrsValues adds the slot views into the first three, and
     * the bottom one is handed to customizeBottomView.
     */
    private FrameLayout cmFlItemLeftContainer, cmFlItemCenterContainer, cmFlItemRightContainer, cmFlBottomContainer;
    /**
     * Shown only when the arrow attribute is true, but it gets a click listener in
     * registerListener either way.
     */
    private ImageView cmIvRightArrow;
    /**
     * The views placed in the three slots. Each is a TextView only when its matching flag is true;
     * otherwise it is the root of an inflated custom layout. registerListener sets a click
     * listener on all three, so none may be null by then.
     */
    private View mLeftItemView, mCenterItemView, mRightItemView;

    // line
    private View viewLine;

    public DefaultItemView(Context context) {
        this(context, null);
    }

    public DefaultItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors end here with null attributes and style 0. The order
     * matters: the containers must exist before initAttrsValues adds views to them, and the slot
     * views must exist before registerListener attaches listeners to them.
     */
    public DefaultItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Vertical, so the item row, the divider line and the bottom container stack from top to
        // bottom.
        setOrientation(VERTICAL);
        initView();
        initAttrsValues(attrs);
        viewFinished(mLeftItemView, mCenterItemView, mRightItemView);
        bindData();
        registerListener();
    }

    /**
     * Overrides must call super, because every later step uses the containers looked up here.
     */
    @CallSuper
    protected void initView() {
        // Passing this as the root attaches the inflated layout's children directly to this
        // LinearLayout.
        View.inflate(mContext, R.layout.view_default_item, this);
        cmLlItemContainer = findViewById(R.id.cmLlItemContainer);
        cmFlItemLeftContainer = findViewById(R.id.cmFlItemLeftContainer);
        cmFlItemCenterContainer = findViewById(R.id.cmFlItemCenterContainer);
        cmFlItemRightContainer = findViewById(R.id.cmFlItemRightContainer);
        viewLine = findViewById(R.id.viewLine);
        cmFlBottomContainer = findViewById(R.id.cmFlBottomContainer);
        cmIvRightArrow = findViewById(R.id.cmIvRightArrow);
        // Runs before any attribute has been read, so the bottom container still has its layout
        // defaults at this point.
        customizeBottomView(cmFlBottomContainer);
    }

    private void initAttrsValues(AttributeSet attrs) {
        // A null attribute set is accepted by obtainStyledAttributes, and every value then takes
        // its default, so the default item views are still created.
        {

            // Absent attributes fall back to the defaults given below: 0 for ids and dimensions,
            // false for flags, and color resources for the colors.
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.DefaultItemView);

            int left_view_id = typedArray.getResourceId(R.styleable.DefaultItemView_left_view_id, 0);
            int center_view_id = typedArray.getResourceId(R.styleable.DefaultItemView_center_view_id, 0);
            int right_view_id = typedArray.getResourceId(R.styleable.DefaultItemView_right_view_id, 0);
            float ll_item_container_left_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_left_padding, 0);
            float ll_item_container_top_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_top_padding, 0);
            float ll_item_container_right_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_right_padding, 0);
            float ll_item_container_bottom_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_bottom_padding, 0);
            float ll_item_container_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_padding, 0);
            boolean isShowLine = typedArray.getBoolean(R.styleable.DefaultItemView_is_show_line, false);
            int lineBackgroundColor = typedArray.getColor(R.styleable.DefaultItemView_line_background_color, ContextCompat.getColor(mContext, R.color.default_line_bg));
            float lineLeftMargin = typedArray.getDimension(R.styleable.DefaultItemView_line_left_margin, 0);
            float lineRightMargin = typedArray.getDimension(R.styleable.DefaultItemView_line_right_margin, 0);
            float centerGroupLeftPadding = typedArray.getDimension(R.styleable.DefaultItemView_center_group_left_padding, 0);
            float centerFroupRightPadding = typedArray.getDimension(R.styleable.DefaultItemView_center_group_right_padding, 0);

            // 三个默认item的文本设置
            String default_left_text = typedArray.getString(R.styleable.DefaultItemView_default_left_text);
            String default_center_text = typedArray.getString(R.styleable.DefaultItemView_default_center_text);
            String default_right_text = typedArray.getString(R.styleable.DefaultItemView_default_right_text);
            // 三个默认item的字体大小
            float default_left_text_size = typedArray.getDimension(R.styleable.DefaultItemView_default_left_text_size, 0);
            float default_center_text_size = typedArray.getDimension(R.styleable.DefaultItemView_default_center_text_size, 0);
            float default_right_text_size = typedArray.getDimension(R.styleable.DefaultItemView_default_right_text_size, 0);
            // 三个默认item的字体颜色设置
            int default_left_text_color = typedArray.getColor(R.styleable.DefaultItemView_default_left_text_color, ContextCompat.getColor(mContext, R.color.gray_9));
            int default_center_text_color = typedArray.getColor(R.styleable.DefaultItemView_default_center_text_color, ContextCompat.getColor(mContext, R.color.gray_9));
            int default_right_text_color = typedArray.getColor(R.styleable.DefaultItemView_default_right_text_color, ContextCompat.getColor(mContext, R.color.gray_9));

            boolean default_left_text_bold = typedArray.getBoolean(R.styleable.DefaultItemView_default_left_text_bold, false);
            boolean default_center_text_bold = typedArray.getBoolean(R.styleable.DefaultItemView_default_center_text_bold, false);
            boolean default_right_bold = typedArray.getBoolean(R.styleable.DefaultItemView_default_right_text_bold, false);


            boolean isShowRightArrow = typedArray.getBoolean(R.styleable.DefaultItemView_is_show_default_right_arrow, false);

            typedArray.recycle();

            // getResourceId returns the fallback 0 when an id attribute is absent, so an unset id
            // selects the default TextView for that slot and a positive layout id selects the
            // custom layout.
            mIsDefaultLeftItemEffective = left_view_id <= 0;
            mIsDefaultCenterItemEffective = center_view_id <= 0;
            mIsDefaultRightItemEffective = right_view_id <= 0;


            // left item
            if (mIsDefaultLeftItemEffective) {
                // Only the left slot has this hook. A non-null return replaces the attribute-built
                // TextView, and the left text, color, size and bold attributes are then not
                // applied.
                mLeftItemView = interceptDefaultLeftItemView();
                if (mLeftItemView == null) {
                    // 使用默认的item
                    mLeftItemView = createDefaultItemTextView();
                    ((TextView) mLeftItemView).setText(default_left_text);
                    ((TextView) mLeftItemView).setTextColor(default_left_text_color);
                    // A size of 0 (absent) keeps the 14sp set in createDefaultItemTextView. A
                    // positive value is already in pixels from getDimension, hence
                    // COMPLEX_UNIT_PX.
                    if (default_left_text_size > 0) {
                        ((TextView) mLeftItemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, default_left_text_size);
                    }
                    ((TextView) mLeftItemView).setTypeface(Typeface.defaultFromStyle(default_left_text_bold ? Typeface.BOLD : Typeface.NORMAL));
                }
            } else {
                // Inflated with no parent, so the custom root's layout_ attributes are not
                // applied; it gets the container's default parameters when added.
                mLeftItemView = View.inflate(mContext, left_view_id, null);
            }
            cmFlItemLeftContainer.addView(mLeftItemView);


            // center item
            if (mIsDefaultCenterItemEffective) {
                mCenterItemView = createDefaultItemTextView();
                ((TextView) mCenterItemView).setText(default_center_text);
                ((TextView) mCenterItemView).setTextColor(default_center_text_color);
                if (default_center_text_size > 0) {
                    ((TextView) mCenterItemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, default_center_text_size);
                }
                ((TextView) mCenterItemView).setTypeface(Typeface.defaultFromStyle(default_center_text_bold ? Typeface.BOLD : Typeface.NORMAL));
            } else {
                mCenterItemView = View.inflate(mContext, center_view_id, null);
            }
            // Only horizontal padding applies to the center container. The float dimensions are
            // truncated, so 12.6px becomes 12.
            cmFlItemCenterContainer.setPadding((int) centerGroupLeftPadding, 0, (int) centerFroupRightPadding, 0);
            cmFlItemCenterContainer.addView(mCenterItemView);


            // right item
            if (mIsDefaultRightItemEffective) {
                mRightItemView = createDefaultItemTextView();
                ((TextView) mRightItemView).setText(default_right_text);
                ((TextView) mRightItemView).setTextColor(default_right_text_color);
                if (default_right_text_size > 0) {
                    ((TextView) mRightItemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, default_right_text_size);
                }
                ((TextView) mRightItemView).setTypeface(Typeface.defaultFromStyle(default_right_bold ? Typeface.BOLD : Typeface.NORMAL));
            } else {
                mRightItemView = View.inflate(mContext, right_view_id, null);
            }
            cmFlItemRightContainer.addView(mRightItemView);

            // A positive uniform padding overrides all four side values. For example, padding 16px
            // with left 8px and top 0 gives 16px on every side. With the padding absent (0), the
            // side values 8 and 0 are used as read.
            if (ll_item_container_padding > 0) {
                ll_item_container_left_padding = ll_item_container_padding;
                ll_item_container_top_padding = ll_item_container_padding;
                ll_item_container_right_padding = ll_item_container_padding;
                ll_item_container_bottom_padding = ll_item_container_padding;
            }
            cmLlItemContainer.setPadding((int) ll_item_container_left_padding, (int) ll_item_container_top_padding,
                    (int) ll_item_container_right_padding, (int) ll_item_container_bottom_padding);


            // The cast requires the divider's existing layout params to be LinearLayout params.
            // When it has none, a full-width line is built whose height comes from
            // ScreenUtil.sp2px of 0.3.
            LinearLayout.LayoutParams params = (LayoutParams) viewLine.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.sp2px(mContext, 0.3f));
            }
            params.leftMargin = (int) lineLeftMargin;
            params.rightMargin = (int) lineRightMargin;
            viewLine.setLayoutParams(params);
            viewLine.setBackgroundColor(lineBackgroundColor);
            // GONE rather than INVISIBLE, so a hidden line takes no vertical space.
            viewLine.setVisibility(isShowLine ? VISIBLE : GONE);


            cmIvRightArrow.setVisibility(isShowRightArrow ? VISIBLE : GONE);

        }
    }

    /**
     * 拦截默认设置的外面
     *
     * @return null：
     *      此时将根据布局文件的属性来生成默认布局；
     *      非 null 将会把该 View 添加到左侧所在的窗口，
     *      然后你就可以根据自己需求对它操作改变了
     */
    protected View interceptDefaultLeftItemView() {
        // Returning null keeps the default: initAttrsValues then builds the left TextView from the
        // attributes.
        return null;
    }

    /**
     * 初始化完布局后的回调
     *
     * @param leftItemView
     * @param centerItemView
     * @param rightItemView
     */
    protected void viewFinished(View leftItemView, View centerItemView, View rightItemView) {

    }

    /**
     * View的bindData
     */
    @CallSuper
    protected void bindData() {

    }

    /**
     * View的监听
     */
    @CallSuper
    protected void registerListener() {

        // The row itself receives only clicks that land outside the slot views and the arrow.
        // Setting click listeners on those children makes them clickable, so they consume their
        // own touches. Here v is the row, so itemClicked and allClicked receive the same view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener reads mClickItemListener at click time, so setClickItemListener
                // works whether it is called before or after construction. With no listener set,
                // clicks do nothing.
                if (mClickItemListener != null) {
                    mClickItemListener.itemClicked(DefaultItemView.this);
                    mClickItemListener.allClicked(v);
                }
            }
        });
        // Each slot listener fires its specific callback first and then allClicked with the same
        // slot view.
        mLeftItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemListener != null) {
                    mClickItemListener.itemLeftViewClicked(mLeftItemView);
                    mClickItemListener.allClicked(v);
                }
            }
        });
        mCenterItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemListener != null) {
                    mClickItemListener.itemCenterViewClicked(mCenterItemView);
                    mClickItemListener.allClicked(v);
                }
            }
        });
        mRightItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemListener != null) {
                    mClickItemListener.itemRightViewClicked(mRightItemView);
                    mClickItemListener.allClicked(v);
                }
            }
        });
        cmIvRightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemListener != null) {
                    mClickItemListener.itemRightArrowClicked(cmIvRightArrow);
                    mClickItemListener.allClicked(v);
                }
            }
        });

    }


    /**
     * 设置默认的左边的文字
     *
     * @param leftText
     */
    public void setDefaultLeftText(String leftText) {
        // junit's assertTrue throws AssertionFailedError when the slot holds a custom layout, so
        // the TextView cast below is reached only for the default item. A null text is ignored and
        // the current text is kept.
        Assert.assertTrue("请设置为默认 left item", mIsDefaultLeftItemEffective);
        if (leftText != null) {
            ((TextView) mLeftItemView).setText(leftText);
        }
    }

    public void setDefaultCenterText(String centerText) {
        Assert.assertTrue("请设置为默认 center item", mIsDefaultCenterItemEffective);
        if (centerText != null) {
            ((TextView) mCenterItemView).setText(centerText);
        }
    }

    /**
     * Unlike the String overload, this one passes a null spannable through to setText.
     */
    public void setDefaultCenterText(Spannable spannable) {
        Assert.assertTrue("请设置为默认 center item", mIsDefaultCenterItemEffective);
        ((TextView) mCenterItemView).setText(spannable);
    }

    public void setDefaultRightText(String rightText) {
        Assert.assertTrue("请设置为默认 right item", mIsDefaultRightItemEffective);
        if (rightText != null) {
            ((TextView) mRightItemView).setText(rightText);
        }
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, not a packed ARGB value.
     */
    public void setDefaultLeftTextColor(@ColorRes int color) {
        Assert.assertTrue("请设置为默认 left item", mIsDefaultLeftItemEffective);
        ((TextView) mLeftItemView).setTextColor(ContextCompat.getColor(mContext, color));
    }

    public void setDefaultCenterTextColor(@ColorRes int color) {
        Assert.assertTrue("请设置为默认 center item", mIsDefaultCenterItemEffective);
        ((TextView) mCenterItemView).setTextColor(ContextCompat.getColor(mContext, color));
    }

    public void setDefaultRightTextColor(@ColorRes int color) {
        Assert.assertTrue("请设置为默认 right item", mIsDefaultRightItemEffective);
        ((TextView) mRightItemView).setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * 根据字体大小
     *
     * @param spSize
     */
    public void setDefaultLeftTextSize(int spSize) {
        // The size is in sp, whereas the size attribute read in initAttrsValues is applied in
        // pixels.
        Assert.assertTrue("请设置为默认 left item", mIsDefaultLeftItemEffective);
        ((TextView) mLeftItemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
    }

    /**
     * 根据字体大小
     *
     * @param spSize
     */
    public void setDefaultCenterTextSize(int spSize) {
        Assert.assertTrue("请设置为默认 center item", mIsDefaultCenterItemEffective);
        ((TextView) mCenterItemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
    }

    /**
     * 根据字体大小
     *
     * @param spSize
     */
    public void setDefaultRightTextSize(int spSize) {
        Assert.assertTrue("请设置为默认 right item", mIsDefaultRightItemEffective);
        ((TextView) mRightItemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
    }

    /**
     * Sets the background on the inner item row only, so the divider line and the bottom container
     * keep their own backgrounds.
     */
    public void setItemTitleContainerBackagegroup(@DrawableRes int bg) {
        cmLlItemContainer.setBackgroundResource(bg);
    }


    /**
     * Empty by default. It is called from initView with the bottom container, before any slot view
     * exists.
     */
    protected void customizeBottomView(FrameLayout group) {

    }


    /**
     * Baseline for every default slot: gray_9 text, 14sp, one line ellipsized at the end, wrapping
     * its content. initAttrsValues then always overrides the color, and overrides the size only
     * when it is positive.
     */
    private TextView createDefaultItemTextView() {
        TextView textView = new TextView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    ///////////////////////////////////////////////////////////////////////////
    //    click listener
    ///////////////////////////////////////////////////////////////////////////

    private onClickItemListener mClickItemListener;

    /**
     * Only one listener is held. A later call replaces the earlier one, and null turns click
     * forwarding off.
     */
    public void setClickItemListener(onClickItemListener clickItemListener) {
        this.mClickItemListener = clickItemListener;
    }

    /**
     * An abstract class with empty methods rather than an interface, so a subclass overrides only
     * the callbacks it needs. For a click on a slot or the arrow, the specific callback runs
     * before allClicked.
     */
    public static abstract class onClickItemListener {
        /**
         * 点击整个Item
         *
         * @param view
         */
        protected void itemClicked(View view) {
        }

        /**
         * 不管点击哪里，都会回调
         *
         * @param view 点击的View
         */
        protected void allClicked(View view) {
        }

        /**
         * 点击的是右箭头
         *
         * @param view
         */
        protected void itemRightArrowClicked(View view) {

        }

        /**
         * 点击的是左边的View
         *
         * @param view
         */
        protected void itemLeftViewClicked(View view) {
        }

        /**
         * 点击的是正中间的View
         *
         * @param view
         */
        protected void itemCenterViewClicked(View view) {
        }

        /**
         * 点击的是右边的View
         *
         * @param view
         */
        protected void itemRightViewClicked(View view) {
        }
    }
}
