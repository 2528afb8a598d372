// Stand-in for jaaksi pickerview's PickerView (library not served): one picker column. It shows
// the selected item between its neighbours; tapping a neighbour moves the selection one step.
// The static colour default is what the app configures.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub shows only three fixed 40dp rows: the selected item and one neighbour on each side. A
 * tap on a neighbour moves the selection one step, and there is no dragging or flinging. The
 * jaaksi pickerview library instead draws a wheel of items that the user scrolls through.
 */
public class PickerView extends LinearLayout {

    /**
     * Colour of the selected (centre) item.
     */
    public static int sCenterColor = Color.BLACK;

    private static final int OUT_COLOR = Color.GRAY;

    /**
     * Told when the user moves the selection.
     */
    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int selectedPosition);
    }

    private final TextView mPrevious;
    private final TextView mCenter;
    private final TextView mNext;
    private final DefaultCenterDecoration mDecoration;

    private List<String> mItems = new ArrayList<>();
    private int mSelectedPosition;
    private OnSelectedListener mOnSelectedListener;

    public PickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        int rowHeight = (int) (40 * density);
        mPrevious = createRow(context, rowHeight, OUT_COLOR);
        mCenter = createRow(context, rowHeight, sCenterColor);
        mNext = createRow(context, rowHeight, OUT_COLOR);
        mDecoration = new DefaultCenterDecoration(density);

        mPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(mSelectedPosition - 1);
            }
        });
        mNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(mSelectedPosition + 1);
            }
        });
    }

    private TextView createRow(Context context, int height, int color) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(color);
        row.setTextSize(16);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return row;
    }

    /**
     * Replaces the items and selects selectedPosition (clamped) without telling the listener.
     */
    public void setItems(List<String> items, int selectedPosition) {
        mItems = items == null ? new ArrayList<String>() : items;
        mSelectedPosition = Math.max(0, Math.min(selectedPosition, mItems.size() - 1));
        refreshRows();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    private void select(int position) {
        if (position < 0 || position >= mItems.size() || position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        refreshRows();
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(this, position);
        }
    }

    private void refreshRows() {
        mPrevious.setText(itemAt(mSelectedPosition - 1));
        mCenter.setText(itemAt(mSelectedPosition));
        mNext.setText(itemAt(mSelectedPosition + 1));
    }

    private String itemAt(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : "";
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mDecoration.drawIndicator(canvas, 0, mCenter.getTop(), getWidth(), mCenter.getBottom());
    }
}
