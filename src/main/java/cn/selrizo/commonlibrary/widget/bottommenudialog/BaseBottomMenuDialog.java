/*
 * Builds a configurable menu dialog that sits at the bottom of the screen, with a top area, a
 * divider line, a list of menu items and a bottom area inside a fixed layout. The constructor
 * inflates the layout and reads the overridable hooks for background, top view, divider
 * visibility, bottom view, padding and outside-touch behavior, then applies them once. A null top
 * or bottom view is replaced by a default text view. setMenu copies the data and rebuilds the
 * items, asking the hooks for each item's type, an optional custom view, a divider and data
 * binding. Item clicks store and mark the selected position, a default bottom view reports that
 * selection, and both go to one listener with an operation code.
 */
package cn.selrizo.commonlibrary.widget.bottommenudialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

/**
 * T is the item type, and each item view is tagged with its Integer position, not the item.
 */
public abstract class BaseBottomMenuDialog<T> extends Dialog {

    private LinearLayout cmLlContainer;
    private LinearLayout cmLlTopCenterContainer;
    private FrameLayout cmFlTopContainer;

    private View viewLine;

    private LinearLayout cmLlCenterContainer;
    private FrameLayout cmFlBottomContainer;

    protected Context mContext;

    private OnMenuListener<T> mListener;
    /**
     * The dialog's own copy of the last list given to setMenu; it is created in the constructor
     * and never null.
     */
    private List<T> mData;

    /**
     * These flags are true when a default view was built; the default-view getters assert on them
     * before casting.
     */
    private boolean mIsDefaultTopView;
    private boolean mIsDefaultBottomView;
    private boolean mIsDefaultMenuItemView;

    /**
     * Last selected position, starting at 0; selected() keeps it at 0 or above, but setMenu does
     * not reset it.
     */
    private int mSelectedIndex;

    public BaseBottomMenuDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public BaseBottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The layout must be inflated before initView, which looks up every container by id.
        setContentView(R.layout.dialog_bottom_menu);
        mData = new ArrayList<>();

        initView();

        // These hooks run inside the base constructor, before the subclass constructor body and
        // field initializers, so overrides can use mContext but not subclass fields set later.
        int bg = customBg();
        View topView = customTopView();
        boolean isShowDefaultTopLine = customShowDefaultTopLine();
        View bottomView = customBottomView();
        int paddingLeft = menuPaddingLeft();
        int paddingRight = menuPaddingRight();
        int paddingTop = menuPaddingTop();
        int paddingBottom = menuPaddingBottom();
        boolean canceledOnTouchOutside = canceledOnTouchOutside();

        buildCustomTipsDialog(
                bg,
                topView,
                isShowDefaultTopLine,
                bottomView,
                paddingLeft,
                paddingRight,
                paddingTop,
                paddingBottom,
                canceledOnTouchOutside
        );

