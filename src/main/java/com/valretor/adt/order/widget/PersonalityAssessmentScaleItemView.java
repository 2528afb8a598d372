/*
 * Renders one labelled table of the personality scale inside a vertical LinearLayout. setData
 * reads a PersonalityAssessmentScaleItemEntity and appends, from top to bottom, a bold title, a
 * divider, one row per column list (finger position, name, optional RC value, strength value,
 * rank) and, optionally, a closing divider. Each row is built by createLineCententView: a label, a
 * thin vertical divider and equal-width cells, one per string. Lists of the same length therefore
 * line up column by column. The nested entity class only carries these values as resource ids and
 * string lists.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

import java.util.List;

/**
* <dl>
* <dt>PersonalityAssessmentScaleItemView</dt>
* <dd>Description: 性格评估量表 子控件</dd>
* </dl>
*/
public class PersonalityAssessmentScaleItemView extends LinearLayout {

    private Context mContext;

    public PersonalityAssessmentScaleItemView(Context context) {
        this(context, null);
    }

    public PersonalityAssessmentScaleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalityAssessmentScaleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Appends views without removing existing children, so calling it twice on the same view
     * stacks two tables. A null entity adds nothing. zw, xm, qdz and px are passed on without null
     * checks and must be non-null lists. Only rc may be null or empty, in which case its row is
     * left out.
     */
    public void setData(PersonalityAssessmentScaleItemEntity entity) {
        if (entity != null) {

            setBackgroundResource(entity.getBg());




            addView(createTitle(entity.getTitle()));

            // The divider under the title and the dividers inside every row share the entity's
            // line color.
            addView(createHorizontalLine(entity.getLineColor()));

            addView(createLineCententView("指位", entity.getLineColor(), entity.getZw()));

            addView(createLineCententView("名称", entity.getLineColor(), entity.getXm()));

            List<String> rc = entity.getRc();
            if(rc != null && !rc.isEmpty()) {
                addView(createLineCententView("RC值", entity.getLineColor(), entity.getRc()));
            }

            addView(createLineCententView("强度值", entity.getLineColor(), entity.getQdz()));

            addView(createLineCententView("排序", entity.getLineColor(), entity.getPx()));
            // When set, this closing divider follows the rank row and marks the end of the table.
            if (entity.isHaveBottomLine()) {
                addView(createHorizontalLine(entity.getLineColor()));
            }
        }
    }


    /**
     * Draws a full-width rule exactly 1 pixel high, not 1dp. lineColor is a color resource id,
     * resolved through ContextCompat.
     */
    private View createHorizontalLine(@ColorRes int lineColor) {
        View line = new View(mContext);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        line.setBackgroundColor(ContextCompat.getColor(mContext, lineColor));
        line.setLayoutParams(lineParams);
        return line;
    }


    /**
     * The 10dp top and bottom padding spaces the title away from the divider that follows it.
     */
    private View createTitle(String title) {
        TextView tvTitle = new TextView(mContext);
        tvTitle.setText(title);
        tvTitle.setTextSize(14);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.qdvanced_report_default_title_fg));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        return tvTitle;
    }



    /**
     * Row layout: a label at least 50dp wide with 10dp vertical padding, then a 1px vertical
     * divider with 5dp margins on each side, then the cells. Each cell has width 0 and weight 1,
     * so the leftover width is split evenly. Five values each get one fifth, however long their
     * text is.
     */
    private View createLineCententView(String leftTitle, @ColorRes int lineColor, List<String> centents) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rootParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rootParams);
        root.setGravity(Gravity.CENTER_VERTICAL);

        TextView tvLeftTitle = new TextView(mContext);
        tvLeftTitle.setMinWidth(ScreenUtil.dip2px(mContext, 50));
        tvLeftTitle.setText(leftTitle);
        tvLeftTitle.setTextSize(12);
        tvLeftTitle.setTextColor(ContextCompat.getColor(mContext, R.color.qdvanced_report_default_title_fg));
        tvLeftTitle.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        root.addView(tvLeftTitle);


        View line = new View(mContext);
        line.setBackgroundColor(ContextCompat.getColor(mContext, lineColor));
        // A height of MATCH_PARENT lets the divider stretch to the row's height, which the padded
        // label determines.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        lineParams.leftMargin = ScreenUtil.dip2px(mContext, 5);
        lineParams.rightMargin = ScreenUtil.dip2px(mContext, 5);
        line.setLayoutParams(lineParams);
        root.addView(line);


        // An empty list yields a row with only the label and the divider.
        for (String centent : centents) {
            TextView tvCentent = new TextView(mContext);
            tvCentent.setGravity(Gravity.CENTER);
            tvCentent.setTextColor(ContextCompat.getColor(mContext, R.color.back));
            tvCentent.setTextSize(12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            tvCentent.setText(centent);
            tvCentent.setLayoutParams(params);
            root.addView(tvCentent);
        }

        return root;
    }


    /**
     * Plain holder for one table. bg and lineColor hold resource ids, not resolved colors or
     * drawables. The five lists are parallel: index i in each list describes the same column.
     */
    public static class PersonalityAssessmentScaleItemEntity {

        @DrawableRes
        private int bg;
        private String title;
        /**
         * When true, setData adds a divider after the rank row.
         */
        private boolean isHaveBottomLine;

        @ColorRes
        private int lineColor;

        private List<String> zw;
        private List<String> rc;
        private List<String> xm;
        private List<String> qdz;
        private List<String> px;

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

        public boolean isHaveBottomLine() {
            return isHaveBottomLine;
        }

        public void setHaveBottomLine(boolean haveBottomLine) {
            isHaveBottomLine = haveBottomLine;
        }

        public int getLineColor() {
            return lineColor;
        }

        public void setLineColor(int lineColor) {
            this.lineColor = lineColor;
        }

        public List<String> getZw() {
            return zw;
        }

        public void setZw(List<String> zw) {
            this.zw = zw;
        }

        public List<String> getXm() {
            return xm;
        }

        public void setXm(List<String> xm) {
            this.xm = xm;
        }

        public List<String> getQdz() {
            return qdz;
        }

        public void setQdz(List<String> qdz) {
            this.qdz = qdz;
        }

        public List<String> getPx() {
            return px;
        }

        public void setPx(List<String> px) {
            this.px = px;
        }

        public List<String> getRc() {
            return rc;
        }

        public void setRc(List<String> rc) {
            this.rc = rc;
        }
    }
}
