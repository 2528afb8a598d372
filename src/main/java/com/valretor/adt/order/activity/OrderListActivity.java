/*
 * Shows a titled screen holding one OrderListFragment for the list type passed in the launch
 * intent. showActivity stores the type as an int extra, initParams reads it back, and initViews
 * then uses it for the title and the fragment, so initParams must run before initViews. The title
 * bar's left button closes the screen.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.order.fragment.OrderListFragment;

public class OrderListActivity extends BaseAdtActivity {

    /**
     * Intent key shared by showActivity and initParams, so both must use this same constant.
     */
    private static final String PARAM_ORDER_LIST_TYPE = "param_order_list_type";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    private int mOrderListType;

    public static void showActivity(Activity activity, int orderListType) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra(PARAM_ORDER_LIST_TYPE, orderListType);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra yields 0, which matches neither titled case below.
            mOrderListType = intent.getIntExtra(PARAM_ORDER_LIST_TYPE, 0);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Only types 4 and 5 set a title; any other value keeps the title bar's existing title.
        if (mOrderListType == 4) {
            titleBar.setCenterTitle("完成采集");
        } else if (mOrderListType == 5) {
            titleBar.setCenterTitle("完成判读");
        }
        // After recreation the fragment manager restores the fragment already in flContainer, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, OrderListFragment.getInstance(mOrderListType)).commit();
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Only the left layout click closes the screen; other title bar ids are ignored.
                if (viewId == R.id.left_layout) {
                    finish();
                }
            }
        });
    }
}
