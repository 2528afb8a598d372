/*
 * Shows a vertical list of analysis sections, each with a title, a body, a tip heading and tip
 * text, taken from FenXiEntity holders. Every constructor chains to the three-argument one, which
 * sets the side padding. createItemView gives each row its spacing and bindData fills the four
 * texts.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.valretor.adt.R;

public class FenxiView extends BaseVerticalSimpleListView<FenxiView.FenXiEntity> {

    public FenxiView(Context context) {
        this(context, null);
    }

    public FenxiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FenxiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applies 20dp of left and right padding to the whole list, so each constructor path gets
        // the same inset.
        int margin = ScreenUtil.dip2px(mContext, 20F);
        setPadding(margin, 0, margin, 0);
    }

    @Override
    protected View createItemView(FenXiEntity data, int position) {
        // With no parent given, getLayoutParams is normally null and fresh MATCH_PARENT by
        // WRAP_CONTENT params are built. Params that do exist are cast to LinearLayout params.
        View view = View.inflate(mContext, R.layout.item_fenxi_view, null);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = null;
        if (lp == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = (LinearLayout.LayoutParams) lp;
        }
        // Every item except the first gets a 20dp top margin, so items are spaced apart without a
        // leading gap above the list.
        if (position != 0) {
            layoutParams.topMargin = ScreenUtil.dip2px(mContext, 20F);
        }
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    protected void bindData(View view, FenXiEntity data, int position) {
        super.bindData(view, data, position);
        TextView tvFenXiTitle = view.findViewById(R.id.tvFenXiTitle);
        TextView tvFenXiContent = view.findViewById(R.id.tvFenXiContent);
        TextView tvFenXiTip = view.findViewById(R.id.tvFenXiTip);
        TextView tvFenXiTipContent = view.findViewById(R.id.tvFenXiTipContent);
        // Appending an empty string turns a null value into the text null rather than passing null
        // to setText.
        tvFenXiTitle.setText(data.title + "");
        tvFenXiContent.setText(data.getContent() + "");
        // A null or empty tip title falls back to the default bracketed heading.
        tvFenXiTip.setText(TextUtils.isEmpty(data.tipTitle) ? "【温馨提示】" : data.tipTitle);
        tvFenXiTipContent.setText(data.getTipContent() + "");
    }

    /**
     * Mutable holder for one section's four strings.
     */
    public static class FenXiEntity {
        private String title;
        private String content;
        private String tipTitle;
        private String tipContent;

        public FenXiEntity(String title, String content, String tipTitle, String tipContent) {
            this.title = title;
            this.content = content;
            this.tipTitle = tipTitle;
            this.tipContent = tipContent;
        }

        /**
         * Leaves tipTitle null, so bindData shows the default heading for entities built this way.
         */
        public FenXiEntity(String title, String content, String tipContent) {
            this.title = title;
            this.content = content;
            this.tipContent = tipContent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTipTitle() {
            return tipTitle;
        }

        public void setTipTitle(String tipTitle) {
            this.tipTitle = tipTitle;
        }

        public String getTipContent() {
            return tipContent;
        }

        public void setTipContent(String tipContent) {
            this.tipContent = tipContent;
        }
    }
}
