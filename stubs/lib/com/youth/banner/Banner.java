// Stand-in for youth Banner 1.x's Banner (library not served): a ViewPager of images built and
// filled by the ImageLoader, with a dot indicator (left/centre/right), auto-play every few seconds
// while there is more than one image, and a click listener reporting the page position.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are one ImageView per item from the ImageLoader, shown in a plain ViewPager whose
 * auto-play, posted on the main looper every 2000 ms while there is more than one page, moves to
 * (current + 1) % count, so the last page jumps back to page 0. The library instead pads its pager
 * with extra pages so that it loops forward without end, and it pauses auto-play while the banner
 * is touched. This stub does neither, and it keeps playing during touches.
 */
public class Banner extends FrameLayout {

    /**
     * Indicator positions for setIndicatorGravity.
     */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private static final int DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<ImageView> mImageViews = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private boolean mIsPlaying;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageViews.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(10);
        mIndicator.setPadding(padding, padding, padding, padding);
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * LEFT, CENTER or RIGHT (5, 6, 7).
     */
    public Banner setIndicatorGravity(int type) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        int horizontal = type == LEFT ? Gravity.LEFT : type == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(params);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Replaces the images and shows them from the first page.
     */
    public void update(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        start();
    }

    /**
     * Builds the pages through the ImageLoader and starts auto-play.
     */
    public Banner start() {
        stopAutoPlay();
        mImageViews.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            final int position = i;
            ImageView imageView = mImageLoader == null ? new ImageView(getContext()) : mImageLoader.createImageView(getContext());
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(i), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mImageViews.add(imageView);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        if (mImageViews.size() > 1 && !mIsPlaying) {
            mIsPlaying = true;
            mHandler.postDelayed(mPlayTask, DELAY_TIME);
        }
    }

    private void stopAutoPlay() {
        mIsPlaying = false;
        mHandler.removeCallbacks(mPlayTask);
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        if (mImageViews.size() <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < mImageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mIndicator.addView(dot, params);
        }
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackgroundDrawable(drawable);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = mImageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
