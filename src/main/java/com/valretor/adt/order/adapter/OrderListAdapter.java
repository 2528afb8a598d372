/*
 * Turns each OrderEntity into a row that shows the person count, the order number with its status
 * name, the use time and a one-line summary of the collected person, and reports row taps to the
 * item listener. LoadMoreBaseAdapter keeps the list in mDatas and drives the ViewHolder through
 * bindData, bindImg and bindEvent. The two time accessors give the timestamp bounds of the loaded
 * list.
 */
package com.valretor.adt.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretor.adt.R;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.util.OrderStatusUtil;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;

/**
 * Order rows with load-more, drawn with the item_order_list_plus row. Index 0 is the newest order
 * and the last item the oldest, which getMaxTime and getMinTime rely on. The receipt label is not
 * offered here; a row tap reports OPT_ITEM.
 */
public class OrderListAdapter extends LoadMoreBaseAdapter<OrderEntity> {

    /**
     * Opt code passed as the third argument of onOpt for a whole-row tap; it is the only code this
     * adapter sends.
     */
    public static final int OPT_ITEM = 0x00;

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_order_list_plus;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    /**
     * Timestamp of the first item, or 0 when the list is empty.
     */
    public Long getMaxTime() {
        // For orders stamped 300, 200 and 100 in list order, getMaxTime gives 300 and getMinTime
        // gives 100.
        return getDataSize() <= 0 ? 0L : mDatas.get(0).getOrderTimestamp();
    }

    /**
     * Timestamp of the last item, or 0 when the list is empty.
     */
    public Long getMinTime() {
        // getDataSize() - 1 is the last index; the size check keeps an empty list from reading
        // index -1.
        return getDataSize() <= 0 ? 0L : mDatas.get(getDataSize() - 1).getOrderTimestamp();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<OrderEntity> {

        ImageView ivOrderStatusLogo;
        TextView tvOrderPersonNumber;
        TextView tvOrderNo;
        TextView tvOrderTime;
        TextView tvCollectionInfo;
        TextView tvReceipt;

        public ViewHolder(View itemView) {
            super(itemView);
            ivOrderStatusLogo = (ImageView) itemView.findViewById(R.id.ivOrderStatusLogo);
            tvOrderPersonNumber = (TextView) itemView.findViewById(R.id.tvOrderPersonNumber);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tvOrderNo);
            tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
            tvCollectionInfo = (TextView) itemView.findViewById(R.id.tvCollectionInfo);
            tvReceipt = (TextView) itemView.findViewById(R.id.tvReceipt);
        }

        @Override
        public void bindData(int position, OrderEntity entity) {
            Integer orderPeopleNum = entity.getOrderPeopleNum();
            // A null count becomes 0 and hides the label; a count of 3 shows "(3)".
            orderPeopleNum = null == orderPeopleNum ? 0 : orderPeopleNum;
            tvOrderPersonNumber.setText("(" + orderPeopleNum + ")");
            tvOrderPersonNumber.setVisibility(orderPeopleNum > 0 ? View.VISIBLE : View.GONE);

            String orderId = entity.getOrderId();
            // A null or empty id leaves just the prefix, so the label text is still set.
            orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
            // getStatusName unboxes its argument, so a null status shows no name.
            Integer status = entity.getStatus();
            tvOrderNo.setText("订单编号：" + orderId + (null == status ? "" : "  " + OrderStatusUtil.getStatusName(status)));

            String useTime = entity.getUseTime();
            // Without a use time the row shows a zero clock instead of a blank view.
            tvOrderTime.setText(TextUtils.isEmpty(useTime) ? "00:00:00" : useTime);

            String birthday = entity.getCollectBirthday();
            // Only the birthday gets an empty fallback; the name and phone are appended as
            // returned.
            birthday = TextUtils.isEmpty(birthday) ? "" : birthday;
            String info = "姓名：" + entity.getCollectName() + ", 出生日期：" + birthday + ", 电话：" + entity.getCollectPhone();
            // Type 0 adds school and class, 1 the company, 2 the occupation name.
            Integer type = entity.getCollectUserType();
            // A null type, or any value other than 0, 1 or 2, leaves the summary at name, birthday
            // and phone.
            if (null != type) {
                if (type == 0) {
                    info += ", 学校：" + entity.getCollectUserSchool() + ", 班级：" + entity.getCollectUserClass();
                } else if (type == 1) {
                    info += ", 职业：" + entity.getCollectCompany();
                } else if (type == 2) {
                    Integer occupation = entity.getCollectOccupation();
                    // The bounds check keeps a bad index from throwing: with a table of n names,
                    // only indexes 0 to n-1 add a name, and anything else adds nothing.
                    if (null != occupation && occupation >= 0 && occupation < CollectionConstant.COLLECT_OCCUPATION_NAME.length) {
                        info += ", 其他：" + CollectionConstant.COLLECT_OCCUPATION_NAME[occupation];
                    }
                }
            }
            tvCollectionInfo.setText(info);

            // This is set on every bind because row holders are reused, so no earlier state can
            // leak into another row.
            tvReceipt.setVisibility(View.GONE);
        }

        @Override
        public void bindImg(int position, OrderEntity entity) {
            // Every row gets the same blue icon, whatever the order's status.
            ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_blue);
        }

        @Override
        public void bindEvent(final int position, final OrderEntity entity) {
            // The listener is read at tap time, so one set after binding still gets the event; the
            // position is the one captured when the row was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, OPT_ITEM, position);
                    }
                }
            });
        }
    }
}
