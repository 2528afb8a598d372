/*
 * Shows a single report item as its own screen: a title in the title bar and a block of text below
 * it, both passed in through the launching Intent. showActivity packs the two strings as extras,
 * and initParams copies them into fields. initViews and bindData read those fields, so initParams
 * must run before either of them. registerListener closes the screen when the title bar's left
 * area is tapped.
 */
package com.valretor.adt.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;

public class ReportTabItemDetailActivity extends BaseAdtActivity {

    /**
     * Extra keys written by showActivity and read back by initParams; both sides must use the same
     * constant or the lookup returns null.
     */
    private final static String PARAM_TITLE = "param_title";
    private final static String PARAM_CONTENT = "param_content";

    /**
     * 打开界面
     */
    public static void showActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, ReportTabItemDetailActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_CONTENT, content);
        context.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private String mTitlle;
    private String mContent;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_report_tab_item_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        // With no Intent the screen toasts and finishes, and the early return leaves both fields
        // null; the later setters still behave because TextUtils.isEmpty treats null as empty.
        if (intent == null) {
            SingletonToastUtil.showToast("数据出现错误， 请退出后重试...");
            finish();
            return;
        }

        mTitlle = intent.getStringExtra(PARAM_TITLE);
        mContent = intent.getStringExtra(PARAM_CONTENT);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // A null or empty title leaves whatever title the layout already gives the bar.
        if (!TextUtils.isEmpty(mTitlle)) {
            titleBar.setCenterTitle(mTitlle);
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only the left layout id closes the screen; taps reported with any other id are
                // ignored.
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // A null or empty content string leaves tvContent with the text it has from the layout.
        if (!TextUtils.isEmpty(mContent)) {
            tvContent.setText(mContent);
        }
    }
}
