/*
 * A vertical list view that makes one ReportItemDyznView for each ReportItemDyznEntity and fills
 * it with that entity.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

public class ReportItemDyznGroupView extends BaseVerticalSimpleListView<ReportItemDyznView.ReportItemDyznEntity> {

    private Context mContext;

    public ReportItemDyznGroupView(Context context) {
        this(context, null);
    }

    public ReportItemDyznGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportItemDyznGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected View createItemView(ReportItemDyznView.ReportItemDyznEntity data, int position) {
        // Each item gets a fresh row; data and position are not used here because bindData fills
        // the row.
        return new ReportItemDyznView(mContext);
    }

    @Override
    protected void bindData(View view, ReportItemDyznView.ReportItemDyznEntity data, int position) {
        super.bindData(view, data, position);
        // The cast holds because every row view is created by createItemView above.
        ReportItemDyznView itemView = (ReportItemDyznView) view;
        itemView.setData(data);
    }

}
