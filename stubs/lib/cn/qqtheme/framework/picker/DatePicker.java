// Stand-in for AndroidPicker's DatePicker (library not served): a bottom dialog with year, month
// and day columns limited to rangeStart..rangeEnd. "确定" reports the picked date to the
// OnYearMonthDayPickListener as strings: year "2001", month and day zero-padded ("03", "05");
// "取消" closes the dialog. Months are 1-based throughout.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class DatePicker {

    /**
     * Receives the picked date.
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private final Dialog mDialog;

    /**
     * year, month (1-12), day
     */
    private int[] mStart = {1970, 1, 1};
    private int[] mEnd;
    private int[] mSelected;

    private OnYearMonthDayPickListener mListener;

    private boolean mUseWeight;
    private int mTopPadding;
    private int mContentLeftRightPadding;
    private int mContentTopBottomPadding;
    private int mPressedTextColor = Color.GRAY;
    private int mCancelTextColor = Color.BLACK;
    private int mSubmitTextColor = Color.BLACK;
    private int mTextColor = Color.BLACK;
    private int mTopLineColor = Color.LTGRAY;
    private int mLabelTextColor = Color.BLACK;
    private int mDividerColor = Color.LTGRAY;

    private final WheelColumn[] mColumns = new WheelColumn[3];

    public DatePicker(Activity activity) {
        mActivity = activity;
        Calendar now = Calendar.getInstance();
        mEnd = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        mSelected = mEnd.clone();
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        mDialog.setCanceledOnTouchOutside(canceled);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        mStart = new int[]{startYear, startMonth, startDay};
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        mEnd = new int[]{endYear, endMonth, endDay};
    }

    /**
     * Date selected when the dialog opens (moved into the range when shown).
     */
    public void setSelectedItem(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
    }

    /**
     * true: the three columns share the width equally.
     */
    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    /**
     * Vertical padding of the top bar (px).
     */
    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    /**
     * Padding of the columns area (px).
     */
    public void setContentPadding(int leftRight, int topBottom) {
        mContentLeftRightPadding = leftRight;
        mContentTopBottomPadding = topBottom;
    }

    /**
     * Colour of the top-bar buttons while pressed.
     */
    public void setPressedTextColor(int color) {
        mPressedTextColor = color;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    /**
     * Colour of the selected items; the neighbours are shown faded.
     */
    public void setTextColor(int color) {
        mTextColor = color;
    }

    /**
     * Colour of the line under the top bar.
     */
    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    /**
     * Colour of the 年/月/日 labels.
     */
    public void setLabelTextColor(int color) {
        mLabelTextColor = color;
    }

    /**
     * Colour of the lines around the selected items.
     */
    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.setContentView(createContentView());
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        refreshColumns();
        mDialog.show();
    }

    private View createContentView() {
        Context context = mActivity;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setPadding(0, mTopPadding, 0, mTopPadding);
        TextView cancel = createButton(context, "取消", mCancelTextColor, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView submit = createButton(context, "确定", mSubmitTextColor, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onDatePicked(String.valueOf(mSelected[0]), pad(mSelected[1]), pad(mSelected[2]));
                }
            }
        });
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        topBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View topLine = new View(context);
        topLine.setBackgroundColor(mTopLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(mContentLeftRightPadding, mContentTopBottomPadding, mContentLeftRightPadding, mContentTopBottomPadding);
        String[] labels = {"年", "月", "日"};
        for (int i = 0; i < mColumns.length; i++) {
            final int index = i;
            WheelColumn column = new WheelColumn(context, mTextColor, mDividerColor);
            column.mListener = new WheelColumn.OnWheelListener() {
                @Override
                public void onSelected(int value) {
                    mSelected[index] = value;
                    refreshColumns();
                }
            };
            mColumns[i] = column;
            content.addView(column, mUseWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setTextColor(mLabelTextColor);
            content.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView createButton(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(padding, 0, padding, 0);
        button.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{mPressedTextColor, color}));
        return button;
    }

    /**
     * Moves the selection into the range and refills the columns: month bounds apply only in the
     * start/end year, day bounds only in the start/end month.
     */
    private void refreshColumns() {
        if (compare(mSelected, mStart) < 0) mSelected = mStart.clone();
        if (compare(mSelected, mEnd) > 0) mSelected = mEnd.clone();

        int minMonth = mSelected[0] == mStart[0] ? mStart[1] : 1;
        int maxMonth = mSelected[0] == mEnd[0] ? mEnd[1] : 12;
        mSelected[1] = Math.max(minMonth, Math.min(maxMonth, mSelected[1]));

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelected[0], mSelected[1] - 1, 1);
        int minDay = mSelected[0] == mStart[0] && mSelected[1] == mStart[1] ? mStart[2] : 1;
        int maxDay = mSelected[0] == mEnd[0] && mSelected[1] == mEnd[1] ? mEnd[2] : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mSelected[2] = Math.max(minDay, Math.min(maxDay, mSelected[2]));

        if (mColumns[0] != null) {
            mColumns[0].setRange(mStart[0], mEnd[0], mSelected[0], false);
            mColumns[1].setRange(minMonth, maxMonth, mSelected[1], true);
            mColumns[2].setRange(minDay, maxDay, mSelected[2], true);
        }
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) return a[i] < b[i] ? -1 : 1;
        }
        return 0;
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * One column of consecutive numbers: the selected value between its neighbours; tapping a
     * neighbour moves the selection one step.
     */
    private static class WheelColumn extends LinearLayout {

        interface OnWheelListener {
            void onSelected(int value);
        }

        private final TextView mPrevious;
        private final TextView mCenter;
        private final TextView mNext;
        private final Paint mDividerPaint = new Paint();
        private int mMin;
        private int mMax;
        private int mValue;
        private boolean mPad;
        OnWheelListener mListener;

        WheelColumn(Context context, int textColor, int dividerColor) {
            super(context);
            setOrientation(VERTICAL);
            setWillNotDraw(false);
            float density = context.getResources().getDisplayMetrics().density;
            int rowHeight = (int) (40 * density);
            int fadedColor = (textColor & 0x00FFFFFF) | 0x66000000;
            mPrevious = addRow(context, rowHeight, fadedColor);
            mCenter = addRow(context, rowHeight, textColor);
            mNext = addRow(context, rowHeight, fadedColor);
            mDividerPaint.setColor(dividerColor);
            mDividerPaint.setStrokeWidth(density);
            // In this stub a tap on the faded row above or below the selection moves it by one
            // step, which is the only way to change a column. AndroidPicker's own columns are
            // wheels that also scroll and fling.
            mPrevious.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(mValue - 1);
                }
            });
            mNext.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(mValue + 1);
                }
            });
        }

        private TextView addRow(Context context, int height, int color) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(color);
            row.setTextSize(16);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            return row;
        }

        void setRange(int min, int max, int value, boolean pad) {
            mMin = min;
            mMax = max;
            mValue = value;
            mPad = pad;
            mPrevious.setText(text(value - 1));
            mCenter.setText(text(value));
            mNext.setText(text(value + 1));
        }

        private String text(int value) {
            if (value < mMin || value > mMax) return "";
            return mPad ? pad(value) : String.valueOf(value);
        }

        private void select(int value) {
            if (value < mMin || value > mMax || mListener == null) return;
            mListener.onSelected(value);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            canvas.drawLine(0, mCenter.getTop(), getWidth(), mCenter.getTop(), mDividerPaint);
            canvas.drawLine(0, mCenter.getBottom(), getWidth(), mCenter.getBottom(), mDividerPaint);
        }
    }
}
