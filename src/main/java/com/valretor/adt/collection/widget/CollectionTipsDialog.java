/*
 * Tips dialog whose center area shows an icon and a message, inflated from a layout in
 * customCenterView. The icon and message fields are set only there, so setTipsFlag and setTipsMsg
 * work only after customCenterView has run. Both side margins are 80 passed through
 * ScreenUtil.dip2px.
 */
package com.valretor.adt.collection.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.CustomTipsDialog;

import com.valretor.adt.R;

public class CollectionTipsDialog extends CustomTipsDialog {

    private ImageView ivTipsFlag;

    private TextView tvTipsMsg;

    public CollectionTipsDialog(@NonNull Context context) {
        super(context);
    }

    public CollectionTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected View customCenterView() {
        View collectionTipsView = View.inflate(mContext, R.layout.view_collection_center_dialog, null);

        ivTipsFlag = collectionTipsView.findViewById(R.id.ivTipsFlag);
        tvTipsMsg = collectionTipsView.findViewById(R.id.tvTipsMsg);

        return collectionTipsView;
    }

    @Override
    protected int centerMarginLeft() {
        return ScreenUtil.dip2px(mContext, 80);
    }

    @Override
    protected int centerMarginRight() {
        return ScreenUtil.dip2px(mContext, 80);
    }

    public void setTipsFlag(@DrawableRes int ivTipsFlag) {
         this.ivTipsFlag.setImageResource(ivTipsFlag);
    }

    public void setTipsMsg(@NonNull String tvMsg) {
        // A null or empty message is turned into "", so the label is cleared rather than given
        // null.
        tvMsg = TextUtils.isEmpty(tvMsg) ? "" : tvMsg;

        tvTipsMsg.setText(tvMsg);
    }
}
