/*
 * Shows a list of EnterEntity items in a RecyclerView, each inflated from view_default_enter with
 * an icon, a main title and a secondary title. onBindViewHolder hands each entity to the holder,
 * which applies the adapter-wide size settings, sets the texts, loads the image from the URL or
 * else from the drawable id, and attaches a click listener that forwards to the optional callback.
 * The setters store shared size, shape and text-size state that every holder reads on its next
 * bind; some call notifyDataSetChanged themselves, while setIsCircle and both setIconSize
 * overloads do not, so their values apply only on a later rebind.
 */
package cn.selrizo.commonlibrary.widget.viewenter.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.R2;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class EnterAdapter extends RecyclerView.Adapter {
    /**
     * Created empty in the constructor and only cleared and refilled by replaceData, so the same
     * list instance is kept for the adapter's lifetime.
     */
    private List<EnterEntity> mEntities;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean mIsCircle;
    /**
     * Side of a square icon in pixels; 0 keeps the size from the layout.
     */
    private float mIconSize;
    /**
     * Used only when both height and width are nonzero, and applied after mIconSize, so this pair
     * wins when both are set.
     */
    private float mIconHeight;
    private float mIconWidth;
    private OnClickCallback mCallback;
    private float mSecondaryTextSize;
    /**
     * Item size in pixels, applied only when both width and height are nonzero.
     */
    private int mWidth;
    private int mHeight;

    public EnterAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mEntities = new ArrayList<>();
        mIsCircle = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.view_default_enter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ((ViewHolder) viewholder).bindData(mEntities.get(position));
        ((ViewHolder) viewholder).registerListener(mEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.cmSimpleDraweeView)
        SimpleDraweeView cmSimpleDraweeView;
        @BindView(R2.id.cmTvMainTitle)
        TextView cmTvMainTitle;
        @BindView(R2.id.cmTvSecondary)
        TextView cmTvSecondary;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields through the binding class, which throws if one of
            // the ids is missing from the inflated layout.
            ButterKnife.bind(this, view);
        }

        public void bindData(final EnterEntity entity) {
            // New LayoutParams are built on each bind; when either dimension is 0 this is skipped
            // and the item keeps the size from its layout.
            if (mWidth != 0 && mHeight != 0) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = mWidth;
                layoutParams.height = mHeight;
                itemView.setLayoutParams(layoutParams);
            }

            if (mIconSize != 0) {
                // The cast truncates, so mIconSize 48.6f gives an icon of 48 by 48 pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) mIconSize, (int) mIconSize);
                cmSimpleDraweeView.setLayoutParams(layoutParams);
            }

            // Checked after mIconSize, so a width and height pair replaces the square size.
            if (mIconWidth != 0 && mIconHeight != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) mIconWidth, (int) mIconHeight);
                cmSimpleDraweeView.setLayoutParams(layoutParams);
            }

            if (!TextUtils.isEmpty(entity.title)) {
                cmTvMainTitle.setText(entity.title);
            } else {
                // Set explicitly because holders are recycled and would otherwise keep the
                // previous item's title.
                cmTvMainTitle.setText("");
            }

            if (mSecondaryTextSize != 0) {
                cmTvSecondary.setTextSize(mSecondaryTextSize);
            }
            // Hidden again on each bind, so a recycled holder does not show an earlier secondary
            // title; INVISIBLE still keeps its space in the layout.
            cmTvSecondary.setVisibility(View.INVISIBLE);

            if (!TextUtils.isEmpty(entity.secondaryTitle)) {
                cmTvSecondary.setText(entity.secondaryTitle);
                cmTvSecondary.setVisibility(View.VISIBLE);
            }

            // A URL takes precedence, and imgId then serves as placeholder and as the fallback
            // when the load fails.
            if (!TextUtils.isEmpty(entity.imgUrl)) {
                loadNetImg(entity.imgId, entity.imgUrl);
            } else {
                loadLocalImg(entity.imgId);
            }
        }

        public void registerListener(final EnterEntity entity) {
            // A new listener is set on each bind so a click reports the entity now shown;
            // mCallback is read at click time, so setCallback takes effect without a rebind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallback != null) {
                        mCallback.onClick(view, entity);
                    }
                }
            });
        }


        private void loadNetImg(@DrawableRes final int imgId, final String path) {
            if (!TextUtils.isEmpty(path)) {
                // Passing the old controller lets Fresco reuse it when the holder is rebound, and
                // animated images start playing on their own.
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(path)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                super.onFailure(id, throwable);
                                // On failure the drawable resource is loaded instead, if imgId is
                                // nonzero.
                                loadLocalImg(imgId);
                            }
                        })
                        .setOldController(cmSimpleDraweeView.getController())
                        .setAutoPlayAnimations(true)
                        .build();
                // The hierarchy is rebuilt before the controller is attached, so the placeholder,
                // failure image and rounding apply to this load.
                handlerCircle(imgId);
                cmSimpleDraweeView.setController(draweeController);
            }
        }

        private void loadLocalImg(@DrawableRes int imgId) {
            // Nothing is loaded when imgId is 0.
            if (imgId != 0) {
                handlerCircle(imgId);
                FrescoUtil.loadResImage(cmSimpleDraweeView, imgId);
            }
        }

        /**
         * Builds a new hierarchy on each load: images are stretched with FIT_XY, imgId is both
         * placeholder and failure image when nonzero, and the image is cropped to a circle when
         * mIsCircle is set.
         */
        private void handlerCircle(@DrawableRes int imgId) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            if (imgId != 0) {
                builder.setPlaceholderImage(imgId);
                builder.setFailureImage(imgId);
            }
            if (mIsCircle) {
                RoundingParams roundingParams = RoundingParams.asCircle();
                builder.setRoundingParams(roundingParams);
            }
            GenericDraweeHierarchy hierarchy = builder.build();
            cmSimpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen; null just empties the adapter.
     */
    public void replaceData(List<EnterEntity> entities) {
        mEntities.clear();
        if (entities != null) {
            mEntities.addAll(entities);
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        // getDataSize cannot be negative, so this is true only for an empty list.
        return getDataSize() <= 0;
    }

    public int getDataSize() {
        return mEntities.size();
    }

    public void setIsCircle(boolean iscircle) {
        mIsCircle = iscircle;
    }

    public void setIconSize(float iconSize) {
        mIconSize = iconSize;
    }

    public void setIconSize(float iconWidth, float iconHeight) {
        mIconWidth = iconWidth;
        mIconHeight = iconHeight;
    }

    /**
     * 设置Item的大小
     */
    public void setEnterItemSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        notifyDataSetChanged();
    }

    /**
     * Finds the first item whose sign equals entity.sign and copies all of entity's fields into
     * it, keeping the list's own object; with repeated signs only the first is updated, with no
     * match nothing changes, and entity must not be null when the list has items.
     */
    public void setItem(EnterEntity entity) {
        for (EnterEntity tempEnterEntity : mEntities) {
            if (entity.sign == tempEnterEntity.sign) {
                EnterEntity.copy(entity, tempEnterEntity);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Same first-match lookup by sign as setItem, changing only the title.
     */
    public void setTitle(int sign, String title) {
        for (EnterEntity tempEnterEntity : mEntities) {
            if (sign == tempEnterEntity.sign) {
                tempEnterEntity.title = title;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The value goes to TextView.setTextSize, which reads it in scaled pixels; 0 keeps the size
     * from the layout.
     */
    public void setSecondaryTextSize(float size) {
        mSecondaryTextSize = size;
        notifyDataSetChanged();
    }

    /**
     * Same first-match lookup by sign as setItem, changing only the secondary title.
     */
    public void setSecondaryTitle(int sign, String secondaryItem) {
        for (EnterEntity tempEnterEntity : mEntities) {
            if (sign == tempEnterEntity.sign) {
                tempEnterEntity.secondaryTitle = secondaryItem;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setCallback(OnClickCallback callback) {
        mCallback = callback;
    }

    /**
     * Receives the clicked item view and the entity bound to it.
     */
    public interface OnClickCallback {
        void onClick(View view, EnterEntity enterEntity);
    }
}
