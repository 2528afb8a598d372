/*
 * Renders one report section: a header of title, description and three value fields, followed by a
 * vertical list of sub-entries that are each inflated from a separate layout. setData fills the
 * header from a ReportItemSdysEntity, then rebuilds the list by calling createItemCententView once
 * for each ReportItemSdysContentEntity, in order. The two nested classes are the plain data
 * holders those methods read. The header views are looked up once in the constructor and reused
 * across setData calls, while the sub-entry views are thrown away and recreated on each call.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.util.TextSizeColorUtil;

import com.valretor.adt.R;

import java.util.List;

public class ReportItemSdysView extends LinearLayout {

    /**
     * Kept so that sub-entry layouts can be inflated, and colours and dp sizes resolved, after
     * construction.
     */
    private Context mContext;

    private TextView tvTitle;

    private TextView tvDesc;

    private TextView tvZw;

    private TextView tvSort;

    private TextView tvValue;

    /**
     * Holds the generated sub-entry views and is emptied at the start of every setData.
     */
    private LinearLayout llContainer;


    public ReportItemSdysView(Context context) {
        this(context, null);
    }

    public ReportItemSdysView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated and the child views are
     * cached exactly once per instance. The inflated layout must contain all six ids, otherwise
     * the matching field stays null.
     */
    public ReportItemSdysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);

        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below on this view find them.
        View.inflate(mContext, R.layout.item_report_sdys_view, this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvZw = (TextView) findViewById(R.id.tvZw);
        tvSort = (TextView) findViewById(R.id.tvSort);
        tvValue = (TextView) findViewById(R.id.tvValue);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);


    }


    /**
     * data must not be null. The method can be called repeatedly: the header text views are
     * overwritten and the sub-entry list is rebuilt, so nothing from an earlier call remains.
     */
    public void setData(ReportItemSdysEntity data) {

        tvTitle.setText(data.getTitle());

        String description = data.getDescription();

        // A null or empty description becomes an empty string, so the replace below always has a
        // string to work on.
        if (TextUtils.isEmpty(description)) {
            description = "";
        }

        // Every space becomes a line break, so a description of "a b c" shows as three lines.
        description = description.replace(" ", "\n");

        tvDesc.setText(description);

        tvZw.setText(data.getWx());

        tvSort.setText(data.getSort());

        tvValue.setText(data.getValue());

        List<ReportItemSdysContentEntity> contents = data.getContents();

        // Cleared before adding, so a second setData replaces the old entries instead of appending
        // to them. With null or empty contents the list stays empty.
        llContainer.removeAllViews();
        if (contents != null && !contents.isEmpty()) {
            int size = contents.size();
            for (int i = 0; i < size; i++) {
                ReportItemSdysContentEntity entity = contents.get(i);
                // The index is passed along so that only the first entry gets no top margin.
                llContainer.addView(createItemCententView(i, entity));
            }
        }
    }

    /**
     * Builds one sub-entry view: a bracketed title, a definition line with its label in bold, an
     * optional rate line and optional body text. position only controls the top margin.
     */
    private View createItemCententView(int position, ReportItemSdysContentEntity data) {
        View view = View.inflate(mContext, R.layout.item_report_sdys_centent_view, null);

        // Inflating with a null parent drops the root's layout attributes, so this is normally
        // null and the fallback below supplies full width and wrap-content height.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The first entry gets 0dp and every later one 15dp, so the spacing falls between entries
        // but not above the first.
        layoutParams.topMargin = ScreenUtil.dip2px(mContext, position == 0 ? 0 : 15);

        view.setLayoutParams(layoutParams);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvDy = (TextView) view.findViewById(R.id.tvDy);
        TextView tvZxl = (TextView) view.findViewById(R.id.tvZxl);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);

        // The title is wrapped in corner brackets. A null title would appear as the text null
        // inside them.
        tvTitle.setText("【" + data.title + "】");

        // Tabs and newlines are removed and the result is trimmed, so the definition reads as one
        // flowing line. A null definition would appear as the text null after the label.
        String dy = (("定义: " + data.getDingyi()).replace("\t", "").replace("\n", "")).trim();

        // Offsets 0 to 3 cover the three-character label and colon at the start of dy. The helper
        // is given that range and the white colour, and the bold span is applied to the same
        // range.
        Spannable changeColor = TextSizeColorUtil.changeColor(dy, 0, 3, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white));
        changeColor.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDy.setText(changeColor);

        // Hidden by default. It is shown only when rate is present and parses as an int.
        tvZxl.setVisibility(View.GONE);

        if (data.rate != null) {
            try {
                // The parse is used only as a check. A non-integer such as "12.5" throws, the
                // catch below swallows it, and the rate line stays hidden. A value like "85" is
                // shown as the label followed by 85%.
                Integer.parseInt(data.rate);

                tvZxl.setVisibility(View.VISIBLE);

                String zxl = "展现率: " + data.rate + "%";

                // Offsets 0 to 4 cover the four-character label and its colon.
                Spannable changeColor1 = TextSizeColorUtil.changeColor(zxl, 0, 4, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white));

                changeColor1.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvZxl.setText(changeColor1);

            } catch (Exception ignored) {

            }
        }

        // The body text stays hidden when centent is null or empty.
        tvContent.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.centent)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(data.centent);
        }


        return view;
    }

    public static class ReportItemSdysEntity {

        private String title;
        private String wx;
        private String sort;
        private String value;
        private String description;
        private List<ReportItemSdysContentEntity> contents;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<ReportItemSdysContentEntity> getContents() {
            return contents;
        }

        public void setContents(List<ReportItemSdysContentEntity> contents) {
            this.contents = contents;
        }
    }

    public static class ReportItemSdysContentEntity {

        private String title;
        private String dingyi;
        private String rate;
        private String centent;

        public ReportItemSdysContentEntity(String title, String dingyi, String rate, String centent) {
            this.title = title;
            this.dingyi = dingyi;
            this.rate = rate;
            this.centent = centent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDingyi() {
            return dingyi;
        }

        public void setDingyi(String dingyi) {
            this.dingyi = dingyi;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getCentent() {
            return centent;
        }

        public void setCentent(String centent) {
            this.centent = centent;
        }
    }

}
