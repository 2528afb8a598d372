/*
 * Lays out label-and-value pairs as a vertical stack of rows with two cells each. The cells in a
 * row are split by a dashed vertical line, and dashed horizontal lines separate the rows. setData
 * clears old content and rebuilds from the list: structureDataDigest pairs the items, createColumn
 * builds one row, and createDigestView builds one cell from a DataDigestData.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Color;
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

import com.valretor.adt.R;

import java.util.List;

public class DataDigestView extends LinearLayout {

    private Context mContext;

    public DataDigestView(Context context) {
        this(context, null);
    }

    public DataDigestView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataDigestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A null or empty list leaves the view empty after it is cleared.
     */
    public void setData(List<DataDigestData> datas){
        removeAllViews();
        if (datas == null || datas.isEmpty()) return;
        structureDataDigest(datas);
    }

    private void structureDataDigest(List<DataDigestData> datas){
        int datasNum = datas.size();
        // Steps through the list two items at a time, so an odd count leaves the last row with an
        // empty right cell. For example, 5 items give rows (0,1), (2,3) and (4, empty).
        for (int i = 0; i < datasNum; i += 2) {
            DataDigestData leftData = datas.get(i);
            DataDigestData rightData = null;
            if (i + 1 < datasNum) {
                rightData = datas.get(i + 1);
            }
            View column = createColumn(leftData, rightData);
            if (column == null) continue;
            addView(column);
            // i + 3 <= size holds only when another item follows this pair, so separators go
            // between rows and never after the last one. With 5 items, a separator follows the
            // rows starting at 0 and 2, but not the row starting at 4.
            if (i + 3 <= datasNum) {
                View line = new View(mContext);
                LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                line.setLayoutParams(params);
                line.setBackgroundResource(R.drawable.shape_line_dash);
                // Uses a software layer so the dashed drawable is drawn with its dashes;
                // hardware-accelerated drawing renders dashed shape strokes as solid lines.
                line.setLayerType(LAYER_TYPE_SOFTWARE, null);
                addView(line);
            }
        }
    }

    /**
     * Each row holds the left cell, a 2px-wide dashed divider stretched to the row height, then
     * the right cell, all centered.
     */
    private View createColumn(DataDigestData leftData, DataDigestData rightData) {
        LinearLayout root = new LinearLayout(mContext);
        LinearLayout.LayoutParams rootParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rootParam);
        root.setGravity(Gravity.CENTER);
        root.setOrientation(LinearLayout.HORIZONTAL);

        View leftDigestView = createDigestView(leftData);
        // A null rightData still produces a weighted empty cell, which keeps the left cell at half
        // width.
        View rightDigestView = createDigestView(rightData);
        root.addView(leftDigestView);
        View line = new View(mContext);
        LinearLayout.LayoutParams lineParam = new LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
        line.setLayoutParams(lineParam);
        line.setBackgroundResource(R.drawable.layer_list_v_line_dash);
        line.setLayerType(LAYER_TYPE_SOFTWARE, null);
        root.addView(line);
        root.addView(rightDigestView);
        return root;
    }

    /**
     * Shows the digest in 20sp black text above the title in 14sp gray text, with a 10dp gap
     * between them. Null data produces an empty cell with the same layout params.
     */
    private View createDigestView(DataDigestData data) {
        LinearLayout digestRootView = new LinearLayout(mContext);
        digestRootView.setOrientation(LinearLayout.VERTICAL);
        if (data != null) {
            TextView digestView = new TextView(mContext);
            String digest = data.getDigest();
            // A null or empty digest, and likewise a null or empty title, is shown as empty text.
            if (TextUtils.isEmpty(digest)) {
                digest = "";
            }
            digestView.setText(digest);
            LayoutParams digestParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            digestView.setLayoutParams(digestParams);
            digestView.setTextSize(20);
            digestView.setTextColor(Color.BLACK);
            TextView titleView = new TextView(mContext);
            String title = data.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = "";
            }

            titleView.setText(title);
            LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = ScreenUtil.dip2px(mContext, 10);
            titleView.setLayoutParams(titleParams);
            titleView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9b));
            titleView.setTextSize(14);
            digestRootView.addView(digestView);
            digestRootView.addView(titleView);
        }
        // Width 0 with weight 1 makes the two cells in a row split the width equally, whatever the
        // length of their text. The 20dp top and bottom margins give the row its vertical spacing.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.topMargin = ScreenUtil.dip2px(mContext, 20);
        params.bottomMargin = ScreenUtil.dip2px(mContext, 20);
        digestRootView.setLayoutParams(params);
        digestRootView.setGravity(Gravity.CENTER);
        return digestRootView;
    }

    public static class DataDigestData {
        private Integer sign;
        private String digest;
        private String title;

        /**
         * Arguments come in the order sign, title, digest, which differs from the field order.
         * Swapping title and digest would swap the large and small text.
         */
        public DataDigestData(Integer sign, String title, String digest) {
            this.sign = sign;
            this.title = title;
            this.digest = digest;
        }

        public Integer getSign() {
            return sign;
        }

        public void setSign(Integer sign) {
            this.sign = sign;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }
    }
}
