// Stand-in for FlycoTabLayout's SlidingTabLayout (library not served): a horizontal strip of text
// tabs bound to a support ViewPager. Tabs take their titles from the pager adapter's page titles;
// tapping a tab switches the pager, and the selected tab (bold, underlined) follows the pager's
// page changes.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TEXT_SELECT_COLOR = 0xFF333333;
    private static final int TEXT_UNSELECT_COLOR = 0xFF999999;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;

    private ViewPager mViewPager;
    private int mCurrentTab;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentTab = position;
            updateTabSelection();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // FlycoTabLayout reads its own attributes from attrs, such as the indicator style, colours
        // and text size. This stub ignores them and always uses the fixed colours and a 2dp
        // indicator.
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        mIndicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    /**
     * Binds to viewPager (its adapter must be set) and builds one tab per page.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        // FlycoTabLayout throws IllegalStateException when the pager or its adapter is null, but
        // this stub has no such check. A null pager fails here with NullPointerException, and a
        // pager without an adapter just gets no tabs.
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < count; i++) {
            final int position = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(title == null ? "" : title);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Selects the tab and switches the pager to its page.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mViewPager.setCurrentItem(currentTab);
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null) {
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null) {
            int bottom = getHeight();
            canvas.drawRect(current.getLeft(), bottom - mIndicatorHeight, current.getRight(), bottom, mIndicatorPaint);
        }
    }
}