        // This must follow buildCustomTipsDialog, which sets mIsDefaultBottomView; a custom bottom
        // view gets no listener here and handles its own clicks.
        bindListener();
    }

    private void initView() {
        cmLlContainer = findViewById(R.id.cmLlContainer);
        cmLlTopCenterContainer = findViewById(R.id.cmLlTopCenterContainer);
        cmFlTopContainer = findViewById(R.id.cmFlTopContainer);
        viewLine = findViewById(R.id.viewLine);
        cmLlCenterContainer = findViewById(R.id.cmLlCenterContainer);
        cmFlBottomContainer = findViewById(R.id.cmFlBottomContainer);
    }

    private void bindListener() {
        if (mIsDefaultBottomView) {
            cmFlBottomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // 没有菜单数据时不取选中项
                        T selected = mSelectedIndex < mData.size() ? mData.get(mSelectedIndex) : null;
                        // For example, if a 5-item list with position 4 selected is replaced by a
                        // 2-item list, the listener gets a null item, index 4 and end false.
                        mListener.opt(v, OPT_BOTTOMCLICKED, selected, mSelectedIndex, isEnd(mSelectedIndex));
                    }
                }
            });
        }
    }

    private void buildCustomTipsDialog(
            int bg,
            View topView,
            boolean isShowDefaultTopLine,
            View bottomView,
            int paddingLeft,
            int paddingRight,
            int paddingTop,
            int paddingBottom,
            boolean canceledOnTouchOutside
    ) {
        final Window window = getWindow();

        // The color comes from customBg, which by default is the completely_translucent color
        // resource.
        cmLlContainer.setBackgroundColor(bg);
        // // 设置顶部
        mIsDefaultTopView = false;
        // Only the default top view gets a white background here; a custom top view keeps whatever
        // background it sets itself.
        if (topView == null) {
            // 没有设置头部, 使用默认的
            mIsDefaultTopView = true;
            topView = createDefaultTopView();
            cmFlTopContainer.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.white));
        }
        // getDefaultTitleView later reads this view back as the container's child 0.
        cmFlTopContainer.addView(topView);

        viewLine.setVisibility(isShowDefaultTopLine ? View.VISIBLE : View.GONE);

        // // 设置底部
        mIsDefaultBottomView = false;
        if (bottomView == null) {
            mIsDefaultBottomView = true;
            bottomView = createDefaultBottomView();
            cmFlBottomContainer.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.default_custom_sure_navigation_bg));
        }
        cmFlBottomContainer.addView(bottomView);

        // // 设置padding

        cmFlTopContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        cmLlCenterContainer.setPadding(paddingLeft, 0, paddingRight, 0);
        cmFlBottomContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // // 设置line间距
        int lineMarginLeft = paddingLeft;
        int lineMarginRight = paddingRight;

        // The divider's side margins match the horizontal padding so it lines up with the content
        // above it; the cast requires the divider's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        params.leftMargin = lineMarginLeft;
        params.rightMargin = lineMarginRight;

        // // 设置窗口
        WindowManager.LayoutParams attributes = window.getAttributes();

        window.setWindowAnimations(R.style.bottomMenuAnimation);
        window.setGravity(Gravity.BOTTOM);

        // The width comes from ScreenUtil's screen width, and with bottom gravity the dialog hugs
        // the lower edge.
        attributes.width = ScreenUtil.getScreenWidth(mContext);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * 设置菜单数据
     */
    public void setMenu(List<T> data) {
        // The list is copied into mData, so later changes to the caller's list do not reach the
        // dialog, and null is treated as an empty list.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }

        structureMenus();
    }

    private void structureMenus() {
        // Removes both the item views and the dividers from any earlier build.
        cmLlCenterContainer.removeAllViews();
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            T t = mData.get(i);
            // The end flag is computed once and passed the same way to every hook for this item.
            boolean item_end = isEnd(i);
            int menuType = getMenuItemType(t, i, item_end);
            View menuItemView = createMenuItem(menuType, t, i, item_end);

            if (menuItemView != null) {
                cmLlCenterContainer.addView(menuItemView);
                // selected() casts every child's tag to int, so each item gets its position as its
                // tag.
                menuItemView.setTag(i);

                // By default this is true for every item but the last, so 3 items get 2 dividers.
                if (isAddMenuItemLine(i, item_end)) {
                    View line = new View(mContext);
                    ViewGroup.LayoutParams lineLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtil.dip2px(mContext, 0.5f));
                    line.setLayoutParams(lineLayoutParams);
                    line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.default_line_bg));
                    cmLlCenterContainer.addView(line);
                    // No position reaches Integer.MAX_VALUE, so dividers are never marked
                    // selected, and they still carry an Integer tag for the cast in selected().
                    line.setTag(Integer.MAX_VALUE);
                }

                // bindData runs for custom and default item views alike, after the view is already
                // in the container.
                bindData(menuType, menuItemView, t, i, item_end);

                // This replaces any click listener that customMenuItem or bindData set on the item
                // view.
                registerListener(menuType, menuItemView, t, i, item_end);
            }
        }
    }

    /**
     * 设置默认tip的title
     */
    public void setDefaultTitle(String title) {
        // Throws an assertion error if a custom top view was used.
        TextView defaultTitleView = getDefaultTitleView();
        // A null or empty title becomes an empty string instead of being passed through.
        defaultTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * 设置默认tip的文本颜色
     */
    public void setDefaultTitleTextColor(@ColorRes int color) {
        TextView defaultTitleView = getDefaultTitleView();
        defaultTitleView.setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * 设置顶部背景
     */
    public void setTopBgColor(@ColorRes int color) {
        cmFlTopContainer.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }


    /**
     * 设置默认底部文本
     */
    public void setDefaultBottomText(String bottomNativation) {
        TextView defaultBottomView = getDefaultBottomView();
        defaultBottomView.setText(TextUtils.isEmpty(bottomNativation) ? "" : bottomNativation);
    }

    /**
     * 设置默认底部文本颜色
     */
    public void setDefaultBottomTextColor(@ColorRes int color) {
        TextView defaultBottomView = getDefaultBottomView();
        defaultBottomView.setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * 设置底部背景色
     */
    public void setBottomBg(@ColorRes int color) {
        cmFlBottomContainer.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * The assertion fails for a custom top view; otherwise the cast relies on the default TextView
     * being the container's child 0.
     */
    private TextView getDefaultTitleView() {
        Assert.assertTrue("请使用默认的头部", mIsDefaultTopView);
        return (TextView) cmFlTopContainer.getChildAt(0);
    }

    private TextView getDefaultBottomView() {
        // Same rule for the bottom: it fails for a custom bottom view and otherwise casts child 0.
        Assert.assertTrue("请使用默认的底部", mIsDefaultBottomView);
        return (TextView) cmFlBottomContainer.getChildAt(0);
    }

    /**
     * With 3 items, only position 2 is the end; with an empty list it is always false.
     */
    public boolean isEnd(int position) {
        int size = mData.size();
        // 数据不为空且position为最后一项
        return (size > 0) && (position == (size - 1));
    }

    /**
     * Bold, centered placeholder title shown until setDefaultTitle replaces its text.
     */
    private View createDefaultTopView() {
        TextView title = new TextView(mContext);
        title.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleLayoutParams.gravity = Gravity.CENTER;
        title.setLayoutParams(titleLayoutParams);
        title.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        title.setText("标题");
        return title;
    }

    /**
     * Full-width, centered text with vertical padding; the later white text color replaces the
     * first one set.
     */
    private View createDefaultBottomView() {
        TextView text = new TextView(mContext);
        text.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleLayoutParams.gravity = Gravity.CENTER;
        text.setLayoutParams(titleLayoutParams);
        text.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        text.setGravity(Gravity.CENTER);
        text.setText("取消");
        text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        return text;
    }

    private View createMenuItem(
            int menuType,
            T t,
            int index,
            boolean end
    ) {
        // Reset for every item, so the flag describes only the most recently built item.
        mIsDefaultMenuItemView = false;
        View view = customMenuItem(menuType, t, index, end);
        if (view == null) {
            mIsDefaultMenuItemView = true;
            view = createDefaultMenuItem(t, index, end);
        }
        return view;
    }

    private View createDefaultMenuItem(
            T t,
            int index,
            boolean end
    ) {
        TextView menu = new TextView(mContext);
        // A color state list, so the text color follows the view's selected state set by
        // selected().
        menu.setTextColor(getMenuTextColors(t, index, end));
        FrameLayout.LayoutParams menuLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuLayoutParams.gravity = Gravity.CENTER;
        menu.setLayoutParams(menuLayoutParams);
        menu.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        menu.setText(transformationDefaultMenu(t, index, end));
        menu.setGravity(Gravity.CENTER);
        return menu;
    }

    private void registerListener(
            int menuType,
            View view,
            final T t,
            final int index,
            final boolean end
    ) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored and the selected states updated before the listener runs,
                // so the listener already sees the new selection.
                mSelectedIndex = index;
                selected(index);

                if (mListener != null) {
                    mListener.opt(v, OPT_ITEM_CLICKED, t, index, end);
                }
            }
        });
    }

    public void selected(int position) {
        int size = mData.size();
        // The position is clamped into range: with 4 items, 9 becomes 3 and -2 becomes 0; with no
        // items, max(0, -1) gives 0.
        mSelectedIndex = Math.max(0, Math.min(position, (size - 1)));

        int childCount = cmLlCenterContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = cmLlCenterContainer.getChildAt(i);
            // Every child carries an Integer tag (item position or MAX_VALUE), so only the item
            // whose tag equals mSelectedIndex is marked selected.
            int tag = (int) child.getTag();
            child.setSelected(tag == mSelectedIndex);
        }
    }

    /**
     * 设置头部布局(默认白色背景, 中间标题)
     */
    @Nullable
    protected View customTopView() {
        // Returning null keeps the default bold title, which setDefaultTitle and
        // setDefaultTitleTextColor can then change.
        return null;
    }

    /**
     * 设置要显示的背景
     */
    @ColorInt
    protected int customBg() {
        // Returns a color int, not a resource id, and it is applied to the outer container.
        return ContextCompat.getColor(mContext, R.color.completely_translucent);
    }

    /**
     * 是否显示头部分割线
     */
    protected boolean customShowDefaultTopLine() {
        return true;
    }

    /**
     * 设置底部布局
     */
    @Nullable
    protected View customBottomView() {
        // Returning null builds the default bottom text view, which is the only bottom view that
        // gets a click listener.
        return null;
    }

    /**
     * 设置菜单项布局
     */
    @Nullable
    protected View customMenuItem(
            int menuType,
            T t,
            int index,
            boolean end
    ) {
        // Returning null falls back to a TextView built from transformationDefaultMenu and
        // getMenuTextColors.
        return null;
    }

    /**
     * 左边距
     */
    @Dimension
    protected int menuPaddingLeft() {
        // Each padding default is 10dp converted to pixels through ScreenUtil.
        return ScreenUtil.dip2px(mContext, 10);
    }

    /**
     * 右边距
     */
    @Dimension
    protected int menuPaddingRight() {
        return ScreenUtil.dip2px(mContext, 10);
    }

    /**
     * 上边距
     */
    @Dimension
    protected int menuPaddingTop() {
        return ScreenUtil.dip2px(mContext, 10);
    }

    /**
     * 下边距
     */
    @Dimension
    protected int menuPaddingBottom() {
        return ScreenUtil.dip2px(mContext, 10);
    }

    /**
     * 是否可以点击外部关闭弹窗
     */
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    /**
     * 绑定数据(不管是否是自定义的, 都会调用这个方法)
     */
    protected void bindData(
            int menuType,
            View menuItemView,
            T t,
            int index,
            boolean end
    ) {
    }

    /**
     * 获得菜单项类型
     */
    protected int getMenuItemType(
            T t,
            int index,
            boolean end
    ) {
        // The type is passed on to customMenuItem, bindData and registerListener; by default every
        // item is type 0.
        return 0;
    }

    /**
     * 是否添加分割线
     */
    protected boolean isAddMenuItemLine(int index, boolean end) {
        // The default adds a divider after every item except the last.
        return !end;
    }

    /**
     * 将菜单项对象转化为String 弹窗将使用该方法获得的文本渲染dialog (没有自定义时才调用)
     */
    protected String transformationDefaultMenu(
            T t,
            int index,
            boolean end
    ) {
        // By default this returns an empty string, so default items show no text unless a subclass
        // overrides it.
        return "";
    }

    /**
     * 自定义菜单的颜色 (没有自定义时才调用)
     */
    protected ColorStateList getMenuTextColors(T t, int index, boolean end) {
        // Loaded from the sel_base_bottom_menu color selector, so selected and unselected items
        // can differ.
        return ContextCompat.getColorStateList(mContext, R.color.sel_base_bottom_menu);
    }

    // //////////////////////////////////////////////////////////////////////////
    // //// 监听
    // //////////////////////////////////////////////////////////////////////////
    /**
     * 默认选项被点击
     */
    public static final int OPT_ITEM_CLICKED = 1;
    /**
     * 底部被点击
     */
    public static final int OPT_BOTTOMCLICKED = 2;

    /**
     * optType is OPT_ITEM_CLICKED or OPT_BOTTOMCLICKED, and for a bottom click the content may be
     * null.
     */
    public interface OnMenuListener<T> {
        void opt(View view, int optType, T content, int index, boolean end);
    }

    /**
     * Replaces any earlier listener; with null, clicks still update the selection but report
     * nothing.
     */
    public void setListener(OnMenuListener<T> listener) {
        this.mListener = listener;
    }
}
