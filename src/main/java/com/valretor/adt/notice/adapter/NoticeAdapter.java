package com.valretor.adt.notice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.DateUtil;

import com.valretor.adt.R;
import com.valretor.adt.notice.response.NoticeEntity;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;

/**
 * Notice center rows: read state, content and time. Pages arrive newest first, so getMaxTime reads
 * the first row and getMinTime the last one.
 */
public class NoticeAdapter extends LoadMoreBaseAdapter<NoticeEntity> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_notice;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    /**
     * Time of the first (newest) notice, or 0 when the list is empty.
     */
    public Long getMaxTime() {
        return getDataSize() <= 0 ? 0L : mDatas.get(0).getCreatedTimestamp();
    }

    /**
     * Time of the last (oldest) notice, or 0 when the list is empty.
     */
    public Long getMinTime() {
        return getDataSize() <= 0 ? 0L : mDatas.get(getDataSize() - 1).getCreatedTimestamp();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<NoticeEntity> {

        TextView tvNoticeStatus;
        TextView tvNoticeContent;
        TextView tvNoticeTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNoticeStatus = (TextView) itemView.findViewById(R.id.tvNoticeStatus);
            tvNoticeContent = (TextView) itemView.findViewById(R.id.tvNoticeContent);
            tvNoticeTime = (TextView) itemView.findViewById(R.id.tvNoticeTime);
        }

        @Override
        public void bindData(int position, NoticeEntity entity) {
            // A null read flag counts as unread, as on the home tab.
            Boolean isRead = entity.getRead();
            isRead = null == isRead ? false : isRead;
            tvNoticeStatus.setText(isRead ? "已读" : "未读");
            tvNoticeStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), isRead ? R.color.gray_9 : R.color.red_f44));

            String content = entity.getContent();
            tvNoticeContent.setText(null == content ? "" : content);

            Long time = entity.getCreatedTimestamp();
            tvNoticeTime.setText(null == time ? "" : DateUtil.dataFormat(DateUtil.EN_MINUTES_FORMAT, time));
        }

        @Override
        public void bindImg(int position, NoticeEntity entity) {

        }

        @Override
        public void bindEvent(final int position, final NoticeEntity entity) {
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
