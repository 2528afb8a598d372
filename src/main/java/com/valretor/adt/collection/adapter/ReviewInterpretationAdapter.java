/*
 * Fills the shared review tile from one InterpretationData. bindData writes the finger name and a
 * two-line description, bindImg loads the image URL with Glide, and bindEvent forwards taps
 * through mOnItemOptListener. Unlike ReviewCollectionAdapter, there is no listener setter or
 * type-dependent layout here; every item is drawn the same way.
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
import com.valretor.adt.collection.util.InterpretationDataUtil;

/**
 * Review grid of interpreted fingers: the finger image with its flag, texture and ridge counts
 * (LRC/RRC). It uses the same tile layout as ReviewCollectionAdapter. A tap reports operation 0 with
 * the adapter position.
 */
public class ReviewInterpretationAdapter extends BaseCommonAdapter<InterpretationDataUtil.InterpretationData> {

    public ReviewInterpretationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_review_collection;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<InterpretationDataUtil.InterpretationData> {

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
        public void bindData(int position, InterpretationDataUtil.InterpretationData data) {
            String finger = data.getFinger();
            tvFingerName.setText(TextUtils.isEmpty(finger) ? "" : finger);

            // The texture name falls back to the code; the second-level name is appended when set.
            String texture = data.getFcodeName();
            // Example: an empty name with code A1 gives A1; an empty name and empty code give 未判读;
            // a second-level name B then turns A1 into A1/B.
            if (TextUtils.isEmpty(texture)) {
                texture = TextUtils.isEmpty(data.getFcode()) ? "未判读" : data.getFcode();
            }
            if (!TextUtils.isEmpty(data.getSecondLevelCodeName())) {
                // The second-level name is appended even when the texture fell back to 未判读.
                texture += "/" + data.getSecondLevelCodeName();
            }
            // Missing ridge counts show as a dash: LRC 12 with an empty RRC gives "LRC/12  RRC/-"
            // on the second line.
            String lrc = TextUtils.isEmpty(data.getLrc()) ? "-" : data.getLrc();
            String rrc = TextUtils.isEmpty(data.getRrc()) ? "-" : data.getRrc();
            tvFingerDesc.setText(texture + "\nLRC/" + lrc + "  RRC/" + rrc);
        }

        @Override
        public void bindImg(int position, InterpretationDataUtil.InterpretationData data) {
            // Clearing first cancels any load still running for the item this recycled holder
            // showed before.
            Glide.clear(ivFinger);
            String url = data.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(itemView.getContext()).load(url).into(ivFinger);
            } else {
                // Resource 0 removes the drawable, so an item without a URL shows no image rather
                // than the previous one.
                ivFinger.setImageResource(0);
            }
        }

        @Override
        public void bindEvent(final int position, final InterpretationDataUtil.InterpretationData data) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemOptListener) {
                        // The tap carries operation 0, the bind-time position and the data
                        // captured when the tile was bound.
                        mOnItemOptListener.onOpt(v, data, 0, position);
                    }
                }
            });
        }
    }
}
