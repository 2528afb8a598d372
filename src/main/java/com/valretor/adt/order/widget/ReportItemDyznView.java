/*
 * Builds one report section row. setData writes a header with a title and background, plus six
 * text fields, then rebuilds a container with up to two blocks. The first block lists items with
 * percentage rates and the second lists titled advice items. The nested entities carry this data.
 * A null or empty list leaves its block out, and the advice block gets a top margin to set it
 * apart from the block above.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

import java.util.List;

public class ReportItemDyznView extends LinearLayout {

    private TextView tvTitle;
    private TextView tvSort;
    private TextView tvValue;
    private TextView tvDy;
    private TextView tvSkms;
    private TextView tvShyd;
    private TextView tvDyzy;
    private LinearLayout llContainer;
    private Context mContext;

    public ReportItemDyznView(Context context) {
        this(context, null);
    }

    public ReportItemDyznView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportItemDyznView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Vertical so the inflated layout stacks top to bottom; inflate attaches it to this view.
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(mContext, R.layout.item_report_item_dyzn, this);
        llContainer = findViewById(R.id.llContainer);
        tvTitle = findViewById(R.id.tvTitle);
        tvSort = findViewById(R.id.tvSort);
        tvValue = findViewById(R.id.tvValue);
        tvDy = findViewById(R.id.tvDy);
        tvSkms = findViewById(R.id.tvSkms);
        tvShyd = findViewById(R.id.tvShyd);
        tvDyzy = findViewById(R.id.tvDyzy);
    }

    public void setData(ReportItemDyznEntity data) {
        // Cleared first so rebinding a reused row does not stack up old blocks.
        llContainer.removeAllViews();
        // A titleBg left at 0 clears the background, which is what setBackgroundResource(0) does.
        tvTitle.setBackgroundResource(data.titleBg);
        tvTitle.setText(data.title + "");
        tvSort.setText(data.getSort() + "");
        tvValue.setText(data.value + "");
        tvDy.setText(data.getDy() + "");
        tvSkms.setText(data.getSkms() + "");
        tvShyd.setText(data.getShhd() + "");
        tvDyzy.setText(data.getDyzy() + "");

        // Either builder may return null; only non-null blocks are added, with the rate block
        // before the advice block.
        View zxView = createZxView(data.getZxs());
        View jyView = createJyView(data.getJys());

        if (zxView != null) {
            llContainer.addView(zxView);
        }

        if (jyView != null) {
            llContainer.addView(jyView);
        }
    }

    /**
     * Returns null for null or empty input; otherwise returns a titled block with one row per
     * entry.
     */
    private View createZxView(List<ReportItemDyznItemZxEntity> zxs) {
        View linearLayout = null;
        if (zxs != null && !zxs.isEmpty()) {
            linearLayout = View.inflate(mContext, R.layout.item_report_item_dyzn_zx_jy, null);
            TextView tvTitle = linearLayout.findViewById(R.id.tvTitle);
            tvTitle.setText("展现");
            LinearLayout container = linearLayout.findViewById(R.id.llContainer);
            for (ReportItemDyznItemZxEntity entity : zxs) {
                View view = View.inflate(mContext, R.layout.item_dyzn_zx, null);
                TextView tvContent = view.findViewById(R.id.tvContent);
                TextView tvRate = view.findViewById(R.id.tvRate);
                tvContent.setText(entity.content);
                // rate is a string with a percent sign appended, so a rate of 12 shows as 12%.
                tvRate.setText(entity.rate + "%");
                container.addView(view);
            }
        }
        return linearLayout;
    }

    private View createJyView(List<ReportItemDyznItemJyEntity> jys) {
        View linearLayout = null;
        if (jys != null && !jys.isEmpty()) {
            linearLayout = View.inflate(mContext, R.layout.item_report_item_dyzn_zx_jy, null);
            // 建议区块与上方内容保持一段距离
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            layoutParams.topMargin = ScreenUtil.dip2px(mContext, 20f);
            linearLayout.setLayoutParams(layoutParams);

            TextView tvTitle = linearLayout.findViewById(R.id.tvTitle);
            tvTitle.setText("建议");
            LinearLayout container = linearLayout.findViewById(R.id.llContainer);
            for (ReportItemDyznItemJyEntity entity : jys) {
                View view = View.inflate(mContext, R.layout.item_dyzn_jy, null);
                // A non-empty title gets a trailing colon, so Diet shows as Diet:; otherwise the
                // title view is cleared.
                if (!TextUtils.isEmpty(entity.title)) {
                    TextView tvItemTitle = view.findViewById(R.id.tvTitle);
                    tvItemTitle.setText(entity.title + ":");
                } else {
                    TextView tvItemTitle = view.findViewById(R.id.tvTitle);
                    tvItemTitle.setText("");
                }
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText(entity.content);
                container.addView(view);
            }
        }
        return linearLayout;
    }

    /**
     * Data for one row; setData reads title, titleBg and value directly and the rest through
     * getters.
     */
    public static class ReportItemDyznEntity {
        private String title;
        /**
         * Drawable resource used as the header background.
         */
        @DrawableRes
        private int titleBg;
        private String sort;
        private String value;
        private String dy;
        private String skms;
        private String shhd;
        private String dyzy;
        /**
         * Entries for the block with percentage rates; a null or empty list skips that block.
         */
        private List<ReportItemDyznItemZxEntity> zxs;
        /**
         * Entries for the advice block; a null or empty list skips that block.
         */
        private List<ReportItemDyznItemJyEntity> jys;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTitleBg() {
            return titleBg;
        }

        public void setTitleBg(int titleBg) {
            this.titleBg = titleBg;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDy() {
            return dy;
        }

        public void setDy(String dy) {
            this.dy = dy;
        }

        public String getSkms() {
            return skms;
        }

        public void setSkms(String skms) {
            this.skms = skms;
        }

        public String getShhd() {
            return shhd;
        }

        public void setShhd(String shhd) {
            this.shhd = shhd;
        }

        public String getDyzy() {
            return dyzy;
        }

        public void setDyzy(String dyzy) {
            this.dyzy = dyzy;
        }

        public List<ReportItemDyznItemZxEntity> getZxs() {
            return zxs;
        }

        public void setZxs(List<ReportItemDyznItemZxEntity> zxs) {
            this.zxs = zxs;
        }

        public List<ReportItemDyznItemJyEntity> getJys() {
            return jys;
        }

        public void setJys(List<ReportItemDyznItemJyEntity> jys) {
            this.jys = jys;
        }
    }

    /**
     * One row of the rate block: content text and a rate shown with a percent suffix.
     */
    public static class ReportItemDyznItemZxEntity {
        private String content;
        private String rate;

        public ReportItemDyznItemZxEntity(String content, String rate) {
            this.content = content;
            this.rate = rate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * One row of the advice block: an optional title shown with a colon, and content text.
     */
    public static class ReportItemDyznItemJyEntity {
        private String title;
        private String content;

        public ReportItemDyznItemJyEntity(String title, String content) {
            this.title = title;
            this.content = content;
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
    }
}
