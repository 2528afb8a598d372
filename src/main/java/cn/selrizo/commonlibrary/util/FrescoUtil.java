/*
 * Loads images into Fresco SimpleDraweeViews from resources, assets, local files, in-memory
 * bitmaps and network URLs. The simple loaders build a Uri from a scheme and a path through the
 * private buildUri helpers and pass it to setImageURI. The network loader builds a controller
 * whose listener resizes the view's height to the image's aspect ratio once the image arrives. It
 * also builds a hierarchy with an optional placeholder, failure image, rounded corners and border,
 * then installs both on the view.
 */
package cn.selrizo.commonlibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import cn.selrizo.commonlibrary.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtil {

    /**
     * The resource id becomes the path of a res-scheme Uri, so id 123 becomes the path "123".
     */
    public static void loadResImage(SimpleDraweeView simpleDraweeView, @DrawableRes int mipmapResId) {
        simpleDraweeView.setImageURI(buildUri("res", mipmapResId));
    }

    /**
     * imgPath is used as the path of an asset-scheme Uri.
     */
    public static void loadAssertsImage(SimpleDraweeView simpleDraweeView, String imgPath) {
        simpleDraweeView.setImageURI(buildUri("asset", imgPath));
    }

    /**
     * imgPath becomes the path of a file-scheme Uri, so it should be an absolute file-system path.
     */
    public static void loadFileImage(SimpleDraweeView simpleDraweeView, String imgPath) {
        simpleDraweeView.setImageURI(buildUri("file", imgPath));
    }

    public static void loadFileImage(SimpleDraweeView simpleDraweeView, String sdImgFilePath, int imageWidth, int imgeHeight) {
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + sdImgFilePath))
                .setResizeOptions(new ResizeOptions(imageWidth, imgeHeight))//设置图片大小
                .build();
        controller.setImageRequest(imageRequest);
        // Passing the view's current controller lets Fresco reuse it rather than allocate a new
        // one for each load.
        controller.setOldController(simpleDraweeView.getController());
        simpleDraweeView.setController(controller.build());
    }

    public static void loadBitmap(Context context, SimpleDraweeView simpleDraweeView, Bitmap bitmap) {
        // insertImage stores the bitmap as a new entry in the device's media store and returns its
        // content Uri string, so every call adds another image there; the view then loads from
        // that Uri.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null));
        simpleDraweeView.setImageURI(uri);
    }

    public static void loadProportionNetImage(final Context context, final SimpleDraweeView simpleDraweeView, String picPath, final int viewWidth,
                                              @DrawableRes int placeholderDrawable, @DrawableRes int failureDrawable) {
        // Zero radius and zero border width mean the long overload builds no RoundingParams, so
        // the translucent color resource passed here is never resolved.
        loadProportionNetImage(context, simpleDraweeView, picPath, viewWidth, 0, 0, R.color.completely_translucent, placeholderDrawable, failureDrawable);
    }

    public static void loadProportionNetImage(final Context context, final SimpleDraweeView simpleDraweeView,
                                              String picPath, final int viewWidth, float roundingRadius, final float borderWidth, @ColorRes int borderWidthColor, @DrawableRes int placeholderDrawable, @DrawableRes int failureDrawable) {
        // The listener sizes the view only after the final image is set, so until then the view
        // keeps its existing layout size.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(picPath)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                        //根据图片的尺寸和View的宽度计算出View的高度，并设置给SimpleDraweeView
                        int width = imageInfo.getWidth();
                        int height = imageInfo.getHeight();
                        int resultWidth = viewWidth;
                        // The height keeps the image's aspect ratio at viewWidth, using integer
                        // division: viewWidth 300 and an 800×600 image give 300 × 600 / 800 = 225.
                        int resultHeight = resultWidth * height / width;
                        layoutParams.width = resultWidth;
                        layoutParams.height = resultHeight;
                        simpleDraweeView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                    }
                })
                .setOldController(simpleDraweeView.getController())
                .setAutoPlayAnimations(true)// 自动播放gif动画
                .build();

        // 创建GenericDraweeHierarchyBuilder构造器
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources());
        // A resource id of 0 means no placeholder or failure image; when set, both are stretched
        // with FIT_XY.
        if (placeholderDrawable != 0) {
            hierarchyBuilder.setPlaceholderImage(placeholderDrawable, ScalingUtils.ScaleType.FIT_XY);
        }
        if (failureDrawable != 0) {
            hierarchyBuilder.setFailureImage(failureDrawable, ScalingUtils.ScaleType.FIT_XY);
        }
        //设置圆角以及边框
        if (roundingRadius > 0 || borderWidth > 0) {
            RoundingParams roundingParams = new RoundingParams();
            if (roundingRadius > 0) {
                roundingParams.setCornersRadius(roundingRadius);
            }
            if (borderWidth > 0) {
                roundingParams.setBorder(ContextCompat.getColor(context, borderWidthColor), borderWidth);
            }
            hierarchyBuilder.setRoundingParams(roundingParams);
        }

        GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();

        // Both the hierarchy and the controller are replaced on every call, so placeholder,
        // rounding and border settings from an earlier call on the same view do not carry over.
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setController(controller);
    }

    /**
     * The resource id is turned into its decimal string form to serve as the Uri path.
     */
    private static Uri buildUri(String scheme, @DrawableRes int mipmapResId) {
        return buildUri(scheme, String.valueOf(mipmapResId));
    }

    private static Uri buildUri(String scheme, String imgPath) {
        return getUriBuilderByScheme(scheme)
                .path(imgPath).build();
    }

    /**
     * The builder carries only a scheme and no authority, so the path alone identifies the image.
     */
    private static Uri.Builder getUriBuilderByScheme(String scheme) {
        return new Uri.Builder()
                .scheme(scheme);
    }

}
