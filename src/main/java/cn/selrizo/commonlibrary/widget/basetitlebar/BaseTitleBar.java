package cn.selrizo.commonlibrary.widget.basetitlebar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;

/**
 * 通用标题栏：左侧返回区域（R.id.left_layout）、居中标题、右侧自定义区域（R.id.right_layout）。
 * 点击左右区域时把区域的 id 回调给 onClickTitleBarListener
 */
public class BaseTitleBar extends RelativeLayout implements View.OnClickListener {

    private TextView mTvTitle;
    private FrameLayout mRightLayout;

    private onClickTitleBarListener mListener;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_base_title_bar, this, true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.adt_blue_bg));
        // Focusable so a page can move the focus off its input fields onto the bar.
        setFocusable(true);
        setFocusableInTouchMode(true);

        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mRightLayout = (FrameLayout) findViewById(R.id.right_layout);
        findViewById(R.id.left_layout).setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing (the back area does not close the page by itself).
        if (mListener != null) {
            mListener.onClick(v.getId());
        }
    }

    /**
     * 设置居中标题
     */
    public void setCenterTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置右侧区域的内容，替换之前设置的 View；点击时回调 R.id.right_layout
     */
    public void setRightView(View view) {
        mRightLayout.removeAllViews();
        mRightLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setOnTitleBarListener(onClickTitleBarListener listener) {
        mListener = listener;
    }

    /**
     * 标题栏点击监听
     */
    public interface onClickTitleBarListener {
        /**
         * @param id 被点击区域的 id：R.id.left_layout 或 R.id.right_layout
         */
        void onClick(int id);
    }
}
