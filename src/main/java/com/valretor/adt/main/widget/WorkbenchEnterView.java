/*
 * Supplies the item views for a BaseCostomViewEnter container of workbench entries, each described
 * by a WorkbenchEnterEntity. createEnterView inflates an item with a count, a title and an
 * optional logo. registerListener attaches a click that reports the entity to mCallback, and
 * bindData fills in the text. An entity built with the no-argument constructor is a placeholder:
 * it is drawn as a transparent, textless cell with no click handling. setItemCount later finds
 * items by sign and rewrites their count in place.
 */
package com.valretor.adt.main.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.viewenter.BaseCostomViewEnter;

import com.valretor.adt.R;

/**
 * 工作台选项
 */

public class WorkbenchEnterView extends BaseCostomViewEnter<WorkbenchEnterView.WorkbenchEnterEntity> {

    public static class WorkbenchEnterEntity {
        /**
         * isShowLogo toggles the logo image; isOnlySeizeSeat marks a placeholder cell.
         */
        private boolean isShowLogo;
        private boolean isOnlySeizeSeat;
        private int sign;
        /**
         * A negative count hides the count text when the view is created.
         */
        private int count;
        private String title;
        /**
         * countFg and titleFg are color resource ids and bg is a drawable resource id;
         * createEnterView resolves them only for non-placeholder entities.
         */
        @ColorRes
        private int countFg;
        @ColorRes
        private int titleFg;
        @DrawableRes
        private int bg;

        /**
         * Produces a placeholder with no logo and a count of -1; sign, title and the resource ids
         * keep their defaults of 0 or null.
         */
        public WorkbenchEnterEntity() {
            this.isOnlySeizeSeat = true;
            this.isShowLogo = false;
            this.count = -1;
        }

        /**
         * Builds a visible entry without a logo; the next constructor adds the logo choice.
         */
        public WorkbenchEnterEntity(int sign, int count, String title, int countFg, int titleFg, int bg) {
            this.sign = sign;
            this.isShowLogo = false;
            this.isOnlySeizeSeat = false;
            this.count = count;
            this.title = title;
            this.countFg = countFg;
            this.titleFg = titleFg;
            this.bg = bg;

        }

        public WorkbenchEnterEntity(int sign, boolean isShowLogo, int count, String title, int countFg, int titleFg, int bg) {
            this.sign = sign;
            this.isShowLogo = isShowLogo;
            this.isOnlySeizeSeat = false;
            this.count = count;
            this.title = title;
            this.countFg = countFg;
            this.titleFg = titleFg;
            this.bg = bg;

        }

        public boolean isShowLogo() {
            return isShowLogo;
        }

        public void setShowLogo(boolean showLogo) {
            isShowLogo = showLogo;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public boolean isOnlySeizeSeat() {
            return isOnlySeizeSeat;
        }

        public void setOnlySeizeSeat(boolean onlySeizeSeat) {
            isOnlySeizeSeat = onlySeizeSeat;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCountFg() {
            return countFg;
        }

        public void setCountFg(int countFg) {
            this.countFg = countFg;
        }

        public int getTitleFg() {
            return titleFg;
        }

        public void setTitleFg(int titleFg) {
            this.titleFg = titleFg;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }
    }

    public WorkbenchEnterView(Context context) {
        super(context);
    }

    public WorkbenchEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkbenchEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createEnterView(WorkbenchEnterEntity entity) {

        View view = View.inflate(mContext, R.layout.item_workbench_enter, null);

        TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);

        // 判别是否显示图标
        int visibility = entity.isShowLogo ? View.VISIBLE : View.GONE;
        ivLogo.setVisibility(visibility);

        // 是否是占位呢
        boolean isOnlySeizeSeat = entity.isOnlySeizeSeat;

        // 尺寸大小优化
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The view is inflated with no parent, so it normally has no layout params and gets a
        // 130dp square, e.g. 390 px a side at 3 px per dp.
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ScreenUtil.dip2px(mContext, 130f), ScreenUtil.dip2px(mContext, 130f));
        view.setLayoutParams(layoutParams);

        // Placeholders keep their slot in the layout but show nothing. Their color and background
        // ids are never read, so the default 0 values are never resolved.
        if (isOnlySeizeSeat) {
            // 隐藏
            tvCount.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            // 占位，设置背景透明
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.completely_translucent));
        } else {

            tvCount.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);

            // 正常可以显示数据，并填充
            tvCount.setTextColor(ContextCompat.getColor(mContext, entity.countFg));
            tvTitle.setTextColor(ContextCompat.getColor(mContext, entity.titleFg));
            // 设置背景
            view.setBackgroundResource(entity.bg);

            // ======= 其他元素显示 =======
            if (entity.count < 0) {
                // An entity built with count -1 shows only its title and, if enabled, its logo.
                tvCount.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    protected void registerListener(View view, int position, final WorkbenchEnterEntity entity) {

        // Placeholders get no click listener, so tapping one reports nothing.
        if (!entity.isOnlySeizeSeat) {
            // 占位的就不叫注册点击事件了
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.opt(v, 0, entity);
                    }
                }
            });
        }
    }

    @Override
    protected void bindData(View view, WorkbenchEnterEntity entity) {
        super.bindData(view, entity);

        // 填充
        TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        // Placeholder texts are left unset. A visible entry's count is shown as decimal text, e.g.
        // 5 becomes "5".
        if (!entity.isOnlySeizeSeat) {
            tvCount.setText(entity.count + "");
            tvTitle.setText(entity.title);
        }
    }

    /**
     * 设置指定条目的数量
     *
     * @param sign  设置条目的标识
     * @param count 数量
     */
    public void setItemCount(int sign, String count) {

        int countInt;
        try {
            // Input that fails to parse, including null, falls back to 0: "12" gives 12 and "abc"
            // gives 0.
            countInt = Integer.parseInt(count);
        } catch (Exception e) {
            countInt = 0;
        }
        setItemCount(sign, countInt);
    }

    /**
     * 设置指定条目的数量
     *
     * @param sign  设置条目的标识
     * @param count 数量
     */
    public void setItemCount(int sign, int count) {

        // Negative counts are clamped to 0, e.g. -3 becomes 0.
        int truthCount = Math.max(0, count);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {

            View view = getChildAt(i);
            WorkbenchEnterEntity entity = getDataByView(view);

            // Every child with a matching sign is updated, so duplicate signs all change. The
            // entity's stored count is updated together with the text, so both stay in step.
            if (entity.sign == sign) {
                entity.count = truthCount;
                TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
                tvCount.setText(truthCount + "");
            }
        }
    }
}
