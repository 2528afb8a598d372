/*
 * Supplies the order list rows for a load-more RecyclerView, where every row uses one layout and
 * one ViewHolder. The holder fills the text from an OrderEntity in bindData, picks the status logo
 * and time-label state in bindImg, and wires clicks in bindEvent. Clicks go to the adapter's
 * mOnItemOptListener with OPT_ITEM or OPT_RECEIPT, so one listener can tell a row tap from a
 * receipt tap. getMaxTime and getMinTime read the timestamps of the first and last loaded items,
 * which a caller can use as paging bounds.
 */
package com.valretor.adt.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.widget.statetextview.State10TextView;

import com.valretor.adt.R;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.order.response.OrderEntity;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;

public class OrderListPlusAdapter extends LoadMoreBaseAdapter<OrderEntity> {

    /**
     * Passed as the opt argument of onOpt: OPT_ITEM for a tap on the row, OPT_RECEIPT for a tap on
     * the receipt label.
     */
    public static final int OPT_ITEM = 0x00;
    public static final int OPT_RECEIPT = 0x01;

    public OrderListPlusAdapter(Context context) {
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
     * Returns the timestamp of the item at index 0, or 0 when nothing is loaded, so an empty list
     * is never indexed.
     */
    public Long getMaxTime(){
        return getDataSize() <= 0 ? 0 : mDatas.get(0).getOrderTimestamp();
    }

    /**
     * Returns the timestamp of the last item, at index getDataSize()-1, or 0 when the list is
     * empty.
     */
    public Long getMinTime(){
        return getDataSize() <= 0 ? 0 : mDatas.get(getDataSize()-1).getOrderTimestamp();
    }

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
        public void bindData(final int position, final OrderEntity orderEntity) {
            // Null fields are replaced by defaults before use: status 0, people count 0, an empty
            // order id and a "00:00:00" time.
            Integer status = orderEntity.getStatus();
            status = null == status ? 0 : status;

            Integer orderPeopleNum = orderEntity.getOrderPeopleNum();
            orderPeopleNum = null == orderPeopleNum ? 0 : orderPeopleNum;
            tvOrderPersonNumber.setText("(" + orderPeopleNum + ")");
            // A count of 0, including a missing one, hides the label instead of showing "(0)".
            tvOrderPersonNumber.setVisibility(orderPeopleNum > 0 ? View.VISIBLE : View.GONE);

            String orderId = orderEntity.getOrderId();
            orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
            tvOrderNo.setText("订单编号：" + orderId);

            String useTime = orderEntity.getUseTime();
            useTime = TextUtils.isEmpty(useTime) ? "00:00:00" : useTime;
            tvOrderTime.setText(useTime);

            String collectBirthday = orderEntity.getCollectBirthday();
            collectBirthday = TextUtils.isEmpty(collectBirthday) ? "" : collectBirthday;

            Integer collectGender = orderEntity.getCollectGender();
            collectGender = null == collectGender ? -1 : collectGender;

            // Gender 0 and 1 map to the two labels; -1 from a missing value, or any other number,
            // leaves sex empty.
            String sex = "";
            if(collectGender==0){
                sex = "男";
            }else if(1==collectGender){
                sex = "女";
            }

            String remark = "姓名：" + orderEntity.getCollectName() + ", 性别: " + sex + ", 出生日期：" + collectBirthday + ", 联系电话：" + orderEntity.getCollectPhone();
            // The extra details depend on user type: 0 adds school and class, 1 adds the company,
            // and 2 adds an occupation name. A null or any other type adds nothing.
            Integer collectUserType = orderEntity.getCollectUserType();
            if(null != collectUserType){
                if (collectUserType == 0){
                    remark += ", 个人身份: 学生";
                    remark += ", 就读学校：" + orderEntity.getCollectUserSchool() + ", 所在班级：" + orderEntity.getCollectUserClass();
                }else if(collectUserType == 1){
                    remark += ", 职业：" + orderEntity.getCollectCompany();
                }else if(collectUserType == 2){
                    Integer collectOccupation = orderEntity.getCollectOccupation();
                    if(null != collectOccupation && collectOccupation > 0){
                        // The index must lie between 1 and length-2. With a five-entry name table,
                        // values 1 to 3 are shown, while 0, 4 or anything larger add nothing.
                        if(collectOccupation < CollectionConstant.COLLECT_OCCUPATION_NAME.length-1){
                            remark += "， 其他：" + CollectionConstant.COLLECT_OCCUPATION_NAME[collectOccupation];
                        }
                    }
                }
            }
            tvCollectionInfo.setText(remark);

            // Both views are reset first because recycled holders keep the visibility set for
            // their previous row. Statuses 4, 14 and 23 then swap the time for the receipt label.
            tvOrderTime.setVisibility(View.VISIBLE);
            tvReceipt.setVisibility(View.GONE);
            if(status==4
                    || status==14
                    || status==23){
                tvReceipt.setVisibility(View.VISIBLE);
                tvOrderTime.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindImg(int position, final OrderEntity orderEntity) {
            Integer status = orderEntity.getStatus();
            status = null == status ? 0 : status;
            // The blue logo and the cleared label state stay as defaults when no branch matches,
            // as with the 0 used for a missing status. Branches are tested in order and the first
            // match wins: 30 gets blue, 13 and 22 get light blue, so yellow applies only to status
            // 3.
            ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_blue);
            tvOrderTime.clearState();

            // status code decides the logo colour and the time label state
            if(10 == status
                    || 30 == status
                    || 4 == status
                    || 14 == status
                    || 23 == status){
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_blue);
                tvOrderTime.showState1();
            }else if(11 == status
                    || 20 == status
                    || 30 == status){
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_green);
                tvOrderTime.showState2();
            }else if(12 == status
                    || 21 == status){
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_red);
                tvOrderTime.showState3();
            }else if(13 == status
                    || 22 == status
                    || 32 == status){
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_light_blue);
                tvOrderTime.showState4();
            }else if(3 == status
                    || 13 == status
                    || 22 == status){
                ivOrderStatusLogo.setImageResource(R.mipmap.icon_order_list_plus_status_yellow);
                tvOrderTime.showState5();
            }
        }

        @Override
        public void bindEvent(final int position, final OrderEntity orderEntity) {
            // Listeners are set again on each bind so that the captured entity and position belong
            // to the current row. The null check lets the adapter run without a listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null != mOnItemOptListener)
                        mOnItemOptListener.onOpt(view, orderEntity, OPT_ITEM, position);
                }
            });
            tvReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mOnItemOptListener)
                        mOnItemOptListener.onOpt(v, orderEntity, OPT_RECEIPT, position);
                }
            });
        }
    }
}
