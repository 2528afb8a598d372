/*
 * Draws a 12-key numeric keypad, four columns by three rows, and keeps the text typed so far in a
 * buffer string. Each key is a TextView built from a CalulationComponent, which holds its label,
 * kind, style and the bounds that onMeasure computes and onLayout applies. A click edits the
 * buffer according to the key's kind and then passes the whole buffer to the listener. setValue
 * replaces the buffer without a callback, which lets the owner undo a rejected key.
 */
package com.valretor.adt.collection.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adt.R;

import java.util.ArrayList;
import java.util.List;

public class AdtHornCalulationView extends ViewGroup {

    private Context mContext;

    /**
     * Keys are in row-major order, so index i lands in column i % 4: 7 8 9 C, then 4 5 6 0, then 1
     * 2 3 and the point key.
     */
    List<CalulationComponent> mCalulationComponents;

    /**
     * Never null: it starts empty and changes only through clicks or setValue.
     */
    private String mValue;

    private OnCalulationListener mListener;

    public AdtHornCalulationView(Context context) {
        this(context, null);
    }

    public AdtHornCalulationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdtHornCalulationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initParams();

        structure();
    }

    private void initParams() {

        mCalulationComponents = new ArrayList<>(12);
        mCalulationComponents.add(new CalulationComponent("7"));
        mCalulationComponents.add(new CalulationComponent("8"));
        mCalulationComponents.add(new CalulationComponent("9"));
        mCalulationComponents.add(new CalulationComponent("C", CalulationComponent.TYPE_COMPONENT_BACK_CHAR));
        mCalulationComponents.add(new CalulationComponent("4"));
        mCalulationComponents.add(new CalulationComponent("5"));
        mCalulationComponents.add(new CalulationComponent("6"));
        mCalulationComponents.add(new CalulationComponent("0"));
        mCalulationComponents.add(new CalulationComponent("1"));
        mCalulationComponents.add(new CalulationComponent("2"));
        mCalulationComponents.add(new CalulationComponent("3"));
        mCalulationComponents.add(new CalulationComponent("▪", CalulationComponent.TYPE_COMPONENT_POINT_CHAT));

        mValue = "";
    }


    private void structure() {
        for (final CalulationComponent calulationComponent : mCalulationComponents) {
            View childView = createComponent(calulationComponent);
            if (null != childView) {
                // The tag links each view to its component; onMeasure and onLayout read the bounds
                // through it, so every child must carry one.
                childView.setTag(calulationComponent);
                registerListener(childView, calulationComponent);
                addView(childView);
            }
        }
    }

    private void registerListener(View childView, final CalulationComponent calulationComponent) {
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clear key empties the whole buffer rather than removing one character.
                if (calulationComponent.type == CalulationComponent.TYPE_COMPONENT_BACK_CHAR) {
                    mValue = "";
                } else if (calulationComponent.type == CalulationComponent.TYPE_COMPONENT_POINT_CHAT) {
                    // A point typed first becomes "0."; a second point is ignored, though the
                    // listener still receives the unchanged buffer.
                    if (mValue.length() <= 0) {
                        mValue = "0.";
                    } else if (!mValue.contains(".")) {
                        mValue = mValue + ".";
                    }
                } else if ("0".equals(calulationComponent.value)) {
                    int currentLength = mValue.length();

                    // Avoid leading zeros such as "00"
                    if (currentLength > 0) {
                        // Appends 0 only if the buffer holds some character besides zeros: "0"
                        // stays "0", "5" becomes "50", and "0." becomes "0.0" because the point
                        // counts.
                        if (mValue.replace("0", "").length() > 0) {
                            mValue += calulationComponent.value;
                        }
                    } else {
                        mValue += calulationComponent.value;
                    }
                } else {
                    // A lone "0" is replaced, so 0 then 7 gives "7", not "07"; "0." is kept and
                    // becomes "0.7".
                    if (mValue.length() == 1 && mValue.equals("0")) {
                        mValue = "";
                    }

                    mValue += calulationComponent.value;
                }

                // Called after every key, even when the buffer did not change.
                if (null != mListener) {
                    mListener.value(mValue);
                }
            }
        });
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measure sets this view's own size from the parent's specs; the rest only
        // computes child positions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int finalWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int finalHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int count = getChildCount();
        if (count > 0) {

            View demoView = getChildAt(0);
            // Each key has fixed 50dp layout params, so measureChild gives it exactly that size
            // whatever spec is passed in; the first key's size therefore stands for all keys.
            measureChild(demoView, MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

            int childWidth = demoView.getMeasuredWidth();
            int childHeight = demoView.getMeasuredHeight();

            // 4 columns and 3 rows, evenly spaced
            int spacingWidth = (finalWidth - (childWidth * 4)) / 5;
            // Four keys leave five horizontal gaps and three rows leave four vertical gaps. With
            // 1000px of width and 150px keys, spacingWidth is (1000 - 600) / 5 = 80, so column 2
            // starts at paddingLeft + 3 * 80 + 2 * 150 = paddingLeft + 540.
            int spacingHeight = (finalHeight - (childHeight * 3)) / 4;

            // Starts at -1 and rises at each column 0, giving rows 0, 1 and 2 for children 0-3,
            // 4-7 and 8-11.
            int vCount = -1;

            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                CalulationComponent calulationComponent = (CalulationComponent) childView.getTag();

                measureChild(childView, MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int childW = childView.getMeasuredWidth();
                int childH = childView.getMeasuredHeight();

                int colum = i % 4;
                calulationComponent.left = getPaddingLeft() + (colum + 1) * spacingWidth + colum * childW;
                calulationComponent.right = calulationComponent.left + childW;

                if (colum == 0) {
                    vCount += 1;
                }

                calulationComponent.top = getPaddingTop() + (vCount + 1) * spacingHeight + vCount * childH;
                calulationComponent.bottom = calulationComponent.top + childH;

            }

        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            CalulationComponent calulationComponent = (CalulationComponent) childView.getTag();

            // Places each key at the bounds stored on its component by the last onMeasure pass;
            // the l, t, r and b arguments are not used.
            childView.layout(calulationComponent.left, calulationComponent.top, calulationComponent.right, calulationComponent.bottom);
        }
    }

    /**
     * Every key is a 50dp square TextView with bold, centered 22sp text. Digit and point keys take
     * the component's default background and gray text; the clear key gets a separate background
     * and white text.
     */
    private View createComponent(CalulationComponent calulationComponent) {

        TextView childView = new TextView(mContext);
        LayoutParams params = new LayoutParams(ScreenUtil.dip2px(mContext, 50), ScreenUtil.dip2px(mContext, 50));
        childView.setLayoutParams(params);
        childView.setGravity(Gravity.CENTER);
        if (calulationComponent.type == CalulationComponent.TYPE_COMPONENT_NUM_CHAR ||
                calulationComponent.type == CalulationComponent.TYPE_COMPONENT_POINT_CHAT) {
            childView.setBackgroundResource(calulationComponent.bgDrawable);
            childView.setTextColor(ContextCompat.getColor(mContext, calulationComponent.textColor));
        } else if (calulationComponent.type == CalulationComponent.TYPE_COMPONENT_BACK_CHAR) {
            childView.setBackgroundResource(R.drawable.shape_adt_horn_component_back_bg);
            childView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        childView.setTextSize(22);
        childView.setTypeface(Typeface.DEFAULT_BOLD);
        childView.setText(calulationComponent.value);

        return childView;
    }

    public void setListener(OnCalulationListener listener) {
        mListener = listener;
    }

    /**
     * Per-key data: label, kind, style resources, and the pixel bounds written by onMeasure.
     */
    private class CalulationComponent {

        private String value;

        /**
         * Kinds are compared with ==; digit keys keep the default kind, while the clear and point
         * keys pass theirs to the second constructor.
         */
        private static final int TYPE_COMPONENT_NUM_CHAR = 0b1;
        private static final int TYPE_COMPONENT_BACK_CHAR = 0b10;
        private static final int TYPE_COMPONENT_POINT_CHAT = 0b11;

        private int left;
        private int right;
        private int top;
        private int bottom;

        private int type = TYPE_COMPONENT_NUM_CHAR;

        @DrawableRes
        private int bgDrawable = R.drawable.shape_adt_horn_component_default_bg;

        int textColor = R.color.gray_5a;

        public CalulationComponent(String value) {
            this.value = value;
        }

        public CalulationComponent(String value, int type) {
            this.value = value;
            this.type = type;
        }
    }

    /**
     * Receives the full buffer after each key press, not just the key that was pressed.
     */
    public interface OnCalulationListener {
        void value(String value);
    }
}
