/*
 * Subclasses BaseCostomViewEnter to turn each MultiIntelligenceSortingEntity into an inflated item
 * view. createEnterView gives the layout's first child the entity's drawable background. bindData
 * writes the entity's extra and title into the tvValue and tvTitle texts. The nested entity holds
 * a sign, a background resource, a title and a free-form extra value.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.viewenter.BaseCostomViewEnter;

import com.valretor.adt.R;

public class MultiIntelligenceSortingView extends BaseCostomViewEnter<MultiIntelligenceSortingView.MultiIntelligenceSortingEntity> {

    public MultiIntelligenceSortingView(Context context) {
        super(context);
    }

    public MultiIntelligenceSortingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiIntelligenceSortingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createEnterView(MultiIntelligenceSortingEntity info) {
        // The layout's root must be a ViewGroup with at least one child. Otherwise the cast or the
        // getChildAt(0) call fails.
        View root = View.inflate(mContext, R.layout.item_view_multi_intelligence_sorting, null);
        ViewGroup viewGroup = ((ViewGroup) root);
        // The background is set only here, at creation. bindData does not reapply it, so setBg has
        // no effect on a view that already exists.
        viewGroup.getChildAt(0).setBackgroundResource(info.bg);
        return root;
    }

    @Override
    protected void bindData(View view, MultiIntelligenceSortingEntity info) {
        // A null extra is shown as empty text. The three-argument
        // constructor leaves it null until setExtra is called.
        super.bindData(view, info);
        ((TextView) view.findViewById(R.id.tvValue)).setText(info.extra == null ? "" : info.extra.toString());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(info.getTitle());
    }

    public static class MultiIntelligenceSortingEntity {

        /**
         * Stored and exposed through getters, but this view's own code never reads it.
         */
        private Integer sign;
        @DrawableRes
        private int bg;
        private String title;

        /**
         * Public, so bindData reads it directly. It is shown through toString; for example,
         * Integer 7 displays as "7".
         */
        public Object extra;

        public MultiIntelligenceSortingEntity(Integer sign, int bg, String title) {
            this.sign = sign;
            this.bg = bg;
            this.title = title;
        }

        /**
         * Same as the three-argument form, but it also sets extra up front.
         */
        public MultiIntelligenceSortingEntity(Integer sign, int bg, String title, Object extra) {
            this.sign = sign;
            this.bg = bg;
            this.title = title;
            this.extra = extra;
        }

        public Integer getSign() {
            return sign;
        }

        public void setSign(Integer sign) {
            this.sign = sign;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object entity) {
            this.extra = entity;
        }
    }

}
