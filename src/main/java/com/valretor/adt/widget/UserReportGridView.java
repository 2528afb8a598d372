/*
 * A grid of coloured text cells for a user report, one UserReportItemEntity per cell.
 * createItemView builds each cell's styled TextView with its colours and width, and bindData sets
 * its text. changeData later rewrites one cell's text by row and column without rebuilding
 * anything. Each cell also keeps its entity as a tag.
 */
package com.valretor.adt.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.BaseCustomGridView;

public class UserReportGridView extends BaseCustomGridView<UserReportGridView.UserReportItemEntity> {

    public UserReportGridView(Context context) {
        super(context);
    }

    public UserReportGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserReportGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(int i, int j, UserReportItemEntity data) {
        TextView tvContent = new TextView(mContext);
        tvContent.setGravity(Gravity.CENTER);
        // fg and bg are resource ids resolved here, so both must name existing resources before a
        // cell is created.
        tvContent.setTextColor(ContextCompat.getColor(mContext, data.fg));
        tvContent.setBackgroundResource(data.bg);
        tvContent.setTextSize(12f);
        tvContent.setPadding(0, ScreenUtil.dip2px(mContext, 5), 0, ScreenUtil.dip2px(mContext, 5));
        // Width rules: a positive wPx gives a fixed width converted with dip2px; otherwise column
        // 0 is fixed at 80 dp and every other column shares the remaining width by weight, with
        // weights of zero or below counted as 1. For example, weights 1 and 2 after the first
        // column split what remains of the row one third to two thirds.
        int wPx = data.wPx;
        if (wPx <= 0) {
            if (j != 0) {
                int weight = data.weight;
                if (weight <= 0) {
                    weight = 1;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = weight;
                tvContent.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(mContext, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
                tvContent.setLayoutParams(layoutParams);
            }
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(mContext, wPx), ViewGroup.LayoutParams.WRAP_CONTENT);
            tvContent.setLayoutParams(layoutParams);
        }
        tvContent.setTag(data);
        return tvContent;
    }

    @Override
    protected void bindData(int i, int j, View rootView, UserReportItemEntity data) {
        super.bindData(i, j, rootView, data);
        TextView tvContent = (TextView) rootView;
        tvContent.setText(data.msg);
    }

    public void changeData(int iCount, int jCount, String msg) {
        // Rows are the grid's direct children and cells are the children of each row; each row is
        // assumed to be a ViewGroup holding the TextViews from createItemView.
        final int childCount = getChildCount();
        // An out-of-range row or column returns without any change.
        if (iCount < 0 || iCount >= childCount) {
            return;
        }
        ViewGroup v = (ViewGroup) getChildAt(iCount);
        final int c = v.getChildCount();
        if (jCount < 0 || jCount >= c) {
            return;
        }
        TextView tvContent = (TextView) v.getChildAt(jCount);
        // Null or empty text clears the cell; the entity stored in the tag is not updated.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        tvContent.setText(msg);
    }

    public static class UserReportItemEntity {
        private int sign;
        /**
         * Used only for cells outside column 0 when wPx is not positive.
         */
        private int weight;
        private String msg;
        @DrawableRes
        private int bg;
        @ColorRes
        private int fg;
        private int wPx;

        public UserReportItemEntity() {
        }

        public UserReportItemEntity(int sign, int weight, String msg, @DrawableRes int bg, @ColorRes int fg) {
            // A wPx of -1 means no fixed width, so the weight and first-column rules apply.
            this(sign, weight, msg, bg, fg, -1);
        }

        public UserReportItemEntity(int sign, int weight, String msg, @DrawableRes int bg, @ColorRes int fg, int wPx) {
            this.sign = sign;
            this.weight = weight;
            this.msg = msg;
            this.bg = bg;
            this.fg = fg;
            this.wPx = wPx;
        }

        public int getwPx() {
            return wPx;
        }

        public void setwPx(int wPx) {
            this.wPx = wPx;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public int getFg() {
            return fg;
        }

        public void setFg(int fg) {
            this.fg = fg;
        }
    }
}
