/*
 * Pages through a list of ReviewFinger entries, showing each as a zoomable PhotoView.
 * instantiateItem builds a new PhotoView for the position, adds it to the container and returns it
 * as the page key. isViewFromObject matches that key against the view, and destroyItem removes it
 * again, so views are never reused between pages.
 */
package com.valretor.adt.collection.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valretor.adt.collection.activity.ReviewCollectionActivity;

import java.util.List;

public class ReviewPreviewAdapter extends PagerAdapter {
    private Context mContext;
    private List<ReviewCollectionActivity.ReviewFinger> mFingers;

    public ReviewPreviewAdapter(Context context, List<ReviewCollectionActivity.ReviewFinger> fingers) {
        this.mContext = context;
        this.mFingers = fingers;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mFingers == null ? 0 : mFingers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //  创建一个PhotoView
        PhotoView photoView = new PhotoView(mContext);
        //  默认viewpager中imageview 宽高为 match_parent
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        photoView.setLayoutParams(params);
        //  将imageView加入到ViewGroup中
        container.addView(photoView);
        // The view is already in the container before its image is chosen, so a null entry still
        // yields a page that is cleared with resource id 0.
        final ReviewCollectionActivity.ReviewFinger reviewFinger = mFingers.get(position);
        if(null != reviewFinger) {
            boolean isLocal = reviewFinger.isLocal();
            if(isLocal) {
                // Local entries show their in-memory bitmap. Remote ones load their URL through
                // Glide, and an empty URL leaves the page blank.
                photoView.setImageBitmap(reviewFinger.getBitmap());
            } else {
                String url = reviewFinger.getImageUrl();
                //  加载远程地址
                if(!TextUtils.isEmpty(url)) {
                    Glide.with(mContext).load(url).into(photoView);
                }
            }
        } else {
            photoView.setImageResource(0);
        }
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the key, so comparing identities is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view added in instantiateItem, so casting it and removing it undoes that
        // add.
        container.removeView((View) object);
    }
}
