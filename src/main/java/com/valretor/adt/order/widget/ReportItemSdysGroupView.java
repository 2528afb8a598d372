/*
 * A vertical list view that makes one ReportItemSdysView for each ReportItemSdysEntity and fills
 * it with that entity.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

public class ReportItemSdysGroupView extends BaseVerticalSimpleListView<ReportItemSdysView.ReportItemSdysEntity> {

    public ReportItemSdysGroupView(Context context) {
        this(context, null);
    }

    public ReportItemSdysGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportItemSdysGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(ReportItemSdysView.ReportItemSdysEntity data, int position) {
        // Uses the inherited mContext; data and position are ignored here because bindData fills
        // the row.
        return new ReportItemSdysView(mContext);
    }

    @Override
    protected void bindData(View view, ReportItemSdysView.ReportItemSdysEntity data, int position) {
        super.bindData(view, data, position);
        // The cast holds because every row view is created by createItemView above.
        ReportItemSdysView itemView = (ReportItemSdysView) view;
        itemView.setData(data);
    }
}
