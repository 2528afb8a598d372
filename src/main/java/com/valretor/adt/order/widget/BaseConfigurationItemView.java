/*
 * Provides a collapsible configuration row made of a clickable header (icon, title, description)
 * and a bottom FrameLayout that is shown or hidden when the header is tapped. The constructor
 * reads custom attributes, inflates the layout and builds the bottom area from the
 * addChildrenTopView and addChildrenView hooks. It then registers the header click and closes the
 * section. Every open or close goes through changeReportConfigurationSwitch, which updates the
 * arrow, the bottom visibility, the switchChanged hook and an optional listener.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretor.adt.R;

/**
 * 报告配置View的基类
 */
public class BaseConfigurationItemView extends LinearLayout {

    protected Context mContext;
    private LinearLayout llContainer;
    private ImageView ivLeftIcon;
    private TextView tvTitle;
    private TextView tvConfigReportDesc;
    private ImageView ivArrow;
    private FrameLayout flBottomContainer;

    @DrawableRes
    private int letIcon;

    private String leftTitle;

    private OnConfigurationListener mListener;

    public BaseConfigurationItemView(Context context) {
        this(context, null);
    }

    public BaseConfigurationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: attributes are read before initViews applies them, and views exist before
     * the listener and the initial close touch them. Subclass hooks run here, before subclass
     * constructors finish. The initial close reaches no listener, because none can be set yet.
     */
    public BaseConfigurationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initSelfAttrsValues(attrs);
        initViews();
        registerListener();
        bindData();
    }

    private void initSelfAttrsValues(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.BaseConfigurationItemView);
        // Reads index 0 (icon) and index 1 (title) of the BaseConfigurationItemView styleable. A
        // missing icon yields 0, which clears the image; a missing title yields null.
        letIcon = typedArray.getResourceId(0, 0);
        leftTitle = typedArray.getString(1);
        typedArray.recycle();
    }

    private void initViews() {
        View.inflate(mContext, R.layout.item_base_configuration, this);

        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        ivLeftIcon = (ImageView) findViewById(R.id.ivLeftIcon);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvConfigReportDesc = (TextView) findViewById(R.id.tvConfigReportDesc);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        flBottomContainer = (FrameLayout) findViewById(R.id.flBottomContainer);

        ivLeftIcon.setImageResource(letIcon);
        tvTitle.setText(leftTitle);

        customizeBottomView(flBottomContainer);
    }

    @CallSuper
    protected void registerListener(){
        llContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's selected flag is the only record of whether the section is open, so
                // a tap flips whatever that flag says.
                boolean selected = ivArrow.isSelected();
                if (selected) {
                    closeSwitch();
                } else {
                    openSwitch();
                }
            }
        });
    }

    private void bindData(){
        closeSwitch();
    }

    @CallSuper
    protected final void customizeBottomView(FrameLayout flBottomContainer){
        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(rootParams);
        flBottomContainer.addView(rootLayout);

        View topView = addChildrenTopView();
        if (topView != null) {
            rootLayout.addView(topView);
        }
        View childView = addChildrenView();
        if (childView != null) {
            rootLayout.addView(childView);
        }
    }

    public void setLeftTitle(String title){
        tvTitle.setText(title);
    }

    public void changeReportConfiguration(boolean isReport){
        // INVISIBLE rather than GONE keeps the description's space, so the header layout does not
        // shift when the report state changes.
        tvConfigReportDesc.setVisibility(isReport ? View.INVISIBLE : View.VISIBLE);
    }

    public void openSwitch(){
        changeReportConfigurationSwitch(true);
    }

    public void closeSwitch(){
        changeReportConfigurationSwitch(false);
    }

    public void changeReportConfigurationSwitch(boolean isOpen) {
        ivArrow.setSelected(isOpen);
        // Closing uses GONE so the collapsed bottom area takes up no space.
        flBottomContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        switchChanged(llContainer, flBottomContainer, isOpen);
        if (mListener != null) {
            mListener.reportConfigurationSwtichChanged(llContainer, isOpen);
        }
    }

    protected void switchChanged(View topView, View bottomView, boolean isOpen){}

    /**
     * Both hooks return null by default, which means nothing is added to the bottom area.
     */
    protected View addChildrenTopView(){
        return null;
    }

    protected View addChildrenView(){
        return null;
    }

    public void setListener(OnConfigurationListener listener) {
        mListener = listener;
    }

    public interface OnConfigurationListener {
        void reportConfigurationSwtichChanged(View topView, boolean isOpen);
    }
}
