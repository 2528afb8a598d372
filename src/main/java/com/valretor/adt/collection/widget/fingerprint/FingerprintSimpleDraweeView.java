/*
 * Loads a fingerprint image by URL through Fresco, keeps the decoded bitmap, and lets the user
 * drag a dashed red line across it to count the ridges the line crosses. fingerprintImgNetUrl
 * stores the bitmap in mBitmap through a postprocessor and, once the final image is set, sets the
 * view's width to match the image's aspect ratio. onTouchEvent records the drag's start and end
 * points; handlBitmap redraws a marked copy into mTempBitmap on each move and, on release, adds
 * the ridge count and an end circle. Drawing happens only after setIsOpenGuide(true) and once a
 * bitmap has loaded; with guide off, a tap opens EnlargeSinglePicActivity with the URL. Load
 * start, display size, the kept bitmap and each redraw are reported to the optional
 * OnFingerprintLoadCallback.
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
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.valretor.adt.collection.widget.EnlargeSinglePicActivity;

public class FingerprintSimpleDraweeView extends SimpleDraweeView{
	/**
	 * Bitmap kept from the decoded image; it is the source for every marked copy and for ridge
	 * detection, and it stays unmarked because drawing only touches mTempBitmap.
	 */
	private Bitmap mBitmap;
	/**
	 * Marked copy currently shown; it is recycled and replaced on each redraw, so only one copy is
	 * held at a time.
	 */
	private Bitmap mTempBitmap;
	private String mUrl;
	/**
	 * When true, drags draw the measuring line and taps no longer open the enlarged view.
	 */
	private boolean mIsOpenGuide = false;

	/**
	 * (-1,-1) in either point means not set: DOWN resets the end point, and UP resets both.
	 */
	private Point mStartPoint = new Point();
	private Point mEndPoint = new Point();
	/**
	 * Distance in pixels a finger must move before the gesture counts as a drag; every constructor
	 * path sets it.
	 */
	private int touchSlop;
	private Context mContext;
	private OnFingerprintLoadCallback loadCallback;

	public FingerprintSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mContext = context;
	}

	public FingerprintSimpleDraweeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FingerprintSimpleDraweeView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mContext = context;
	}

	public FingerprintSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}

	public FingerprintSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mContext = context;
	}

	/**
	 * The size listener scales from getMeasuredHeight() at the moment the image arrives, so a view
	 * that has not been measured yet gets a width of 0.
	 */
	public void fingerprintImgNetUrl(final String url){
		mUrl = url;
		if (loadCallback != null){
			loadCallback.onStartLoad(url);
		}
		Uri uri = Uri.parse(url);

		Postprocessor redMeshPostprocessor = new BasePostprocessor() {
			@Override
			public String getName() {
				return "redMeshPostprocessor";
			}

			@Override
			public void process(Bitmap bitmap) {
				// The kept bitmap is what later touch drawing reads, and it is what the callback
				// receives as the original.
				mBitmap = Bitmap.createBitmap(bitmap);
				if (loadCallback != null){
					loadCallback.imageLoadSuccessCallback(mBitmap);
				}
			}
		};


		ControllerListener controllerListener = new BaseControllerListener<ImageInfo>(){
			@Override
			public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
				int width = imageInfo.getWidth();
				int height = imageInfo.getHeight();
				int measuredHeight = getMeasuredHeight();
				ViewGroup.LayoutParams layoutParams = getLayoutParams();
				// Keeps the image's aspect ratio at the current height: a height of 400 with an
				// 800x600 image gives 400*800/600 = 533, using integer division.
				layoutParams.width = measuredHeight * width / height;
				setLayoutParams(layoutParams);
				if (loadCallback != null){
					loadCallback.imageSizeCallabck(layoutParams.width, measuredHeight);
				}
			}
		};

		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(uri)
				.setPostprocessor(redMeshPostprocessor)
				.build();

		PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest)
				.setOldController(getController())
				.setControllerListener(controllerListener)
				.build();
		setController(controller);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				mStartPoint.set(x,y);
				mEndPoint.set(-1,-1);
				break;
			case MotionEvent.ACTION_MOVE:

				mEndPoint.set(x,y);
				// Each move past the slop redraws a fresh copy with the line drawn to the current
				// finger position, without the count.
				if (isSlide(mStartPoint.x,mStartPoint.y, x,y)){
					handlBitmap(mBitmap, mStartPoint, mEndPoint, false);
				}
				break;
			case MotionEvent.ACTION_UP:
				// With guide on and no move, the end point is still (-1,-1); the slide test
				// against that point usually passes, and handlBitmap then restores the unmarked
				// bitmap. With guide off, a drag also enters this branch, but handlBitmap returns
				// at once, so the gesture neither draws nor clicks.
				if ((mIsOpenGuide || mEndPoint.x != -1 || mEndPoint.y != -1)
						&& isSlide(mStartPoint.x,mStartPoint.y,mEndPoint.x,mEndPoint.y)) {
					handlBitmap(mBitmap, mStartPoint, mEndPoint, true);
				}else{
					handClick();
				}
				mStartPoint.set(-1,-1);
				mEndPoint.set(-1,-1);
				break;
		}
		// Consuming every event is what makes MOVE and UP arrive after DOWN.
		return true;
	}

	private void handClick(){
		if (!mIsOpenGuide){
			if (!TextUtils.isEmpty(mUrl)){
				// The cast requires the view to have been created with an Activity context.
				EnlargeSinglePicActivity.showActivity((Activity) mContext, mUrl);
			}
		}
	}

	/**
	 * 设置点击打开图像定位
	 */
	public void setIsOpenGuide(boolean isOpenGuide){
		this.mIsOpenGuide = isOpenGuide;
	}

	/**
	 * 是否为有效的滑动
	 */
	private boolean isSlide(int startX, int startY, int endX, int endY) {
		// The last test catches diagonal moves that the axis tests miss: with a slop of 8, a move
		// of 6 by 6 gives 72 >= 64 and counts as a drag.
		return Math.abs(endX - startX) >= touchSlop || Math.abs(endY - startY) >= touchSlop ||
				Math.pow( (endX - startX) , 2) + Math.pow((endY - startY),2) >= Math.pow(touchSlop, 2);
	}

	/**
	 * 图片处理
	 */
	private void handlBitmap(Bitmap bitmap, Point start, Point end,boolean isEnd) {
		if (!mIsOpenGuide){
			return;
		}
		if (bitmap == null){
			return;
		}
		// A release with no recorded move shows the unmarked bitmap again.
		if (isEnd  &&  end.x  ==  -1  && end.y == -1){
			setImageBitmap(mBitmap);
			return;
		}
		if (start.equals(end)){
			setImageBitmap(mBitmap);
			return;
		}

		if (mTempBitmap != null && !mTempBitmap.isRecycled()){
			mTempBitmap.recycle();
			mTempBitmap = null;
		}

		int imageHeight = getMeasuredHeight();
		int imageWidth = getMeasuredWidth();

		int bitmapWeight = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		// Maps view coordinates to bitmap pixels, assuming the bitmap fills the view: in a
		// 300-wide view showing a 600-wide bitmap, a touch at x 100 maps to 200.
		int sX = start.x * bitmapWeight / imageWidth;
		int sY = start.y * bitmapHeight / imageHeight;
		int eX = end.x * bitmapWeight / imageWidth;
		int eY = end.y * bitmapHeight / imageHeight;

		// Drawing on a mutable copy leaves mBitmap untouched, so the drawn red line cannot affect
		// the ridge tests.
		mTempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(mTempBitmap);
		//绘制初始点
		drawCircle(canvas, sX,sY);
		//PathEffect 虚线的路径效果
		Paint p = new Paint();
		p.setColor(Color.RED);
		p.setStrokeWidth(3);// 设置画笔宽度
		p.setAntiAlias(true);// 设置画笔的锯齿效果
		p.setStyle(Paint.Style.STROKE);

		PathEffect pathEffect = new DashPathEffect(new float[] { 3, 2}, 0);
		p.setPathEffect(pathEffect);

		canvas.drawLine(sX,sY,eX,eY, p);
		if (isEnd){
			// A line with no x extent in bitmap pixels returns here. Only the line is shown, with
			// no count and no end circle.
			int value = eX - sX;
			if (value == 0){
				setImageBitmap(mTempBitmap);
				if (loadCallback != null){
					loadCallback.imageLoadChangedCallback(mTempBitmap);
				}
				return;
			}
			// The walk below steps one bitmap column at a time and takes y from this slope, so a
			// steep line gets one sample per column and skips the rows between.
			float scale = (eY - sY) / (value * 1.0f);
			boolean isForward = value > 0;
			int step = isForward ? 1 : -1;
			int count = 0;
			boolean writeLine = true;
			// Counts runs of ridge pixels: the count rises only on a step from off-ridge to ridge,
			// so off, on, on, off, on gives 2. writeLine starts true, so a ridge at the start
			// point counts.
			for (int i = sX; isForward ? i <= eX: i >= eX; i += step){
				int y = (int) ((i - sX) * scale + sY);
				boolean currentWriteLine = isWriteLine(i, y);
				if (currentWriteLine){
					if (writeLine){
						count++;
					}
					writeLine = false;
				}else{
					writeLine = true;
				}
			}
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setTextSize(16);
			Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
			paint.setTypeface(font);
			paint.setAntiAlias(true);
			// Places the count 20 pixels left of and above the line's midpoint, taking its y from
			// the same slope.
			canvas.drawText(""+count , sX + (eX - sX)/2 - 20, (int)((sX + (eX - sX)/2 - sX) * scale + sY - 20), paint);
			drawCircle(canvas, eX, eY);
		}
		setImageBitmap(mTempBitmap);
		if (loadCallback != null){
			loadCallback.imageLoadChangedCallback(mTempBitmap);
		}
	}

	/**
	 * 绘制圆形
	 */
	private void drawCircle(Canvas canvas, int x, int y) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		// A white circle of radius 4 under a red one of radius 3 leaves a one-pixel white ring
		// around the red dot.
		canvas.drawCircle(x,y,4,paint);
		paint.setColor(Color.RED);
		canvas.drawCircle(x,y,3,paint);
	}

	/**
	 * 该点为亮色且至少有一个相邻点也为亮色时，视为落在纹线上
	 */
	private boolean isWriteLine(int currentX, int currentY) {
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		// Clamping keeps samples inside the bitmap; at an edge the clamped neighbour is the centre
		// pixel itself, so any bright edge pixel passes.
		int current_x = Math.max(0, Math.min(currentX , width-1));
		int current_y = Math.max(0 ,Math.min(currentY , height-1));

		// The centre needs all three channels above 50, while neighbours only need them above 10;
		// at least one of the eight neighbours must pass.
		boolean center = isWrite(mBitmap.getPixel(current_x,current_y), 50);

		int x_l = Math.max(0 ,Math.min(current_x-1 , width-1));
		boolean left = isWrite(mBitmap.getPixel(x_l,current_y), 10);
		int x_r = Math.max(0 ,Math.min(current_x+1 , width-1));
		boolean right = isWrite(mBitmap.getPixel(x_r,current_y), 10);
		int y_t = Math.max(0 ,Math.min(current_y-1 , height-1));
		boolean top = isWrite(mBitmap.getPixel(current_x,y_t), 10);
		int y_b = Math.max(0 ,Math.min(current_y+1 , height-1));
		boolean bottom = isWrite(mBitmap.getPixel(current_x,y_b), 10);
		boolean leftTop = isWrite(mBitmap.getPixel(x_l,y_t), 10);
		boolean rightTop = isWrite(mBitmap.getPixel(x_r,y_t), 10);
		boolean leftBottom = isWrite(mBitmap.getPixel(x_l,y_b), 10);
		boolean rightBottom = isWrite(mBitmap.getPixel(x_r,y_b), 10);
		return (center && left) || (center && right) || (center && top) || (center && bottom) || (center && leftTop) || (center && rightTop) || (center && leftBottom) || (center && rightBottom);
	}

	private boolean isWrite(int pixel, int minColorInt) {
		int red = Color.red(pixel);
		int green = Color.green(pixel);
		int blue = Color.blue(pixel);
		// Alpha is ignored; a pixel is bright only if red, green and blue all exceed the
		// threshold.
		return red > minColorInt && green > minColorInt && blue > minColorInt;
	}

	/**
	 * After this call, touch drawing stops at the null check until a new load sets mBitmap.
	 */
	public void recycle(){
		if (mBitmap != null && !mBitmap.isRecycled()){
			mBitmap.recycle();
			mBitmap = null;
		}
		if (mTempBitmap != null && !mTempBitmap.isRecycled()){
			mTempBitmap.recycle();
			mTempBitmap = null;
		}
	}

	public void setLoadCallback(OnFingerprintLoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	/**
	 * Every method is called only when a callback is set. imageLoadSuccessCallback receives the
	 * kept bitmap itself and imageLoadChangedCallback the current marked copy, and the view later
	 * recycles both.
	 */
	public interface OnFingerprintLoadCallback{
		/**
		 * @param url 指纹图片路径
		 */
		void onStartLoad(String url);

		/**
		 * 通过图片的宽高算出图片需要占据的宽高
		 * @param imageWidth 图片需显示的宽度
		 * @param imageHeight 图片需显示的高度
		 */
		void imageSizeCallabck(int imageWidth, int imageHeight);

		/**
		 * 图片加载成功
		 */
		void imageLoadSuccessCallback(Bitmap originalBitmap);

		/**
		 * 图片绘制内容改变
		 */
		void imageLoadChangedCallback(Bitmap bitmap);
	}
}
