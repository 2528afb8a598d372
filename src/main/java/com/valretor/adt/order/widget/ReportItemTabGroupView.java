/*
 * Shows a vertical list of two tabbed report cards built from fixed data. The constructor builds
 * two ReportItemTabView.ReportItemEntity values and hands them to the base class's setData.
 * createItemView supplies a fresh ReportItemTabView for an item, and bindData pushes the entity
 * into it.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import java.util.ArrayList;
import java.util.List;

public class ReportItemTabGroupView extends BaseVerticalSimpleListView<ReportItemTabView.ReportItemEntity> {


    public ReportItemTabGroupView(Context context) {
        this(context, null);
    }

    public ReportItemTabGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The first entry uses THEME_ONE with two tabs that show no rate. The second uses THEME_TWO,
     * and its second tab carries a rate of 60, so selecting that tab shows the default label
     * followed by 60%. Positions are set by hand because ReportItemTabView reads position, not the
     * list index, to choose its top margin: 0 for the first card and 30dp otherwise.
     */
    public ReportItemTabGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ReportItemTabView.ReportItemEntity reportItemEntity = new ReportItemTabView.ReportItemEntity();
        reportItemEntity.setTitle("测试");

        reportItemEntity.setItemTheme(ReportItemTabView.THEME_ONE);
        reportItemEntity.setPosition(0);

        List<ReportItemTabView.TabItemEntity> list = new ArrayList<>();
        ReportItemTabView.TabItemEntity tabItemEntity = new ReportItemTabView.TabItemEntity("测试", "测试内容1");
        list.add(tabItemEntity);

        ReportItemTabView.TabItemEntity tabItemEntity2 = new ReportItemTabView.TabItemEntity("测试", "测试内容2");
        list.add(tabItemEntity2);

        reportItemEntity.setTabInfos(list);


        ReportItemTabView.ReportItemEntity reportItemEntity1 = new ReportItemTabView.ReportItemEntity();
        reportItemEntity1.setTitle("测试");
        reportItemEntity1.setPosition(1);

        reportItemEntity1.setItemTheme(ReportItemTabView.THEME_TWO);

        List<ReportItemTabView.TabItemEntity> list1 = new ArrayList<>();
        ReportItemTabView.TabItemEntity reportItemEntity1TabInfo1 = new ReportItemTabView.TabItemEntity("测试", "测试内容1");
        list1.add(reportItemEntity1TabInfo1);

        ReportItemTabView.TabItemEntity reportItemEntity1TabInfo2 = new ReportItemTabView.TabItemEntity("测试", "测试内容2", true, 60);
        list1.add(reportItemEntity1TabInfo2);

        reportItemEntity1.setTabInfos(list1);


        List<ReportItemTabView.ReportItemEntity> data = new ArrayList<>();
        data.add(reportItemEntity);
        data.add(reportItemEntity1);

        // Runs only after both entries are fully built, so the list is populated as soon as the
        // view is constructed.
        setData(data);

    }

    /**
     * Returns a new, empty ReportItemTabView. It has no content until bindData calls setData on
     * it.
     */
    @Override
    protected View createItemView(ReportItemTabView.ReportItemEntity data, int position) {
        return new ReportItemTabView(mContext);
    }

    /**
     * The cast assumes the view came from createItemView above. The super call runs first, and
     * then setData rebuilds the card's children for this entity.
     */
    @Override
    protected void bindData(View view, ReportItemTabView.ReportItemEntity data, int position) {
        super.bindData(view, data, position);
        ReportItemTabView itemTabView = (ReportItemTabView) view;
        itemTabView.setData(data);
    }

}
