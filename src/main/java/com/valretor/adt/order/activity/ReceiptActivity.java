/*
 * Shows a single OrderPlusFragment under a title bar, with both the title and the fragment chosen
 * by a tab type passed in the launching intent. showActivity packs the type as an int extra,
 * initParams reads it into mTabType, and initViews uses it for the title and the fragment. The
 * title bar's left area closes the screen.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.jaeger.library.StatusBarUtil;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.order.fragment.OrderPlusFragment;

public class ReceiptActivity extends BaseAdtActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    /**
     * Tab type read from the intent. It stays 0 only when there was no intent, and 0 matches no
     * title branch.
     */
    private int mTabType;

    private static final String PARAM_TYPE = "param_type";

    /**
     * The caller supplies the tab type. Values other than 10, 11 or 12 still launch the screen,
     * but the title bar gets no title of its own.
     */
    public static void showActivity(Activity activity, int tabType) {
        Intent intent = new Intent(activity, ReceiptActivity.class);
        intent.putExtra(PARAM_TYPE, tabType);
        activity.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 68, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 10, so a launch without the extra behaves like the first
            // tab.
            mTabType = intent.getIntExtra(PARAM_TYPE, 10);
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_receipt;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // 10: collection, 11: interpretation, 12: analysis
        if (mTabType == 10) {
            titleBar.setCenterTitle("采集派单");
        } else if (mTabType == 11) {
            titleBar.setCenterTitle("判读派单");
        } else if (mTabType == 12) {
            titleBar.setCenterTitle("分析派单");
        }

        // On recreation the fragment manager restores the earlier fragment itself. Adding only on
        // a fresh start avoids a second, stacked copy in flContainer.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flContainer,
                            OrderPlusFragment.getFragment(mTabType, 0, false))
                    .commit();
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only the left area is handled; other title bar clicks are ignored.
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }
}
