/*
 * Draws a pie chart: a white disc, then one wedge per RateEntity, going clockwise from 12 o'clock,
 * each with its percentage and title written inside. setData copies the entries and asks for a
 * redraw. onMeasure and onSizeChanged keep the size and radius that onDraw reads. Each wedge's
 * sweep is its rate taken as a percentage of 360 degrees, and a running start angle carries over
 * from one wedge to the next.
 */
package com.valretor.adt.order.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 评估报告-概括评估-取得扇形图
 *
 */
public class ReportRateView extends View {

    /**
     * One Paint serves the disc, every wedge and every label, so onDraw sets its color before each
     * use.
     */
    private Paint mPaint;
    private Context mContext;
    private List<RateEntity> mDatas = new ArrayList<>();
    private int mWidth;
    private int mHeight;
    /**
     * Radius is half the shorter side, so the disc fits the view; a 300x200 view gives 100.
     */
    private int mR;

    public ReportRateView(Context context) {
        this(context, null);
    }

    public ReportRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mPaint = new Paint();
        // The text size is in pixels and is not scaled for screen density.
        mPaint.setTextSize(12);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mR = Math.min(mWidth, mHeight) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        mR = Math.min(mWidth, mHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moving the origin to the center lets the disc and the wedges share a rectangle centered
        // on 0.
        canvas.translate(mWidth / 2, mHeight / 2);

        float startAngle = 0f;
        float angle;

        int size = mDatas.size();

        RateEntity entity;

        mPaint.setColor(Color.WHITE);
        RectF rectF = new RectF(-mR, -mR, mR, mR);
        canvas.drawOval(rectF, mPaint);
        // Rotating by -90 moves angle 0 from 3 o'clock to 12 o'clock, so the first wedge starts at
        // the top.
        canvas.rotate(-90);


        for (int i = 0; i < size; i++) {
            entity = mDatas.get(i);

            // save/restore keeps each wedge's rotation and label translation from leaking into the
            // next one; only startAngle carries over.
            canvas.save();
            canvas.rotate(startAngle);

            double rate = entity.getRate();
            // The rate is a percentage: 25 gives a 90-degree sweep. Sweeps simply add up, so rates
            // that sum to 100 close the circle.
            angle = (float) (360 * rate / 100);

            // Both colors are resource ids resolved through ContextCompat, not ARGB values.
            mPaint.setColor(ContextCompat.getColor(mContext, entity.getPaintBgColor()));
            canvas.drawArc(rectF, 0f, angle, true, mPaint);


            // 绘制文字
            float x = (float) ((mR / 2) * Math.cos((angle / 2) * Math.PI / 180));
            float y = (float) ((mR / 2) * Math.sin((angle / 2) * Math.PI / 180));
            // The label sits at half the radius on the wedge's bisector; for a 90-degree wedge
            // that is 45 degrees, so x = y ≈ 0.354 * mR.
            canvas.translate(x, y);
            // The net rotation is -90 + startAngle + (90 - startAngle) = 0, so the text stays
            // upright for every wedge.
            canvas.rotate(90 - startAngle);

            mPaint.setColor(ContextCompat.getColor(mContext, entity.getPaintTextColor()));

            // A double concatenates as, for example, 25.0, which gives 25.0%.
            String rateMsg = entity.getRate() + "%";
            Rect mBounds = new Rect();
            mPaint.getTextBounds(rateMsg, 0, rateMsg.length(), mBounds);
            // Both lines are centered on the anchor. The title goes below by its own height plus 5
            // px, because mBounds is overwritten by the second measurement.
            canvas.drawText(rateMsg, -mBounds.width() / 2, 0, mPaint);

            rateMsg = entity.getTitle();
            mPaint.getTextBounds(rateMsg, 0, rateMsg.length(), mBounds);
            canvas.drawText(rateMsg, -mBounds.width() / 2, mBounds.height() + 5, mPaint);

            startAngle += angle;
            canvas.restore();
        }

    }

    public void setData(List<RateEntity> list) {

        // A null or empty list clears the chart; the entries are added into this view's own list.
        mDatas.clear();
        if (list != null && !list.isEmpty()) {
            mDatas.addAll(list);
        }

        requestLayout();
        invalidate();
    }

    public static class RateEntity {

        private int paintTextColor;
        private int paintBgColor;
        private double rate;
        private String title;

        public RateEntity(double rate, String title, int paintTextColor, int paintBgColor) {
            this.rate = rate;
            this.title = title;
            this.paintTextColor = paintTextColor;
            this.paintBgColor = paintBgColor;
        }

        public int getPaintTextColor() {
            return paintTextColor;
        }

        public void setPaintTextColor(int paintTextColor) {
            this.paintTextColor = paintTextColor;
        }

        public int getPaintBgColor() {
            return paintBgColor;
        }

        public void setPaintBgColor(int paintBgColor) {
            this.paintBgColor = paintBgColor;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
