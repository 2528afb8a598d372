/*
 * Supplies banner pages built on SimpleDraweeView. createImageView makes each view, optionally
 * locked to an aspect ratio, and displayImage fills it from a drawable resource id.
 */
package com.valretor.adt.main.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class EvaluationImageLoader extends ImageLoader {

    /**
     * Width-to-height ratio applied to each created view. A value of -1 means leave the size
     * alone, and the no-argument constructor passes exactly that.
     */
    private float mAspectRatio;

    public EvaluationImageLoader() {
        this(-1);
    }

    public EvaluationImageLoader(float aspectRatio) {
        this.mAspectRatio = aspectRatio;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a boxed Integer resource id. Any other type fails the cast, and null fails
        // the unboxing.
        imageView.setImageResource((int) path);

    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        GenericDraweeHierarchy hierarchy = builder.build();
        simpleDraweeView.setHierarchy(hierarchy);
        // With 2.0f, for example, the view's height becomes half its width.
        if (mAspectRatio != -1) {
            simpleDraweeView.setAspectRatio(mAspectRatio);
        }
        return simpleDraweeView;
    }
}
