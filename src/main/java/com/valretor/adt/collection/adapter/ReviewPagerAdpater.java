/*
 * Fragment pager adapter that passes its fragment manager, fragments and titles unchanged to
 * PagerAdpater and changes only the width of each page.
 */
package com.valretor.adt.collection.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.selrizo.commonlibrary.adapter.PagerAdpater;

import java.util.List;

public class ReviewPagerAdpater extends PagerAdpater {
    public ReviewPagerAdpater(FragmentManager fm) {
        super(fm);
    }

    public ReviewPagerAdpater(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    public ReviewPagerAdpater(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    /**
     * Returning 0.9 makes each page fill 90% of the ViewPager's width, so a strip of the next page
     * stays visible.
     */
    @Override
    public float getPageWidth(int position) {
        return 0.9f;
    }
}
