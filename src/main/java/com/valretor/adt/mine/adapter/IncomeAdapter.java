package com.valretor.adt.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.DateUtil;

import com.valretor.adt.R;
import com.valretor.adt.mine.response.UserRevenuesEntity;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;

/**
 * Revenue bills with load-more. The server returns them newest first, so getMaxTime reads the
 * first row and getMinTime the last one.
 */
public class IncomeAdapter extends LoadMoreBaseAdapter<UserRevenuesEntity> {

    public IncomeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_income;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    /**
     * createdTimestamp of the first (newest) row, or 0 when the list is empty.
     */
    public long getMaxTime() {
        return getDataSize() <= 0 ? 0L : mDatas.get(0).getCreatedTimestamp();
    }

    /**
     * createdTimestamp of the last (oldest) row, or 0 when the list is empty.
     */
    public long getMinTime() {
        return getDataSize() <= 0 ? 0L : mDatas.get(getDataSize() - 1).getCreatedTimestamp();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<UserRevenuesEntity> {

        TextView tvIncomeDesc;
        TextView tvIncomeTime;
        TextView tvIncome;

        public ViewHolder(View itemView) {
            super(itemView);
            tvIncomeDesc = (TextView) itemView.findViewById(R.id.tvIncomeDesc);
            tvIncomeTime = (TextView) itemView.findViewById(R.id.tvIncomeTime);
            tvIncome = (TextView) itemView.findViewById(R.id.tvIncome);
        }

        @Override
        public void bindData(int position, UserRevenuesEntity entity) {
            // Same type labels as the income summary on the Mine tab; an unknown code shows
            // "未知收入".
            Integer type = entity.getType();
            type = null == type ? 0 : type;
            String desc = "未知收入";
            if (1 == type) {
                desc = "运营商收入";
            } else if (2 == type) {
                desc = "采集收入";
            } else if (3 == type) {
                desc = "判读收入";
            } else if (4 == type) {
                desc = "分析收入";
            } else if (5 == type) {
                desc = "销售收入";
            } else if (6 == type) {
                desc = "总部收入";
            } else if (7 == type) {
                desc = "智源启迪收入";
            }
            tvIncomeDesc.setText(desc);

            Long createdTimestamp = entity.getCreatedTimestamp();
            tvIncomeTime.setText(null == createdTimestamp ? "" : DateUtil.dataFormat(DateUtil.EN_SECONDS_FORMAT, createdTimestamp));

            // Shown as in the detail screen: "+price", or "+00.00" when missing.
            String price = entity.getPrice();
            tvIncome.setText(TextUtils.isEmpty(price) ? "+00.00" : "+" + price);
        }

        @Override
        public void bindImg(int position, UserRevenuesEntity entity) {

        }

        @Override
        public void bindEvent(final int position, final UserRevenuesEntity entity) {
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
