/*
 * Feeds a ViewPager from a list of Fragments: getItem and getCount both read the same list, which
 * is stored by reference rather than copied. Titles come from a second, optional list matched by
 * index.
 */
package cn.selrizo.commonlibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 页面适配器：页数由 fragments 决定，标题按同一下标取自 titles
 */
public class PagerAdpater extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public PagerAdpater(FragmentManager fm) {
        // With no list given an empty ArrayList is used, so getCount starts at 0.
        this(fm, new ArrayList<Fragment>());
    }

    public PagerAdpater(FragmentManager fm, List<Fragment> fragments) {
        // No titles list means getPageTitle returns null for every page.
        this(fm, fragments, null);
    }

    public PagerAdpater(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Null when no titles were given or the list is shorter than the pages.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
    }
}
