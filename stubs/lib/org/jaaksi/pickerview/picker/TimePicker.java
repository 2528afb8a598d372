// Stand-in for jaaksi pickerview's TimePicker (library not served): a bottom dialog with one
// PickerView column per field in the type mask (year/month/day/hour/minute), limited to the range
// start..end. Confirming ("确定") reports the picked date to the OnTimeSelectListener; "取消"
// closes the dialog.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds a bottom dialog with one PickerView per bit set in the type mask. The range ends are
 * truncated below the finest set field and, when they are exclusive, moved by one unit of that
 * field; they are then stored as per-field arrays. refreshColumns uses these arrays to bound a
 * column only while every bigger field sits at that edge of the range. For example, with year and
 * month columns and a range from March 2020 to May 2022, picking 2021 frees the month column to
 * January through December, while picking 2022 limits it to January through May. Confirm passes
 * the selection to the listener, with fields below the finest column at their minimum.
 */
public class TimePicker {

    public static final int TYPE_YEAR = 0x01;
    public static final int TYPE_MONTH = 0x02;
    public static final int TYPE_DAY = 0x04;
    public static final int TYPE_HOUR = 0x08;
    public static final int TYPE_MINUTE = 0x10;

    /**
     * Calendar fields of the columns, biggest first, with their type bits and labels.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    /**
     * Reports the picked date; fields below the finest column are zero.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {

        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private long mStartDate;
        private long mEndDate;
        private boolean mContainsStartDate = true;
        private boolean mContainsEndDate = true;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -10);
            mStartDate = calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR, 20);
            mEndDate = calendar.getTimeInMillis();
        }

        /**
         * Selectable range in milliseconds.
         */
        public Builder setRangDate(long startDate, long endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        /**
         * Whether the (truncated) start itself may be picked.
         */
        public Builder setContainsStarDate(boolean containsStartDate) {
            mContainsStartDate = containsStartDate;
            return this;
        }

        /**
         * Whether the (truncated) end itself may be picked.
         */
        public Builder setContainsEndDate(boolean containsEndDate) {
            mContainsEndDate = containsEndDate;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }

    private final Context mContext;
    private final int mType;
    private final OnTimeSelectListener mListener;
    private final Dialog mDialog;

    /**
     * Index in FIELDS of the finest column; lower fields stay at their minimum.
     */
    private final int mFinest;
    private final int[] mMin;
    private final int[] mMax;
    /**
     * Current field values (month 0-based), kept inside the range.
     */
    private final int[] mValues = new int[FIELDS.length];
    private final PickerView[] mColumns = new PickerView[FIELDS.length];
    private final List<List<Integer>> mColumnValues = new ArrayList<>();

    private int mBackgroundColor = Color.WHITE;

    private TimePicker(Builder builder) {
        mContext = builder.mContext;
        mType = builder.mType;
        mListener = builder.mListener;

        int finest = 0;
        for (int i = 0; i < FIELDS.length; i++) {
            if ((mType & TYPES[i]) != 0) finest = i;
            mColumnValues.add(new ArrayList<Integer>());
        }
        mFinest = finest;

        Calendar start = truncate(builder.mStartDate);
        if (!builder.mContainsStartDate) start.add(FIELDS[mFinest], 1);
        Calendar end = truncate(builder.mEndDate);
        if (!builder.mContainsEndDate) end.add(FIELDS[mFinest], -1);
        mMin = toValues(start);
        mMax = toValues(end);
        System.arraycopy(mMin, 0, mValues, 0, mValues.length);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setPickerBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    /**
     * Selects date (milliseconds), moved into the range; shown the next time the dialog opens.
     */
    public void setSelectedDate(long millis) {
        int[] values = toValues(truncate(millis));
        if (compare(values, mMin) < 0) values = mMin.clone();
        if (compare(values, mMax) > 0) values = mMax.clone();
        System.arraycopy(values, 0, mValues, 0, mValues.length);
    }

    /**
     * Date of the current selection.
     */
    private Date getSelectedDate() {
        return toCalendar(mValues).getTime();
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
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mBackgroundColor);

        LinearLayout topBar = new LinearLayout(mContext);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView confirm = new TextView(mContext);
        confirm.setText("确定");
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onTimeSelect(TimePicker.this, getSelectedDate());
                }
            }
        });
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1));
        topBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(mContext);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            mColumns[i] = null;
            if ((mType & TYPES[i]) == 0) continue;
            final int index = i;
            PickerView column = new PickerView(mContext);
            column.setOnSelectedListener(new PickerView.OnSelectedListener() {
                @Override
                public void onSelected(PickerView pickerView, int selectedPosition) {
                    mValues[index] = mColumnValues.get(index).get(selectedPosition);
                    refreshColumns();
                }
            });
            columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mColumns[i] = column;
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Recomputes every column from the biggest field down: a field is bounded by the range only
     * while all bigger fields equal the range's start (or end); the selection is kept where
     * possible and otherwise moved to the nearest allowed value.
     */
    private void refreshColumns() {
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int low = atMin ? mMin[i] : naturalMin(i);
            int high = atMax ? mMax[i] : naturalMax(i);
            if (i > mFinest) {
                low = naturalMin(i);
                high = low;
            }
            mValues[i] = Math.max(low, Math.min(high, mValues[i]));
            atMin = atMin && mValues[i] == mMin[i];
            atMax = atMax && mValues[i] == mMax[i];

            List<Integer> values = mColumnValues.get(i);
            values.clear();
            List<String> items = new ArrayList<>();
            for (int value = low; value <= high; value++) {
                values.add(value);
                items.add(format(i, value));
            }
            if (mColumns[i] != null) {
                mColumns[i].setItems(items, mValues[i] - low);
            }
        }
    }

    private int naturalMin(int index) {
        return FIELDS[index] == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int naturalMax(int index) {
        switch (FIELDS[index]) {
            case Calendar.YEAR:
                return mMax[0];
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_MONTH:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(mValues[0], mValues[1], 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    private String format(int index, int value) {
        int shown = FIELDS[index] == Calendar.MONTH ? value + 1 : value;
        String text = index >= 3 && shown < 10 ? "0" + shown : String.valueOf(shown);
        return text + LABELS[index];
    }

    /**
     * millis with every field below the finest column reset.
     */
    private Calendar truncate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = mFinest + 1; i < FIELDS.length; i++) {
            calendar.set(FIELDS[i], naturalMin(i));
        }
        return calendar;
    }

    private static int[] toValues(Calendar calendar) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = calendar.get(FIELDS[i]);
        }
        return values;
    }

    private static Calendar toCalendar(int[] values) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], 0);
        return calendar;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) return a[i] < b[i] ? -1 : 1;
        }
        return 0;
    }
}
