/*
 * Adds a tappable header row to a child configuration item, with a title text and an arrow icon.
 * Tapping the header opens a modal drop-down of the integers in ReportConstant.S_RATE, and
 * choosing one writes that number into the title and passes it to an optional listener.
 * registerListener uses the views that addChildrenTopView inflates and anchors the popup to the
 * title, so addChildrenTopView must run first. Callers can hide the header, turn the drop-down off
 * (which also hides the arrow), or set the title text.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;
import com.valretor.adt.constant.ReportConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * =======================================
 * Function: 报告存在顶部View的配置
 * =======================================
 */

public class HaveTopViewChildConfigurationItemView extends BaseChildConfigurationItemView {

    private TextView tvTitle;
    private ImageView ivArrow;
    private View childrenTopView;

    /**
     * Optional. When it is null, a pick only updates the title text.
     */
    private IConfigurationRateChangedListener mListener;
    private ListPopupWindow mListPop;

    public interface IConfigurationRateChangedListener {
        void rateChanged(int rate);
    }

    public HaveTopViewChildConfigurationItemView(Context context) {
        this(context, null);
    }

    public HaveTopViewChildConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HaveTopViewChildConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View addChildrenTopView() {
        // Inflated without a parent so that the caller can attach the returned header.
        childrenTopView = View.inflate(mContext, R.layout.item_top_child_configuration_view, null);
        tvTitle = (TextView) childrenTopView.findViewById(R.id.tvTitle);
        ivArrow = (ImageView) childrenTopView.findViewById(R.id.ivArrow);
        return childrenTopView;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Anchored to tvTitle, so tvTitle must already be set. The width wraps the rows and the
        // height is fixed at 400dp, converted to pixels.
        mListPop = new ListPopupWindow(mContext);
        mListPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mListPop.setHeight(ScreenUtil.dip2px(mContext, 400));
        mListPop.setAnchorView(tvTitle);
        mListPop.setModal(true);
        mListPop.setVerticalOffset(5);

        // Rows keep the order of S_RATE, so row position i maps straight back to S_RATE[i] in the
        // item click handler.
        List<String> list = new ArrayList<>(ReportConstant.S_RATE.length);
        for (int i : ReportConstant.S_RATE) {
            list.add("" + i);
        }
        mListPop.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, list));

        // The click is on the whole header row, not only the arrow.
        childrenTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListPop.show();
            }
        });

        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is always in range because the adapter was built from this same array.
                int[] arr = ReportConstant.S_RATE;

                if (null != mListener) {
                    mListener.rateChanged(arr[i]);
                }

                // The title shows the chosen rate whether or not a listener is set.
                tvTitle.setText("" + arr[i]);
                mListPop.dismiss();
            }
        });
    }

    /**
     * GONE also removes the header from layout, so it takes no space.
     */
    public void setTopViewVisibility(boolean isVisible) {
        childrenTopView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * A disabled header does not deliver clicks, so the popup cannot be opened while the arrow is
     * hidden.
     */
    public void setSupportDropDown(boolean isSupport) {
        ivArrow.setVisibility(isSupport ? VISIBLE : GONE);
        childrenTopView.setEnabled(isSupport);
    }

    public void setTopTitle(String title) {
        tvTitle.setText(title);
    }

    public void setListener(IConfigurationRateChangedListener listener) {
        this.mListener = listener;
    }
}
