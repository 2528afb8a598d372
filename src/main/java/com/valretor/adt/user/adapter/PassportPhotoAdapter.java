/*
 * Shows a list of image location strings, one SimpleDraweeView per row. The adapter inflates
 * item_passport_photo for every view type and wraps it in ViewHolder, whose constructor binds the
 * image view. For each row, bindImg loads the string and bindData does nothing. bindEvent makes a
 * tap on the whole row report the entity and position to mOnItemOptListener.
 */
package com.valretor.adt.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.base.BaseCommonAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;

public class PassportPhotoAdapter extends BaseCommonAdapter<String> {


    public PassportPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_passport_photo;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<String>{

        @BindView(R.id.simpleDraweeView) SimpleDraweeView simpleDraweeView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindImg(int position, String entity) {
            // The string is parsed as a URI, and Fresco loads it into the view.
            simpleDraweeView.setImageURI(entity);
        }

        @Override
        public void bindData(int position, String entity) {

        }

        @Override
        public void bindEvent(int position, final String entity) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (mOnItemOptListener != null){
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });
        }
    }
}
