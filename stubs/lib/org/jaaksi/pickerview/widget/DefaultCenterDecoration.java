// Stand-in for jaaksi pickerview's DefaultCenterDecoration (library not served): draws the two
// lines that frame a PickerView's selected row. The static defaults are what the app configures.
package org.jaaksi.pickerview.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class DefaultCenterDecoration {

    /**
     * Colour of the lines.
     */
    public static int sDefaultLineColor = Color.LTGRAY;

    /**
     * Insets of the lines from the selected row: left/right shorten them, negative top/bottom
     * move them outwards.
     */
    public static Rect sDefaultMarginRect;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultCenterDecoration(float lineWidth) {
        mPaint.setColor(sDefaultLineColor);
        mPaint.setStrokeWidth(lineWidth);
    }

    /**
     * Draws the lines above and below the selected row (left, top, right, bottom).
     */
    public void drawIndicator(Canvas canvas, int left, int top, int right, int bottom) {
        Rect margin = sDefaultMarginRect == null ? new Rect() : sDefaultMarginRect;
        float startX = left + margin.left;
        float stopX = right - margin.right;
        float topY = top + margin.top;
        float bottomY = bottom - margin.bottom;
        canvas.drawLine(startX, topY, stopX, topY, mPaint);
        canvas.drawLine(startX, bottomY, stopX, bottomY, mPaint);
    }
}
