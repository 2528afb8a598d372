/*
 * Screen that hosts one OrderListFragment, created with argument 2, in flContainer; the left
 * button of the title bar closes it.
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

/**
 * <p>
 * Description:待重新采集界面
 * <p>
 */
public class OrderAgainCollectionActivity extends BaseAdtActivity {

    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, OrderAgainCollectionActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_again_collection_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (savedInstanceState == null) {
            // Added only on a fresh start: after recreation the fragment manager restores the
            // existing fragment, and adding it again would stack a duplicate list.
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, OrderListFragment.getInstance(2)).commit();
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Any other title-bar button is ignored.
                if (viewId == R.id.left_layout) {
                    finish();
                }
            }
        });
    }
}
