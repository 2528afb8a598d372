/*
 * A RecyclerView adapter for a load-more list of orders. Each row inflates item_my_order, and its
 * ViewHolder binds views with ButterKnife, then fills them from an OrderEntity: order id, name,
 * birthday, phone, at most one of the school, company or occupation rows chosen by
 * collectUserType, used time and status name. Every click in a row, on a sub-item or on the row
 * itself, goes to mOnItemOptListener with the same entity, operation 0 and position. getMaxTime
 * and getMinTime read the order timestamps of the first and last loaded items.
 */
package com.valretor.adt.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.util.OrderStatusUtil;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;

public class MyOrderAdapter extends LoadMoreBaseAdapter<OrderEntity> {

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_my_order;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View itemView) {
        // Every view type gets the same holder, since onLayoutInflater returns one layout for all
        // types.
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<OrderEntity> {

        @BindView(R.id.viewOrderNo)
        DefaultItemView viewOrderNo;
        @BindView(R.id.viewName)
        DefaultItemView viewName;
        @BindView(R.id.viewBirthday)
        DefaultItemView viewBirthday;
        @BindView(R.id.viewPhone)
        DefaultItemView viewPhone;
        @BindView(R.id.viewSchool)
        DefaultItemView viewSchool;
        @BindView(R.id.viewCompany)
        DefaultItemView viewCompany;
        @BindView(R.id.viewOther)
        DefaultItemView viewOther;
        @BindView(R.id.tvTotalTime)
        TextView tvTotalTime;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from this row's view through the generated binding class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position, OrderEntity entity) {
            //订单
            String orderID = entity.getOrderId();
            // A null or empty id is shown as a blank.
            if (TextUtils.isEmpty(orderID)) {
                orderID = "";
            }
            viewOrderNo.setDefaultCenterText(orderID);

            // Concatenating with "" turns a null name into the text "null", whereas a null order
            // id or birthday is blanked.
            viewName.setDefaultCenterText("" + entity.getCollectName());

            String collectBirthday = entity.getCollectBirthday();
            if (TextUtils.isEmpty(collectBirthday)) {
                collectBirthday = "";
            }
            viewBirthday.setDefaultCenterText(collectBirthday);

            viewPhone.setDefaultCenterText("" + entity.getCollectPhone());

            //人员选择 0学校 1企业 2其他
            Integer collectUserType = entity.getCollectUserType();

            // All three optional rows are hidden first because holders are reused, so a row that
            // showed a school for an earlier order would otherwise keep it.
            viewSchool.setVisibility(View.GONE);
            viewCompany.setVisibility(View.GONE);
            viewOther.setVisibility(View.GONE);

            // A null type leaves all three rows hidden; the == comparisons unbox the Integer only
            // after this null check.
            if (null != collectUserType) {
                if (collectUserType == 0) {
                    viewSchool.setVisibility(View.VISIBLE);
                    viewSchool.setDefaultCenterText("" + entity.getCollectUserSchool());
                } else if (collectUserType == 1) {
                    viewCompany.setVisibility(View.VISIBLE);
                    viewCompany.setDefaultCenterText("" + entity.getCollectCompany());
                } else if (collectUserType == 2) {
                    //职业
                    Integer occupation = entity.getCollectOccupation();
                    // Only indexes 0 up to length minus 2 are shown; with a 5-entry name table,
                    // occupations 0 to 3 appear, while 4, negatives and null leave the row hidden.
                    if (null != occupation && occupation >= 0 && occupation < CollectionConstant.COLLECT_OCCUPATION_NAME.length - 1) {
                        viewOther.setVisibility(View.VISIBLE);
                        viewOther.setDefaultCenterText(CollectionConstant.COLLECT_OCCUPATION_NAME[occupation]);
                    }
                }
            }

            //时间
            String useTime = entity.getUseTime();
            if (TextUtils.isEmpty(useTime)) {
                // An empty or null used time is shown as zero hours, minutes and seconds.
                useTime = "00:00:00";
            }
            tvTotalTime.setText(useTime);

            Integer status = entity.getStatus();

            // The status Integer, possibly null, is passed to OrderStatusUtil unchanged to pick
            // the label.
            tvStatus.setText(OrderStatusUtil.getStatusName(status));
        }

        @Override
        public void bindImg(int position, OrderEntity entity) {

        }

        @Override
        public void bindEvent(int position, OrderEntity entity) {
            // New listeners are set on every bind so that they capture this row's entity and
            // position, replacing those left from the holder's previous use; each reports
            // operation 0, so the receiver can tell sub-items apart only by the view passed in.
            viewOrderNo.setClickItemListener(new DefaultItemView.onClickItemListener() {
                @Override
                protected void allClicked(View v) {
                    super.allClicked(v);
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });

            viewName.setClickItemListener(new DefaultItemView.onClickItemListener() {
                @Override
                protected void allClicked(View v) {
                    super.allClicked(v);
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });

            viewBirthday.setClickItemListener(new DefaultItemView.onClickItemListener() {
                @Override
                protected void allClicked(View v) {
                    super.allClicked(v);
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });

            viewPhone.setClickItemListener(new DefaultItemView.onClickItemListener() {
                @Override
                protected void allClicked(View v) {
                    super.allClicked(v);
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });

            viewSchool.setClickItemListener(new DefaultItemView.onClickItemListener() {
                @Override
                protected void allClicked(View v) {
                    super.allClicked(v);
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });

            viewCompany.setClickItemListener(new DefaultItemView.onClickItemListener() {
                @Override
                protected void allClicked(View v) {
                    super.allClicked(v);
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });

            viewOther.setClickItemListener(new DefaultItemView.onClickItemListener() {
                @Override
                protected void allClicked(View v) {
                    super.allClicked(v);
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, 0, position);
                    }
                }
            });

            // Clicks outside the sub-items go through the row's own listener with the same
            // arguments.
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

    public long getMaxTime() {
        // Takes the first loaded item's timestamp without scanning the list, so list order decides
        // the result; an empty list gives 0.
        return getDataSize() <= 0 ? 0L : mDatas.get(0).getOrderTimestamp();
    }

    public long getMinTime() {
        // Takes the last item, at index size minus 1; with three items that is index 2, and an
        // empty list gives 0.
        return getDataSize() <= 0 ? 0L : mDatas.get(getDataSize() - 1).getOrderTimestamp();
    }
}
