/*
 * Tips dialog whose center area holds an icon, a main message and an optional second message,
 * inflated in customCenterView. That method is the only place the three view fields are set, so
 * every setter needs it to have run first. setSecondTips shows the second line with its text when
 * text is given and hides it otherwise. Both side margins are 80 passed through ScreenUtil.dip2px.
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

public class InterpretationTipsDialog extends CustomTipsDialog {

    private ImageView ivTipsFlag;

    private TextView tvTipsMsg;
    private TextView tvSecondTipsMsg;

    public InterpretationTipsDialog(@NonNull Context context) {
        super(context);
    }

    public InterpretationTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected View customCenterView() {
        View interpretationTipsView = View.inflate(mContext, R.layout.view_interpretation_center_dialog, null);

        ivTipsFlag = interpretationTipsView.findViewById(R.id.ivTipsFlag);
        tvTipsMsg = interpretationTipsView.findViewById(R.id.tvTipsMsg);
        tvSecondTipsMsg = interpretationTipsView.findViewById(R.id.tvSecondTipsMsg);

        return interpretationTipsView;
    }

    @Override
    protected int centerMarginLeft() {
        return ScreenUtil.dip2px(mContext, 80);
    }

    @Override
    protected int centerMarginRight() {
        return ScreenUtil.dip2px(mContext, 80);
    }

    public void openSecondTips() {
        tvSecondTipsMsg.setVisibility(View.VISIBLE);
    }

    public void closeSecondTips() {
        // GONE removes the line from the layout so it takes no space, unlike INVISIBLE.
        tvSecondTipsMsg.setVisibility(View.GONE);
    }

    public void setSecondTips(@NonNull String tips_msg) {
        // An empty or null message only hides the line; its previous text stays set but is not
        // visible.
        if (TextUtils.isEmpty(tips_msg)) {
            closeSecondTips();
        } else {
            openSecondTips();

            tvSecondTipsMsg.setText(tips_msg);
        }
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
