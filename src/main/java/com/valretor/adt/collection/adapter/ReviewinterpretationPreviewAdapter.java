package com.valretor.adt.collection.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valretor.adt.collection.util.InterpretationDataUtil;

import java.util.List;

/**
 * Pager that shows each interpreted finger's image as a zoomable PhotoView page. The finger's
 * texture and ridge counts are shown by the hosting screen's title.
 */
public class ReviewinterpretationPreviewAdapter extends PagerAdapter {
    private Context mContext;
    private List<InterpretationDataUtil.InterpretationData> mEntities;

    public ReviewinterpretationPreviewAdapter(Context context, List<InterpretationDataUtil.InterpretationData> entities) {
        this.mContext = context;
        this.mEntities = entities;
    }

    @Override
    public int getCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        photoView.setLayoutParams(new ViewPager.LayoutParams());
        container.addView(photoView);
        InterpretationDataUtil.InterpretationData data = mEntities.get(position);
        // A null entry or one without an image URL leaves the page blank.
        if (null != data && !TextUtils.isEmpty(data.getImageUrl())) {
            Glide.with(mContext).load(data.getImageUrl()).into(photoView);
        }
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
