/*
 * Builds a report card entirely in code. The card is a centred title tab above a padded content
 * panel, and the panel holds a row of equal-width tabs, a horizontal rule, an optional message
 * line, an optional rate line and a seven-line content area. setData creates the title and calls
 * createContentView, which builds the tab row, wires each tab's click to selected, and then
 * selects the first tab. selected stores the chosen tab's index into tabInfos in
 * mSelectedPosition, and the content area's click handler reads that field to open a detail screen
 * for the same tab. Colours and backgrounds follow the item's theme, THEME_ONE or THEME_TWO.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.valretor.adt.order.activity.ReportTabItemDetailActivity;

import java.util.List;

public class ReportItemTabView extends LinearLayout {

    /**
     * Theme values compared against itemTheme. Any other value skips every theme branch, which
     * leaves default text colours and no backgrounds.
     */
    public static final int THEME_ONE = 1;
    public static final int THEME_TWO = 2;

    private Context mContext;

    /**
     * Index into the current tabInfos list, not a child index in the tab row. It is written by
     * selected and read when the content area is clicked. setData does not reset it, but the
     * initial selected call in createContentView sets it back to 0 whenever there are tabs.
     */
    private int mSelectedPosition = 0;

    public ReportItemTabView(Context context) {
        this(context, null);
    }

    public ReportItemTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No layout is inflated here; all children are created in setData.
     */
    public ReportItemTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the whole card. removeAllViews discards the previous title and content panel, so
     * repeated calls don't stack views. A null entity leaves the view empty.
     */
    public void setData(final ReportItemEntity itemEntity) {
        removeAllViews();

        if (itemEntity != null) {


            // Reuses the layout params the parent has already assigned, or creates full-width,
            // wrap-content ones when the view has none yet. Existing params must be
            // LinearLayout.LayoutParams for the cast to succeed.
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();

            if (layoutParams == null) {
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }

            // The first card (position 0) gets no top margin and every other card gets 30dp, which
            // leaves a gap between stacked cards.
            layoutParams.topMargin = ScreenUtil.dip2px(mContext, itemEntity.position == 0 ? 0 : 30);

            setLayoutParams(layoutParams);

            TextView tvTitle = new TextView(mContext);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextSize(18);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

            LayoutParams lpTvTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpTvTitle.gravity = Gravity.CENTER_HORIZONTAL;

            // A bottom margin of minus one pixel pulls the content panel up, so it overlaps the
            // title tab's lower edge by one pixel.
            lpTvTitle.bottomMargin = -1;

            tvTitle.setLayoutParams(lpTvTitle);

            tvTitle.setPadding(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10));

            tvTitle.setText(itemEntity.title);

            // Text colour and background are chosen as a pair per theme. The other theme branches
            // in this class follow the same THEME_ONE/THEME_TWO split.
            if (itemEntity.itemTheme == THEME_ONE) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvTitle.setBackgroundResource(R.drawable.shape_report_one_theme_tab_bg);
            } else if (itemEntity.itemTheme == THEME_TWO) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.back));
                tvTitle.setBackgroundResource(R.drawable.shape_report_two_theme_tab_bg);
            }

            addView(tvTitle);

            // Added after the title, so the panel sits directly beneath it.
            View contentView = createContentView(itemEntity.itemTheme, itemEntity.tabInfos);

            addView(contentView);

        }
    }

    /**
     * Returns the padded, themed panel. With null or empty tabInfos it returns only the empty
     * panel, with no tabs, text views or click handling.
     */
    private View createContentView(int itemTheme, final List<TabItemEntity> tabInfos) {

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setPadding(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 20));

        if (itemTheme == THEME_ONE) {
            linearLayout.setBackgroundResource(R.drawable.shape_report_tab_centent_one_theme_bg);
        } else if (itemTheme == THEME_TWO) {
            linearLayout.setBackgroundResource(R.drawable.shape_report_tab_centent_two_theme_bg);
        }

        if (tabInfos != null && !tabInfos.isEmpty()) {

            final LinearLayout tabLayout = new LinearLayout(mContext);

            tabLayout.setPadding(ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10));


            tabLayout.setOrientation(HORIZONTAL);
            tabLayout.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tabLayout.setLayoutParams(layoutParams);


            int size = tabInfos.size();

            // The row's children alternate tab, divider, tab. For three tabs the row holds five
            // children at indexes 0 to 4, with dividers at 1 and 3.
            for (int i = 0; i < size; i++) {

                if (i > 0) {
                    View line = new View(mContext);
                    // A one-pixel-wide vertical divider, inset 4dp at top and bottom, placed
                    // before every tab except the first.
                    LayoutParams lineLayoutParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);

                    lineLayoutParams.topMargin = ScreenUtil.dip2px(mContext, 4);
                    lineLayoutParams.bottomMargin = ScreenUtil.dip2px(mContext, 4);
                    line.setLayoutParams(lineLayoutParams);

                    if (itemTheme == THEME_ONE) {
                        line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_e7));
                    } else if (itemTheme == THEME_TWO) {
                        line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    }

                    tabLayout.addView(line);
                }

                TabItemEntity tabItemEntity = tabInfos.get(i);
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(18);
                // Zero width with weight 1 splits the row's width equally among the tabs, whatever
                // the length of their titles.
                LayoutParams layoutParams1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);

                layoutParams1.weight = 1;

                textView.setLayoutParams(layoutParams1);
                textView.setText(tabItemEntity.getTabTitle());

                // A colour state list is used so that the text colour follows the selected state
                // that selected() toggles.
                if (itemTheme == THEME_ONE) {
                    textView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.sel_report_tab_one_theme_fg));
                } else if (itemTheme == THEME_TWO) {
                    textView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.sel_report_tab_two_theme_fg));
                }

                // selected reads this tag back to get the entity for the chosen tab.
                textView.setTag(tabItemEntity);

                tabLayout.addView(textView);
            }

            linearLayout.addView(tabLayout);


            // A full-width, one-pixel rule that separates the tab row from the text below it.
            View line = new View(mContext);

            LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

            line.setLayoutParams(lineLayoutParams);

            if (itemTheme == THEME_ONE) {
                line.setBackgroundResource(R.color.gray_e7);
            } else if (itemTheme == THEME_TWO) {
                line.setBackgroundResource(R.color.white);
            }

            linearLayout.addView(line);

            final TextView tvTopMsg = new TextView(mContext);

            tvTopMsg.setTextColor(ContextCompat.getColor(mContext, R.color.gdvanced_report_tab_rate_fg));
            tvTopMsg.setTextSize(16);
            tvTopMsg.setPadding(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 20), 0);

            linearLayout.addView(tvTopMsg);

            // Stays hidden until a selected tab has a non-empty top message.
            tvTopMsg.setVisibility(GONE);

            final TextView tvRate = new TextView(mContext);

            tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.gdvanced_report_tab_rate_fg));
            tvRate.setTextSize(16);
            tvRate.setPadding(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 20), 0);

            linearLayout.addView(tvRate);

            // Stays hidden until a selected tab has isHaveRate set.
            tvRate.setVisibility(GONE);

            final TextView tvContent = new TextView(mContext);

            LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            tvContent.setLayoutParams(contentLayoutParams);

            // Fixed at seven lines with an end ellipsis, so long content is cut off here and can
            // be read in full through the click handler below.
            tvContent.setLines(7);
            tvContent.setMinLines(7);
            tvContent.setTextSize(16);

            tvContent.setPadding(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 20));
            tvContent.setEllipsize(TextUtils.TruncateAt.END);

            if (itemTheme == THEME_ONE) {
                tvContent.setTextColor(Color.BLACK);
            } else if (itemTheme == THEME_TWO) {
                tvContent.setTextColor(Color.WHITE);
            }

            linearLayout.addView(tvContent);

            // mSelectedPosition is read at click time, so the detail screen opens for whichever
            // tab is selected at that moment and receives its title and full content.
            tvContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabItemEntity tabItemEntity = tabInfos.get(mSelectedPosition);
                    ReportTabItemDetailActivity.showActivity(mContext, tabItemEntity.tabTitle, tabItemEntity.tabCentent);
                }
            });

            // finalI is the child index in tabLayout (divider views included), finalJ the index into tabInfos
            int count = tabLayout.getChildCount();
            // j advances only on TextViews, so with dividers between tabs, child indexes 0, 2 and
            // 4 map to data indexes 0, 1 and 2.
            int j = 0;
            for (int i = 0; i < count; i++) {

                View childAt = tabLayout.getChildAt(i);
                if (childAt instanceof TextView) {
                    final int finalI = i;
                    final int finalJ = j;
                    childAt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected(tabLayout, tvTopMsg, tvRate, tvContent, finalI, finalJ);
                        }
                    });

                    j++;
                }
            }


            // Child 0 is always the first tab's TextView, because dividers are only added before
            // later tabs. So on every rebuild this highlights the first tab and fills the text
            // views from it.
            selected(tabLayout, tvTopMsg, tvRate, tvContent, 0, 0);

        }

        return linearLayout;
    }

    /**
     * position is a child index in layout, and dataPosition is the matching index into tabInfos.
     * Every TextView child is deselected and only the one at position is selected again, so
     * exactly one tab shows the selected colour. The instanceof check skips the divider views.
     */
    private void selected(ViewGroup layout, TextView tvTopMsg, TextView tvRate, TextView tvContent, int position, int dataPosition) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {

            View childAt = layout.getChildAt(i);
            if (childAt instanceof TextView) {
                childAt.setSelected(false);
                if (i == position) {
                    mSelectedPosition = dataPosition;
                    childAt.setSelected(true);
                    TabItemEntity tabItemEntity = (TabItemEntity) childAt.getTag();

                    // The content is rewritten, and the rate and top message lines are rewritten
                    // or hidden, on every selection, so nothing from the previously selected tab
                    // remains.
                    tvContent.setText(tabItemEntity.tabCentent);

                    // Reset to hidden first, so switching from a tab with a rate to one without
                    // hides the line.
                    tvRate.setVisibility(GONE);
                    if (tabItemEntity.isHaveRate) {

                        tvRate.setVisibility(VISIBLE);
                        // A missing rateLeftTitle falls back to the default label, so rate 60 with
                        // no custom label reads as that label followed by 60%. A custom label is
                        // used as given, with nothing inserted between it and the number.
                        tvRate.setText((TextUtils.isEmpty(tabItemEntity.rateLeftTitle) ? "概率: " : tabItemEntity.rateLeftTitle) + tabItemEntity.rate + "%");
                    }

                    tvTopMsg.setVisibility(GONE);

                    String tabTopMsg = tabItemEntity.getTabTopMsg();

                    if (!TextUtils.isEmpty(tabTopMsg)) {
                        tvTopMsg.setVisibility(VISIBLE);
                        tvTopMsg.setText(tabTopMsg);
                    }
                }
            }
        }
    }


    /**
     * Data for one card. position only sets the card's top margin in setData, and tabInfos
     * supplies the tabs in display order.
     */
    public static class ReportItemEntity {

        private int position;
        private String title;
        private int itemTheme;
        private List<TabItemEntity> tabInfos;

        public ReportItemEntity() {
        }

        /**
         * Leaves position at 0, so a card built this way gets no top margin.
         */
        public ReportItemEntity(String title, int itemTheme, List<TabItemEntity> tabInfos) {
            this.title = title;
            this.itemTheme = itemTheme;
            this.tabInfos = tabInfos;

        }

        public ReportItemEntity(int position, String title, int itemTheme, List<TabItemEntity> tabInfos) {
            this.position = position;
            this.title = title;
            this.itemTheme = itemTheme;
            this.tabInfos = tabInfos;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getItemTheme() {
            return itemTheme;
        }

        public void setItemTheme(int itemTheme) {
            this.itemTheme = itemTheme;
        }

        public List<TabItemEntity> getTabInfos() {
            return tabInfos;
        }

        public void setTabInfos(List<TabItemEntity> tabInfos) {
            this.tabInfos = tabInfos;
        }
    }

    /**
     * Data for one tab. tabCentent is both the text shown in the card and the text passed to the
     * detail screen. rate is shown only when isHaveRate is true.
     */
    public static class TabItemEntity {
        private String tabTitle;
        private String tabCentent;
        private boolean isHaveRate;
        private int rate;
        private String tabTopMsg;
        private String rateLeftTitle;


        /**
         * In this constructor rateLeftTitle comes before tabTopMsg, while the five-argument
         * constructor takes tabTopMsg last and has no custom label.
         */
        public TabItemEntity(String tabTitle, String tabCentent, boolean isHaveRate, int rate, String rateLeftTitle, String tabTopMsg) {
            this.tabTitle = tabTitle;
            this.tabCentent = tabCentent;
            this.isHaveRate = isHaveRate;
            this.rate = rate;
            this.rateLeftTitle = rateLeftTitle;
            this.tabTopMsg = tabTopMsg;
        }

        /**
         * Sets no top message and no custom rate label, so a rate, when shown, uses the default
         * label.
         */
        public TabItemEntity(String tabTitle, String tabCentent, boolean isHaveRate, int rate) {
            this.tabTitle = tabTitle;
            this.tabCentent = tabCentent;
            this.isHaveRate = isHaveRate;
            this.rate = rate;

        }

        /**
         * Leaves isHaveRate false and the top message null, so selecting this tab shows only its
         * content.
         */
        public TabItemEntity(String tabTitle, String tabCentent) {
            this.tabTitle = tabTitle;
            this.tabCentent = tabCentent;

        }

        public TabItemEntity(String tabTitle, String tabCentent, boolean isHaveRate, int rate, String tabTopMsg) {
            this.tabTitle = tabTitle;
            this.tabCentent = tabCentent;
            this.isHaveRate = isHaveRate;
            this.rate = rate;
            this.tabTopMsg = tabTopMsg;
        }

        public boolean isHaveRate() {
            return isHaveRate;
        }

        public void setHaveRate(boolean haveRate) {
            isHaveRate = haveRate;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public String getTabCentent() {
            return tabCentent;
        }

        public void setTabCentent(String tabCentent) {
            this.tabCentent = tabCentent;
        }

        public String getTabTopMsg() {
            return tabTopMsg;
        }

        public void setTabTopMsg(String tabTopMsg) {
            this.tabTopMsg = tabTopMsg;
        }

        public String getRateLeftTitle() {
            return rateLeftTitle;
        }

        public void setRateLeftTitle(String rateLeftTitle) {
            this.rateLeftTitle = rateLeftTitle;
        }
    }
}
