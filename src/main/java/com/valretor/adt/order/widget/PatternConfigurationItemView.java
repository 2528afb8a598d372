/*
 * Builds a configuration block whose top row is a bold "增加" button and whose body is a vertical
 * container of HaveHatChildConfigurationView rows. setData stores the XgtzEntity list. Each tap on
 * the top row calls handleAdd, which appends a new row fed with that list and gives the row a
 * delete callback that removes it from the container. getSelectdConfiguration later walks the
 * container in order and gathers each row's choice. The container field is assigned only in
 * addChildrenView, so adding rows and reading selections both depend on that method having run
 * first.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.valretor.adt.R;
import com.valretor.adt.order.response.XgtzEntity;

import java.util.ArrayList;
import java.util.List;

/**
* <dl>
* <dt>PatternConfigurationItemView</dt>
* <dd>Description:形态配置条目视图 </dd>
* </dl>
*/
public class PatternConfigurationItemView extends BaseParentConfigurationItemView {


    /**
     * Body container created by addChildrenView. It holds only HaveHatChildConfigurationView
     * children, and getSelectdConfiguration relies on that when it casts each child.
     */
    private LinearLayout mChildrenView;
    /**
     * Option list handed to every added row. It stays null until setData receives a non-empty
     * list.
     */
    private List<XgtzEntity> mXgtz;

    public PatternConfigurationItemView(Context context) {
        this(context, null);
    }

    public PatternConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View addChildrenTopView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rootParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rootParams);
        root.setPadding(ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10));
        TextView title = new TextView(mContext);
        title.setText("增加");
        title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(20);
        root.addView(title);
        // The whole padded row is clickable, not just the text, so the tap target is the text plus
        // 10dp on each side.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAdd();
            }
        });
        return root;
    }

    /**
     * With no data yet, no row is added and a toast is shown instead, so an empty row can never be
     * created. Each row is handed the same list instance.
     */
    private void handleAdd() {
        if(mXgtz != null && !mXgtz.isEmpty()) {
            HaveHatChildConfigurationView hat = new HaveHatChildConfigurationView(mContext);
            hat.setData(mXgtz);
            mChildrenView.addView(hat);
            hat.setListener(new HaveHatChildConfigurationView.DelSelfListener() {
                @Override
                public void onDelete(View view) {
                    mChildrenView.removeView(view);
                }
            });
        }else {
            SingletonToastUtil.showToast("数据缺失...");
        }
    }

    @Override
    protected View addChildrenView() {
        mChildrenView = new LinearLayout(mContext);
        mChildrenView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mChildrenView.setLayoutParams(rootParams);
        return mChildrenView;
    }


    /**
     * A null or empty argument is ignored, which leaves any earlier list in place.
     */
    public void setData(List<XgtzEntity> xgtz) {
        if(xgtz != null && !xgtz.isEmpty()) {
            this.mXgtz = xgtz;
        }
    }


    /**
     * Rows whose selection is null are skipped, so the result can be shorter than the row count.
     * With no rows it is an empty list.
     */
    public List<XgtzEntity> getSelectdConfiguration() {
        List<XgtzEntity> list = new ArrayList<>();
        int childCount = mChildrenView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            HaveHatChildConfigurationView view = (HaveHatChildConfigurationView) mChildrenView.getChildAt(i);
            XgtzEntity selectedData = view.getSelectdConfiguration();
            if (selectedData != null) {
                list.add(selectedData);
            }
        }
        return list;
    }


}
