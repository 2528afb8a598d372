/*
 * Gives BaseCommonAdapter one layout and one ViewHolder for every view type. The holder splits
 * each tile's work into bindData for the texts, bindImg for the image and bindEvent for the click
 * handler, each reading the same ReviewFinger. Value tiles reuse the image tile layout and simply
 * hide the image. The listener field is read when a tap happens, so setting it after binding still
 * takes effect.
 */
package com.valretor.adt.collection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrizo.commonlibrary.base.BaseCommonAdapter;

import com.bumptech.glide.Glide;
import com.valretor.adt.R;
import com.valretor.adt.collection.activity.ReviewCollectionActivity;

import java.util.List;

/**
 * Review grid of collected fingers. Type 0 tiles show the finger image (the local bitmap, else the
 * uploaded image URL) with the finger name; types 1 and 2 are the L.ADT and R.ADT tiles showing the
 * stored horn values. Taps go to the OnReviewItemListener.
 */
public class ReviewCollectionAdapter extends BaseCommonAdapter<ReviewCollectionActivity.ReviewFinger> {

    private OnReviewItemListener mListener;

    public ReviewCollectionAdapter(Context context) {
        super(context);
    }

    /**
     * The same layout serves every view type; value tiles hide the image instead of inflating
     * another layout.
     */
    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_review_collection;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    public void setListener(OnReviewItemListener listener) {
        mListener = listener;
    }

    /**
     * position is the adapter position, fingerPosition the tile's finger position (0 to 9), and
     * fingerList the adapter's current list.
     */
    public interface OnReviewItemListener {
        void onClickItem(View view, int position, int fingerPosition, ReviewCollectionActivity.ReviewFinger finger,
                         List<ReviewCollectionActivity.ReviewFinger> fingerList);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<ReviewCollectionActivity.ReviewFinger> {

        ImageView ivFinger;
        TextView tvFingerName;
        TextView tvFingerDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFinger = (ImageView) itemView.findViewById(R.id.ivFinger);
            tvFingerName = (TextView) itemView.findViewById(R.id.tvFingerName);
            tvFingerDesc = (TextView) itemView.findViewById(R.id.tvFingerDesc);
        }

        @Override
        public void bindData(int position, ReviewCollectionActivity.ReviewFinger finger) {
            // Only types 1 and 2 take the value branch; any other type shows the flag and whether
            // an image exists. For example, type 2 with an empty right value shows R.ADT and 未填写.
            int type = finger.getType();
            if (type == 1 || type == 2) {
                String value = type == 1 ? finger.getLeft() : finger.getRight();
                tvFingerName.setText(type == 1 ? "L.ADT" : "R.ADT");
                tvFingerDesc.setText(TextUtils.isEmpty(value) ? "未填写" : value);
            } else {
                String flag = finger.getFlag();
                tvFingerName.setText(TextUtils.isEmpty(flag) ? "" : flag);
                // Either a non-null bitmap or a non-empty URL is enough to show 已采集.
                boolean hasImage = finger.getBitmap() != null || !TextUtils.isEmpty(finger.getImageUrl());
                tvFingerDesc.setText(hasImage ? "已采集" : "未采集");
            }
        }

        @Override
        public void bindImg(int position, ReviewCollectionActivity.ReviewFinger finger) {
            // Any pending load for a recycled tile is dropped first so it cannot overwrite this one.
            Glide.clear(ivFinger);
            // Any type other than 0 hides the image, and a later type 0 bind makes it visible
            // again, which recycled holders need.
            if (finger.getType() != 0) {
                ivFinger.setVisibility(View.GONE);
                return;
            }
            ivFinger.setVisibility(View.VISIBLE);
            // The bitmap is drawn only when the finger is marked local; otherwise a non-empty URL
            // is loaded, so a local finger without a bitmap still falls back to its URL.
            if (finger.isLocal() && finger.getBitmap() != null) {
                ivFinger.setImageBitmap(finger.getBitmap());
            } else if (!TextUtils.isEmpty(finger.getImageUrl())) {
                Glide.with(itemView.getContext()).load(finger.getImageUrl()).into(ivFinger);
            } else {
                // Resource 0 clears the drawable, so a recycled tile does not keep the previous
                // finger's image.
                ivFinger.setImageResource(0);
            }
        }

        @Override
        public void bindEvent(final int position, final ReviewCollectionActivity.ReviewFinger finger) {
            // position and finger are captured at bind time, while the list passed is whatever
            // getDatas returns when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onClickItem(v, position, finger.getPosition(), finger, getDatas());
                    }
                }
            });
        }
    }
}
