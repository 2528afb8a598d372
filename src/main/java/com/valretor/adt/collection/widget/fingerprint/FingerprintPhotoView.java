/*
 * Shows a fingerprint image loaded from a URL through Glide and switches between two touch modes.
 * With the guide off, a PhotoViewAttacher takes touches for the usual zoom and pan. With the guide
 * on, a custom listener draws a dashed red line over a copy of the image while dragging, and on
 * release counts the separate runs of light pixels the line crosses and draws that count near the
 * line's midpoint. mBitmap keeps the unmarked image and mTempBitmap the marked copy. Each redraw
 * recycles the previous copy, and recycle frees both.
 */
package com.valretor.adt.collection.widget.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.valretor.adt.collection.widget.EnlargeSinglePicActivity;

public class FingerprintPhotoView extends PhotoView {

    private boolean mIsOpenGuide = false;

    /**
     * Drag ends in view coordinates. (-1, -1) means "not set", and handlBitmap checks for that
     * value.
     */
    private Point mStartPoint = new Point();
    private Point mEndPoint = new Point();

    private Bitmap mBitmap;
    private Context mContext;
    /**
     * Smallest movement, in pixels, that counts as a drag rather than a tap.
     */
    private int touchSlop;
    private Bitmap mTempBitmap;
    /**
     * Last URL passed to fingerprintImgNetUrl.
     */
    private String mUrl;

    /**
     * Every constructor ends in the four-argument one, which sets touchSlop, mContext and FIT_XY
     * scaling.
     */
    public FingerprintPhotoView(Context context) {
        this(context, null);
    }

