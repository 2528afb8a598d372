/*
 * Lists OrderEntity search results in a RecyclerView with one extra footer row that uses a
 * no-more-data layout. getItemViewType picks the footer type through isPositionAtFooter, and that
 * same type chooses both the layout and the holder class, so those two choices must stay in step.
 * Order rows fill their text in bindData, their status colours in bindImg and their click handlers
 * in bindEvent. Clicks are reported through the inherited mOnItemOptListener as OPT_ITEM or
 * OPT_RECEIPT. getMaxTime and getMinTime read the timestamps of the first and last entries.
 */
package com.valretor.adt.collection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.base.BaseCommonAdapter;
import cn.selrizo.commonlibrary.widget.statetextview.State10TextView;

import com.valretor.adt.R;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.order.response.OrderEntity;

public class SearchOrderAdapter extends BaseCommonAdapter<OrderEntity> {
    /**
     * Operation codes passed to the listener: OPT_ITEM for a tap on the row, OPT_RECEIPT for a tap
     * on the receipt button.
     */
    public static final int OPT_ITEM    = 0;
    public static final int OPT_RECEIPT = 1;

    /**
     * onLayoutInflater and onCreateHolder treat any type other than TYPE_ITEM_NORMAL as the
     * footer.
     */
    private static final int TYPE_ITEM_NORMAL = 1;
    private static final int TYPE_ITEM_FOOTER = 2;

    public SearchOrderAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getFooterCount() {
        // Reports one footer row whatever the data size.
        return 1;
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return TYPE_ITEM_NORMAL == viewType ? R.layout.item_order_list_plus : R.layout.item_no_more_data;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionAtFooter(position) ? TYPE_ITEM_FOOTER : TYPE_ITEM_NORMAL;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View itemView) {
        return TYPE_ITEM_NORMAL == viewType ? new ViewHolder(itemView) : new FooterViewHoder(itemView);
    }

    public Long getMaxTime() {
        // Reads the first entry's timestamp, or 0 for an empty list. Nothing here sorts mDatas, so
        // the value is the largest only if the data arrives newest first.
        return getDataSize() <= 0 ? 0l : mDatas.get(0).getOrderTimestamp();
    }

    public Long getMinTime() {
        // Same as getMaxTime but for the last entry: with three orders it reads mDatas.get(2).
        return getDataSize() <= 0 ? 0l : mDatas.get(getDataSize() - 1).getOrderTimestamp();
    }

