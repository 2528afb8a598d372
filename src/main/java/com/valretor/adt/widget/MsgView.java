/*
 * A vertical list of notice entries, each inflated from view_item_main_msg and filled with a read
 * or unread status and the notice content.
 */
package com.valretor.adt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.valretor.adt.R;
import com.valretor.adt.notice.response.NoticeEntity;

public class MsgView extends BaseVerticalSimpleListView<NoticeEntity>{
    public MsgView(Context context) {
        super(context);
    }

    public MsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(NoticeEntity data, int index) {
        return View.inflate(mContext, R.layout.view_item_main_msg, null);
    }

    @Override
    protected void bindData(View view, NoticeEntity data, int index) {
        super.bindData(view, data, index);
        Boolean isRead = data.getRead();
        // A null read flag is treated as unread, both for the selected state and for the label.
        isRead = isRead == null ? false : isRead;
        TextView tvMsgStatus = (TextView) view.findViewById(R.id.tvMsgStatus);
        tvMsgStatus.setSelected(isRead);
        // The two labels mean read and unread.
        tvMsgStatus.setText(isRead ? "已读" : "未读");

        TextView tvMsgDesc = (TextView) view.findViewById(R.id.tvMsgDesc);
        // Appending "" turns any content into text; null content appears as the word null.
        tvMsgDesc.setText(data.getContent() + "");
    }
}