    public FingerprintPhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mContext = context;
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public FingerprintPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintPhotoView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }



    public void fingerprintImgNetUrl(final String url) {
        mUrl = url;
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Keeps the bitmap for the guide drawing, and a new image discards any
                        // marked copy.
                        mBitmap = Bitmap.createBitmap(resource);
                        mTempBitmap = null;
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int measuredHeight = getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        // Resizes the width to keep the image's aspect at the current measured
                        // height. For example, a 640x640 image in a 300px-high view gets width
                        // 300.
                        layoutParams.width = width * measuredHeight / height;
                        setLayoutParams(layoutParams);
                        // Returning false lets Glide go on and set the image on this view itself.
                        return false;
                    }
                })
                .into(this);
    }

    private void handClick() {
        if (!mIsOpenGuide) {
            if (!TextUtils.isEmpty(mUrl)) {
                EnlargeSinglePicActivity.showActivity((Activity) mContext, mUrl);
            }
        }
    }

    /**
     * 是否开启指纹图片导引线功能
     *
     * @param isOpenGuide
     */
    public void setIsOpenGuide(boolean isOpenGuide) {
        this.mIsOpenGuide = isOpenGuide;
        // Restores the clean image first, so a marked copy, if one exists, ends up on top.
        if (null != mBitmap && !mBitmap.isRecycled()) {
            setImageBitmap(mBitmap);
        }
        if (null != mTempBitmap && !mTempBitmap.isRecycled()) {
            setImageBitmap(mTempBitmap);
        }
        if (isOpenGuide) {
            // Returning true from every event takes all gestures away from PhotoView, so zoom and
            // pan stop while the guide is on.
            setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int currentX = (int) event.getX();
                    int currentY = (int) event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mStartPoint.set(currentX, currentY);
                            // Resetting the end point lets ACTION_UP tell a drag from a touch with
                            // no move, since the end then stays at (-1, -1).
                            mEndPoint.set(-1, -1);
                            break;
                        case MotionEvent.ACTION_UP:
                            // After a touch with no move, isSlide sees the (-1, -1) end point and
                            // handlBitmap restores the clean image.
                            if (isSlide(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y)) {
                                handlBitmap(mBitmap, mStartPoint, mEndPoint, true);
                            } else {
                                handClick();
                            }
                            mStartPoint.set(-1, -1);
                            mEndPoint.set(-1, -1);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            mEndPoint.set(currentX, currentY);
                            if (isSlide(mStartPoint.x, mStartPoint.y, currentX, currentY)) {
                                // While moving, only the line and the start dot are redrawn; the
                                // count waits for release.
                                handlBitmap(mBitmap, mStartPoint, mEndPoint, false);
                            }
                            break;
                    }
                    return true;
                }
            });
        } else {
            // Turning the guide off gives touches back to a new attacher, so zoom and pan work
            // again.
            setOnTouchListener(new PhotoViewAttacher(this));
        }
    }

    private boolean isSlide(int startX, int startY, int endX, int endY) {
        // True when either axis distance or the straight-line distance reaches touchSlop. For
        // example, with a slop of 24, a move of (20, 20) passes on distance, because 800 ≥ 576.
        return Math.abs(endX - startX) >= touchSlop || Math.abs(endY - startY) >= touchSlop || Math.pow((endX - startX), 2) + Math.pow((endY - startY), 2) >= Math.pow(touchSlop, 2);
    }

    /**
     * 处理位图
     *
     * @param start
     * @param end
     */
    private void handlBitmap(Bitmap bitmap, Point start, Point end, boolean isUp) {
        // Does nothing with the guide off or before an image has loaded.
        if (!mIsOpenGuide) {
            return;
        }
        if (null == bitmap) {
            return;
        }
        if (isUp && end.x == -1 && end.y == -1) {
            setImageBitmap(mBitmap);
            return;
        }
        if (start.equals(end)) {
            setImageBitmap(mBitmap);
            return;
        }
        // Recycles the previous marked copy before making a new one, so repeated move events do
        // not keep extra bitmaps.
        if (null != mTempBitmap && !mTempBitmap.isRecycled()) {
            mTempBitmap.recycle();
            mTempBitmap = null;
        }
        int currentViewHeight = getMeasuredHeight();
        int currentViewWidth = getMeasuredWidth();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Maps view coordinates to bitmap pixels, which works because FIT_XY stretches the image
        // linearly. For example, touch x 100 in a 320px-wide view over a 640px-wide bitmap gives
        // 200.
        int startX = start.x * width / currentViewWidth;
        int startY = start.y * height / currentViewHeight;
        int endX = end.x * width / currentViewWidth;
        int endY = end.y * height / currentViewHeight;
        // Draws on a mutable copy, so mBitmap stays clean for pixel tests and for later restores.
        mTempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mTempBitmap);
        drawCircle(canvas, startX, startY);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);       //设置是否抗锯齿
        //设置画笔的风格
        paint.setStyle(Paint.Style.STROKE);
        PathEffect pathEffect = new DashPathEffect(new float[]{3, 2}, 0);
        paint.setPathEffect(pathEffect);
        canvas.drawLine(startX, startY, endX, endY, paint);
        if (isUp) {
            // A vertical release shows the line without a count.
            if (endX - startX == 0) {
                setImageBitmap(mTempBitmap);
                return;
            }
            float k = (endY - startY) / (float) (endX - startX);
            boolean isRowChange = true;
            int count = 0;
            boolean isForward = endX - startX > 0;
            int step = isForward ? 1 : -1;
            // Steps one image column at a time, both ends inclusive. A run of consecutive ridge
            // pixels counts once, because count grows only after a non-ridge pixel. Steep lines
            // sample few columns.
            for (int x = startX; isForward ? x <= endX : x >= endX; x = x + step) {
                // The y value is truncated toward zero, and isWriteLine clamps it when it falls
                // outside the image.
                int y = (int) (k * (x - startX) + startY);
                boolean isWriteLine = isWriteLine(x, y);
                if (isWriteLine) {
                    if (isRowChange) {
                        count++;
                    }
                    isRowChange = false;
                } else {
                    isRowChange = true;
                }
            }
            Paint paintText = new Paint();
            paintText.setColor(Color.RED);
            paintText.setTextSize(16);
            int style = Typeface.BOLD; // 字型 0--常规, 1--粗体, 2--斜体
            Typeface font = Typeface.create(Typeface.SANS_SERIF, style);
            paintText.setTypeface(font);
            paintText.setAntiAlias(true);
            // The count is placed 20px left of and above the midpoint. For example, a line from
            // (100,100) to (300,200) has k=0.5, so the text goes at (180, 130).
            canvas.drawText(count + "", (endX - startX) / 2 + startX - 20, (int) (k * ((endX - startX) / 2 + startX - startX) + startY - 20), paintText);
            drawCircle(canvas, endX, endY);
        }
        setImageBitmap(mTempBitmap);
    }

    private void drawCircle(Canvas canvas, int cx, int cy) {
        //端点
        Paint paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        paintCircle.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, 4, paintCircle);
        paintCircle.setColor(Color.RED);
        canvas.drawCircle(cx, cy, 3, paintCircle);
    }


    /**
     * 是否写入条纹线
     *
     * @param x
     * @param y
     * @return
     */
    private boolean isWriteLine(int x, int y) {
        // A pixel qualifies when all three channels exceed 50 and at least one of its 8 neighbours
        // exceeds 10. Coordinates are clamped, so at an edge a neighbour can be the pixel itself,
        // which then passes. It reads mBitmap, so the red line never affects the count.
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        x = Math.max(0, Math.min(x, width - 1));
        y = Math.max(0, Math.min(y, height - 1));
        int pixel = mBitmap.getPixel(x, y);
        boolean write = isWrite(pixel, 50);
        if (!write) {
            return false;
        }
        int startX = Math.max(0, Math.min((x - 1), width - 1));
        int startY = Math.max(0, Math.min((y - 1), height - 1));
        int endX = Math.max(0, Math.min((x + 1), width - 1));
        int endY = Math.max(0, Math.min((y + 1), height - 1));

        int pixelLeft = mBitmap.getPixel(startX, y);
        if (isWrite(pixelLeft, 10)) {
            return true;
        }

        int pixelRight = mBitmap.getPixel(endX, y);
        if (isWrite(pixelRight, 10)) {
            return true;
        }

        int pixelTop = mBitmap.getPixel(x, startY);
        if (isWrite(pixelTop, 10)) {
            return true;
        }

        int pixelBottom = mBitmap.getPixel(x, endY);
        if (isWrite(pixelBottom, 10)) {
            return true;
        }
        int pixelLeftTop = mBitmap.getPixel(startX, startY);
        if (isWrite(pixelLeftTop, 10)) {
            return true;
        }
        int pixelRightTop = mBitmap.getPixel(endX, startY);
        if (isWrite(pixelRightTop, 10)) {
            return true;
        }
        int pixelLeftBottom = mBitmap.getPixel(startX, endY);
        if (isWrite(pixelLeftBottom, 10)) {
            return true;
        }
        int pixelRightBottom = mBitmap.getPixel(endX, endY);
        if (isWrite(pixelRightBottom, 10)) {
            return true;
        }
        return false;
    }

    private boolean isWrite(int pixel, int minColorInt) {
        // Uses strict comparisons on all three channels. For example, with threshold 50, a pixel
        // of (51, 51, 50) fails.
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        if (red > minColorInt && green > minColorInt && blue > minColorInt) {
            return true;
        }
        return false;
    }

    public void recycle() {
        // Once freed, both fields are null, so guide drawing does nothing until a new image loads.
        if (null != mBitmap && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (null != mTempBitmap && !mTempBitmap.isRecycled()) {
            mTempBitmap.recycle();
            mTempBitmap = null;
        }
    }
}