    /**
     * Holder for order rows. ButterKnife.bind in the constructor fills its fields through the
     * generated binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<OrderEntity> {
        @BindView(R.id.ivOrderStatusLogo)
        ImageView ivOrderStatusLogo;
        @BindView(R.id.tvOrderPersonNumber)
        TextView tvOrderPersonNumber;
        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvOrderTime)
        State10TextView tvOrderTime;
        @BindView(R.id.tvCollectionInfo)
        TextView tvCollectionInfo;
        @BindView(R.id.tvReceipt)
        TextView tvReceipt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position, final OrderEntity entity) {
            Integer status = entity.getStatus();
            // A null status is read as 0, which matches none of the receipt or colour cases below.
            status = status == null ? 0 : status;

            Integer orderPeopleNum = entity.getOrderPeopleNum();
            orderPeopleNum = orderPeopleNum == null ? 0 : orderPeopleNum;
            tvOrderPersonNumber.setText("(" + orderPeopleNum + ")");
            // A null or zero head count hides the label, while 3 shows as (3).
            tvOrderPersonNumber.setVisibility(orderPeopleNum > 0 ? View.VISIBLE : View.GONE);

            String orderId = entity.getOrderId();
            orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
            tvOrderNo.setText("订单编号：" + orderId);

            String time = entity.getUseTime();
            time = TextUtils.isEmpty(time) ? "00:00:00" : time;
            tvOrderTime.setText(time);

            //  姓名、出生日期、电话；学生追加学校、班级，其他类型追加职业或其他职业名称

            String birthday = entity.getCollectBirthday();
            birthday = TextUtils.isEmpty(birthday) ? "" : birthday;
            // Name and phone are joined as returned, so a null prints as the text null. Only the
            // birthday has an empty-string fallback.
            String collectionInfo = "姓名：" + entity.getCollectName() + ", 出生日期：" + birthday + ", 电话：" + entity.getCollectPhone();
            Integer type = entity.getCollectUserType();
            // Type 0 appends school and class, 1 appends the company under the occupation label,
            // and 2 appends a name from COLLECT_OCCUPATION_NAME. A null type or any other value
            // adds nothing.
            if(null != type) {
                if(type == 0) {
                    collectionInfo += ", 学校：" + entity.getCollectUserSchool() + ", 班级：" + entity.getCollectUserClass();
                } else if(type == 1) {
                    collectionInfo += ", 职业：" + entity.getCollectCompany();
                } else if(type == 2) {
                    Integer occupation = entity.getCollectOccupation();
                    // The index must be above 0 and below length - 1. With a table of 5 names,
                    // only indexes 1 to 3 are shown, and index 0 and the last entry never are.
                    if (occupation != null && occupation > 0 && occupation < CollectionConstant.COLLECT_OCCUPATION_NAME.length-1) {
                        collectionInfo += "， 其他：" + CollectionConstant.COLLECT_OCCUPATION_NAME[occupation];
                    }
                }
            }

            tvCollectionInfo.setText(collectionInfo);

            // Both views are reset first because RecyclerView reuses holders. Without this reset,
            // a row reused from a receipt status would keep its time hidden.
            tvOrderTime.setVisibility(View.VISIBLE);
            tvReceipt.setVisibility(View.GONE);

            //  这些状态下显示回执按钮
            if (4 == status
                    || 14 == status
                    || 23 == status) {
                // For statuses 4, 14 and 23, the receipt button takes the place of the order time.
                tvReceipt.setVisibility(View.VISIBLE);
                tvOrderTime.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindImg(int position, OrderEntity entity) {
            Integer status = entity.getStatus();
            status = status == null ? 0 : status;

            // The blue logo and cleared state stay for any status that matches no branch,
            // including a null status read as 0.
            ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_blue);
            tvOrderTime.clearState();

            // Branches are checked top to bottom and the first match wins. For example, 30 takes
            // this blue branch and 13 takes the light-blue one.
            if (10 == status
                    || 30 == status
                    || 4 == status
                    || 14 == status
                    || 23 == status) {
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_blue);
                tvOrderTime.showState1();
            } else if (11 == status
                    || 20 == status
                    || 30 == status) {
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_green);
                tvOrderTime.showState2();
            } else if (12 == status
                    || 21 == status) {
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_red);
                tvOrderTime.showState3();
            } else if (13 == status
                    || 22 == status
                    || 32 == status) {
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_light_blue);
                tvOrderTime.showState4();
            } else if (3 == status
                    || 13 == status
                    || 22 == status) {
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_yellow);
                tvOrderTime.showState5();

            }
        }

        @Override
        public void bindEvent(final int position, final OrderEntity entity) {
            // The listener is read at click time, so one set after binding still receives clicks.
            // The position reported is the one captured when the row was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, OPT_ITEM, position);
                    }
                }
            });

            // This handler is set on every row, but the button is only visible for statuses 4, 14
            // and 23.
            tvReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, OPT_RECEIPT, position);
                    }
                }
            });
        }
    }

    /**
     * Footer holder with nothing to bind. Its layout is item_no_more_data.
     */
    class FooterViewHoder extends RecyclerView.ViewHolder implements IViewHolder<OrderEntity> {

        public FooterViewHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, OrderEntity entity) {

        }

        @Override
        public void bindImg(int position, OrderEntity entity) {

        }

        @Override
        public void bindEvent(int position, OrderEntity entity) {

        }
    }
}
