/*
 * Supplies the base adapter's hooks: item_receipt as the layout, a ViewHolder for each inflated
 * view, and holder methods that fill the four texts and attach the tap listener.
 */
package com.valretor.adt.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.commonlibrary.base.BaseCommonAdapter;
import cn.selrizo.commonlibrary.util.DateUtil;

import com.valretor.adt.R;
import com.valretor.adt.main.entity.ReceiptEntity;

/**
 * Dispatch (receipt) cards on the home tab, one per order kind: title, total count, newly added
 * count and the time of the last dispatch. Tapping a card reports it with operation 0.
 */
public class ReceiptAdapter extends BaseCommonAdapter<ReceiptEntity> {

    public ReceiptAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_receipt;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    /**
     * Finds its four text views once when it is built, so each later bind reuses them instead of
     * searching the item's views again.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<ReceiptEntity> {

        TextView tvReceiptTitle;
        TextView tvReceiptTotalCount;
        TextView tvReceiptNewAddCount;
        TextView tvReceiptLastTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvReceiptTitle = (TextView) itemView.findViewById(R.id.tvReceiptTitle);
            tvReceiptTotalCount = (TextView) itemView.findViewById(R.id.tvReceiptTotalCount);
            tvReceiptNewAddCount = (TextView) itemView.findViewById(R.id.tvReceiptNewAddCount);
            tvReceiptLastTime = (TextView) itemView.findViewById(R.id.tvReceiptLastTime);
        }

        @Override
        public void bindData(int position, ReceiptEntity entity) {
            // A null title and an empty title both show as blank text.
            String title = entity.getTitle();
            tvReceiptTitle.setText(TextUtils.isEmpty(title) ? "" : title);

            // Null counts show as 0.
            Integer totalCount = entity.getTotalCount();
            // A total of 12 shows 总数：12. The Integer is tested for null before it is used, so a
            // missing count prints 0 and never throws while unboxing.
            tvReceiptTotalCount.setText("总数：" + (null == totalCount ? 0 : totalCount));

            Integer newAddCount = entity.getNewAddCount();
            tvReceiptNewAddCount.setText("新增：" + (null == newAddCount ? 0 : newAddCount));

            // A missing or non-positive time means nothing has been dispatched yet.
            Long lastTime = entity.getLastTime();
            // The null test must come first, because the <= comparison unboxes lastTime and would
            // throw on null. A time of 0 also shows 最近派单：无.
            if (null == lastTime || lastTime <= 0) {
                tvReceiptLastTime.setText("最近派单：无");
            } else {
                tvReceiptLastTime.setText("最近派单：" + DateUtil.dataFormat(DateUtil.EN_POINTMINUTES_FORMAT, lastTime));
            }
        }

        /**
         * These cards show no images, so there is nothing to load.
         */
        @Override
        public void bindImg(int position, ReceiptEntity entity) {

        }

        @Override
        public void bindEvent(final int position, final ReceiptEntity entity) {
            // The position and entity are captured when the row is bound, so a tap reports the row
            // as it was at binding time. With no listener set, a tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });
        }
    }
}
