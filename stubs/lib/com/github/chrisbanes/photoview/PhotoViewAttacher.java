// Stand-in for chrisbanes PhotoView 2.x's PhotoViewAttacher (library not served): the touch
// listener that zooms and pans an ImageView through its image matrix. Pinch scales between the
// minimum and maximum scale, a double tap steps minimum -> medium -> maximum -> minimum, a drag
// pans the zoomed picture, and a single tap clicks the view.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Attaching sets itself as the view's touch listener. For a PhotoView it also becomes the view's
 * attacher, so drawable and size changes reset the zoom through it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    /**
     * Fits the drawable into the view per the scale type.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Zoom and pan on top of the base fit.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];

    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private float mLastTouchX;
    private float mLastTouchY;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        if (imageView instanceof PhotoView) {
            PhotoView photoView = (PhotoView) imageView;
            if (photoView.attacher != null) {
                mScaleType = photoView.attacher.getScaleType();
                imageView.removeOnLayoutChangeListener(photoView.attacher);
            }
            photoView.attacher = this;
        } else if (imageView.getScaleType() != ScaleType.MATRIX) {
            mScaleType = imageView.getScaleType();
            imageView.setScaleType(ScaleType.MATRIX);
        }
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                    float applied = target / scale;
                    mSuppMatrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                if (scale < MID_SCALE) {
                    setScale(MID_SCALE, e.getX(), e.getY());
                } else if (scale < MAX_SCALE) {
                    setScale(MAX_SCALE, e.getX(), e.getY());
                } else {
                    setScale(MIN_SCALE, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mImageView.performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mImageView.performLongClick();
            }
        });

        update();
    }

    ScaleType getScaleType() {
        return mScaleType;
    }

    void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX && scaleType != mScaleType) {
            mScaleType = scaleType;
            update();
        }
    }

    /**
     * Current zoom relative to the base fit.
     */
    float getScale() {
        mSuppMatrix.getValues(mValues);
        return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X]
                + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
    }

    private void setScale(float scale, float focusX, float focusY) {
        float applied = scale / getScale();
        mSuppMatrix.postScale(applied, applied, focusX, focusY);
        checkAndDisplayMatrix();
    }

    /**
     * Recomputes the base fit and drops any zoom, e.g. after a new drawable or a size change.
     */
    void update() {
        updateBaseMatrix();
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);

        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While zoomed the drag pans the picture instead of scrolling e.g. a ViewPager.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mLastTouchX = ev.getX(0);
                mLastTouchY = ev.getY(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && ev.getPointerCount() == 1) {
                    float dx = ev.getX() - mLastTouchX;
                    float dy = ev.getY() - mLastTouchY;
                    mSuppMatrix.postTranslate(dx, dy);
                    checkAndDisplayMatrix();
                }
                mLastTouchX = ev.getX(0);
                mLastTouchY = ev.getY(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        if (d == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            // No intrinsic size (e.g. a colour): it fills the view.
            d.setBounds(0, 0, viewWidth, viewHeight);
            return;
        }
        float widthScale = viewWidth / (float) drawableWidth;
        float heightScale = viewHeight / (float) drawableHeight;
        RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        switch (mScaleType) {
            case CENTER:
                mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
                break;
            case CENTER_CROP: {
                float scale = Math.max(widthScale, heightScale);
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                break;
            }
            case FIT_START:
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            default:
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
        }
    }

    /**
     * Keeps the picture on screen (aligned on an axis where it is smaller than the view, no gap at
     * the edges where it is larger) and hands the matrix to the view.
     */
    private void checkAndDisplayMatrix() {
        Drawable d = mImageView.getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mDisplayRect);
            int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            float dx = boundDelta(mDisplayRect.left, mDisplayRect.right, viewWidth, mScaleType);
            float dy = boundDelta(mDisplayRect.top, mDisplayRect.bottom, viewHeight, mScaleType);
            mSuppMatrix.postTranslate(dx, dy);
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private static float boundDelta(float start, float end, int viewSize, ScaleType scaleType) {
        float size = end - start;
        if (size <= viewSize) {
            // A picture smaller than the view keeps the alignment of its scale type.
            if (scaleType == ScaleType.FIT_START) {
                return -start;
            } else if (scaleType == ScaleType.FIT_END) {
                return viewSize - end;
            }
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
