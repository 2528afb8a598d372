/*
 * Shows a menu dialog anchored to the bottom of the screen, built from a fixed layout with a
 * title, a center list and a cancel view. Each item of a list becomes one bold, centered text row.
 * The constructor inflates the layout, sizes the window, looks up the three views and wires the
 * cancel click, so every setter can use those views right away. setData rebuilds the rows, and
 * each row's text comes from the subclass's transformationDefaultMenu. Clicks on rows or on cancel
 * all go to one callback, marked with an operation code.
 */
package cn.selrizo.commonlibrary.widget.bottommenudialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.List;

/**
 * T is the item type, and each row's view carries its item object as the view tag.
 */
public abstract class BaseBottomMenu2Dialog<T> extends Dialog {

    protected TextView cmTvTitle;
    protected LinearLayout cmLlCenterContainer;
    protected TextView cmTvCancel;

    protected Context mContext;
    private OnMenuCallback<T> menuCallback;

    public BaseBottomMenu2Dialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public BaseBottomMenu2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.mContext = context;
        // The content view must be set before initViews, because findViewById searches it; without
        // it the three view fields would be null.
        setContentView(R.layout.dialog_bottom_menu2);

        initDialog();

        initViews();

        registerListener();
    }

    private void initDialog() {
        final Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();

        window.setWindowAnimations(R.style.bottomMenuAnimation);
        window.setGravity(Gravity.BOTTOM);

        // The width comes from ScreenUtil's screen width, so the menu is meant to span the screen
        // at the bottom.
        attributes.width = ScreenUtil.getScreenWidth(mContext);
        // Outside touches do not close the dialog, and the cancel view only reports to the
        // callback, so closing is left to the caller.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        cmTvTitle = findViewById(R.id.cmTvTitle);
        cmLlCenterContainer = findViewById(R.id.cmLlCenterContainer);
        cmTvCancel = findViewById(R.id.cmTvCancel);
    }

    private void registerListener() {
        cmTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuCallback != null) {
                    // Cancel reports index -1 and a null item, so a callback can tell it apart
                    // from any row by OPT_CANCLE as well as by index.
                    menuCallback.onMenuClicked(v, OPT_CANCLE, -1, null);
                }
            }
        });
    }

    public void setTitle(String title) {
        // A null or empty title leaves the text already in the title view unchanged.
        if (!TextUtils.isEmpty(title)) {
            cmTvTitle.setText(title);
        }
    }

    public void setData(List<T> menus) {
        // Old rows are cleared first, so a repeated call replaces the rows instead of appending; a
        // null or empty list leaves no rows.
        cmLlCenterContainer.removeAllViews();
        if (menus == null || menus.isEmpty()) {
            return;
        }

        structureMenus(menus);
    }

    private void structureMenus(List<T> menus) {
        int size = menus.size();
        for (int i = 0; i < size; i++) {
            T t = menus.get(i);
            View view = structureMenu(t, i, size);
            if (view != null) {
                view.setTag(t);
                cmLlCenterContainer.addView(view);
                registerMenuListener(view, t, i);
                // bindData runs after the view is added and reads the text view back as the
                // group's first child.
                bindData(view, t, i);
            }
        }
    }

    private View structureMenu(T menu, int index, int size) {
        LinearLayout group = new LinearLayout(mContext);
        group.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams groupLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        group.setLayoutParams(groupLayout);

        TextView tvMenu = new TextView(mContext);
        tvMenu.setGravity(Gravity.CENTER);
        tvMenu.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        tvMenu.setTextSize(12);
        tvMenu.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        tvMenu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        group.addView(tvMenu);

        // A divider follows every row except the last; for size 3, rows 0 and 1 get a 0.5dp line
        // and row 2 does not.
        if (index != (size - 1)) {
            View line = new View(mContext);
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(mContext, 0.5f));
            line.setLayoutParams(lineLayoutParams);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.default_line_bg));
            group.addView(line);
        }

        return group;
    }

    /**
     * Operation codes passed as optType to OnMenuCallback: a row click or the cancel view.
     */
    public static final int OPT_ITEM = 0;
    public static final int OPT_CANCLE = 1;

    private void registerMenuListener(View view, final T t, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuCallback != null) {
                    menuCallback.onMenuClicked(v, OPT_ITEM, index, t);
                }
            }
        });
    }

    @SuppressWarnings({"all"})
    private void bindData(View view, T t, int index) {
        // The cast holds because structureMenu always puts the TextView first in a LinearLayout
        // group.
        TextView menu = (TextView) ((ViewGroup) view).getChildAt(0);
        menu.setText(transformationDefaultMenu(t));
    }

    /**
     * Returns the text shown for one item; it is called once per row each time setData runs.
     */
    protected abstract String transformationDefaultMenu(T t);

    public interface OnMenuCallback<T> {

        /**
         * index is the row position for OPT_ITEM and -1 for OPT_CANCLE, and t is null for cancel.
         */
        void onMenuClicked(View view, int optType, int index, T t);

    }

    /**
     * Replaces any earlier callback; passing null makes every click do nothing.
     */
    public void setMenuCallback(OnMenuCallback<T> menuCallback) {
        this.menuCallback = menuCallback;
    }
}
