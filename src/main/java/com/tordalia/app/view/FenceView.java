/*
 * Draws a movable, resizable rectangular fence over an AMap map, and when the fence is locked it
 * turns the on-screen rectangle into latitude and longitude corners. Two rectangles hold the
 * state: outerRect is the touch box, and innerRect is the drawn fence, which onDraw keeps 10 px
 * inside outerRect. dispatchTouchEvent works out which handle or body a press hits and arms a
 * delayed long-press check. onTouchEvent then moves the box, or scales it through corner drags or
 * two-finger pinches. A long click toggles the lock; locking projects innerRect through the map
 * and, except on the first lock, fills the FenceArea, hides the view and notifies the
 * FenceLockListener.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.bean.FenceArea;
import com.tordalia.app.bean.FenceArea.FencePoint;

import java.util.ArrayList;
import java.util.List;

public class FenceView extends View {

	/**
	 * Shared by every instance and reset by each init(). It is the platform touch slop; moving
	 * past it marks a press as moved and so cancels the long press.
	 */
	private static int touchSlop;
	private static int minMoveDistance;
	private float pinchStartDistance;
	boolean moved;
	private int downX;
	private int downY;
	/**
	 * Incremented on each in-fence ACTION_DOWN and decremented by each LongPressRunnable run, so
	 * only the run for the latest press brings it to 0 and may fire.
	 */
	int longPressCounter;

	float lastX;
	float lastY;
	private Runnable longPressTask;
	private Bitmap topLeftBitmap;
	private Bitmap bottomLeftBitmap;
	private Bitmap bottomRightBitmap;
	private Bitmap topRightBitmap;

	/**
	 * outerRect is the hit area in view coordinates. innerRect is the drawn fence, which onDraw
	 * resets to outerRect inset by 10 px on each side.
	 */
	RectF outerRect;
	RectF innerRect;
	FenceArea fenceArea;
	
	public boolean locked;
	
	/**
	 * 0 means idle, 1 a one-finger drag or corner resize, 2 a two-finger pinch; onTouchEvent sets
	 * it.
	 */
	private int touchMode = 0;
	boolean released = true;
	private FenceLockListener listener;

	AMap map;
	LatLng bottomLeftLatLng;
	LatLng topRightLatLng;
	Paint paint;

	/**
	 * Starts true, so the first setLocked(true) only records the corner coordinates. Any call to
	 * setLocked clears it, and later locks then publish the fence.
	 */
	public boolean initialized = true;

	public FenceView(Context context, AMap map) {
		super(context);
		Log.d("FenceView","construct");
		init();
		longPressTask = new LongPressRunnable(this);
		
		setOnLongClickListener(new FenceLongClickListener(this));
		this.map = map;
	}

	/**
	 * With a single pointer, reading index 1 throws IllegalArgumentException; both deltas then
	 * stay 0 and the distance is 0.
	 */
	private float spacing(MotionEvent event) {// 触碰两点间距离
		float x = 0;
		float y = 0;
		try {
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Only the sign of dist matters: each call grows the box (dist >= 0) or shrinks it by 3% of
	 * its size on every side. For example, a 200 x 200 box becomes 212 x 212 or 188 x 188. A step
	 * that would leave either side under 100 px, or make the box wider or taller than the view, is
	 * undone.
	 */
	private void scaleFence(float dist) {

		float xOffset = outerRect.width() * 0.03f;
		float yOffset = (outerRect.height()) * 0.03f;
		if (dist < 0) {
			xOffset = -xOffset;
			yOffset = -yOffset;
		}

		outerRect.left -= xOffset;
		outerRect.top -= yOffset;
		outerRect.right += xOffset;
		outerRect.bottom += yOffset;
		
		if( dist < 0 ){//缩小
			if (outerRect.width() < 100 || outerRect.height() < 100) {
				outerRect.left += xOffset;
				outerRect.top += yOffset;
				outerRect.right -= xOffset;
				outerRect.bottom -= yOffset;
			}
		}else{
			if( outerRect.width() > getWidth() || outerRect.height() > getHeight() ){
				outerRect.left += xOffset;
				outerRect.top += yOffset;
				outerRect.right -= xOffset;
				outerRect.bottom -= yOffset;
			}
		}

		invalidate();
	}

	/**
	 * 移动圆心到x,y
	 * 
	 * @param x
	 * @param y
	 */
	private void moveFence(float x, float y) {
		// 处理移动功能

		outerRect.offsetTo(x - outerRect.width() * 0.5f, y - outerRect.height()
				* 0.5f);

		// Clamps the box against the bounds reported by getLeft, getRight, getTop and getBottom
		// while keeping its size; the right and bottom checks run last, so they win if both sides
		// overflow.
		if (outerRect.left < getLeft()) {
			outerRect.offsetTo(getLeft(), outerRect.top);
		}
		if (outerRect.right > getRight()) {
			outerRect.offsetTo(getRight() - outerRect.width(), outerRect.top);
		}
		if (outerRect.top < getTop()) {
			outerRect.offsetTo(outerRect.left, getTop());
		}
		if (outerRect.bottom > getBottom()) {
			outerRect.offsetTo(outerRect.left,
					getBottom() - outerRect.height());
		}
		System.out.println("Rowan getLEFT_RIGHT getLeft:" + getLeft()
				+ "getright:" + getRight());
		System.out.println("Rowan move mRectF mRectF.left:"
				+ outerRect.left + "mRectF.top:" + outerRect.top
				+ "mRectF.right:" + outerRect.right + "mRectF.bottom:"
				+ outerRect.bottom);
		invalidate();

	}

	/**
	 * Codes for the part of the fence a press lands on. dispatchTouchEvent stores them in
	 * touchArea and onTouchEvent reads them.
	 */
	private static final int TOP_LEFT = 0x0;
	private static final int TOP_RIGHT = 0x10;
	private static final int BOTTOM_LEFT = 0x20;
	private static final int BOTTOM_RIGHT = 0x30;
	private static final int MOVE = 0x64;
	private static final int OUTER = 0x90;

	int touchArea;

	/**
	 * Returns OUTER for a point outside outerRect. Inside it, the corners are tested in the order
	 * top-left, top-right, bottom-left, bottom-right, so where handles overlap on a small fence
	 * the earlier one wins; any other point is MOVE.
	 */
	private int getTouchArea(float x, float y) {
		if (! outerRect.contains(x, y)) {
			return OUTER;
		}

		if (topLeftRect == null) {// handle rects not built yet
			initHandleRects();
		}

		// 判断是拖动开启视角的哪一个顶点
		if (topLeftRect.contains(x, y)) {
			return TOP_LEFT;
		} 
		
		if (topRightRect.contains(x, y)) {
			return TOP_RIGHT;
		}
		
		if (bottomLeftRect.contains(x, y)) {
			return BOTTOM_LEFT;
		}

		if (bottomRightRect.contains(x, y)) {
			return BOTTOM_RIGHT;
		}

		return MOVE;
	}

	private RectF topLeftRect;
	private RectF bottomLeftRect;
	private RectF topRightRect;
	private RectF bottomRightRect;

	/**
	 * Rebuilds the four 30 x 30 handle rects on every draw, each reaching 10 px outside and 20 px
	 * inside its inner corner, so hit tests follow the last drawn position. Top-left and
	 * bottom-right share one bitmap, and bottom-left and top-right share the other.
	 */
	public void drawHandles(Canvas canvas) {
		topLeftRect = new RectF(innerRect.left - 10, innerRect.top - 10,
				innerRect.left + 20, innerRect.top + 20);
		canvas.drawBitmap(topLeftBitmap, null, topLeftRect, paint);

		topRightRect = new RectF(innerRect.right - 20, innerRect.top - 10,
				innerRect.right + 10, innerRect.top + 20);
		canvas.drawBitmap(topRightBitmap, null, topRightRect, paint);

		bottomLeftRect = new RectF(innerRect.left - 10, innerRect.bottom - 20,
				innerRect.left + 20, innerRect.bottom + 10);
		canvas.drawBitmap(bottomLeftBitmap, null, bottomLeftRect, paint);

		bottomRightRect = new RectF(innerRect.right - 20,
				innerRect.bottom - 20, innerRect.right + 10,
				innerRect.bottom + 10);
		canvas.drawBitmap(bottomRightBitmap, null, bottomRightRect, paint);

	}

	/**
	 * Requires fenceArea to be set; the start and end points are the bottom-left and top-right
	 * corners.
	 */
	public void setFencePoints(LatLng bottomLeft, LatLng topRight) {
		FencePoint fencePoint_1 = new FencePoint();
		fencePoint_1.setLat(bottomLeft.latitude);
		fencePoint_1.setLng(bottomLeft.longitude);

		FencePoint fencePoint_2 = new FencePoint();
		fencePoint_2.setLat(topRight.latitude);
		fencePoint_2.setLng(topRight.longitude);

		fenceArea.setStartPoint(fencePoint_1);
		fenceArea.setEndPoint(fencePoint_2);

		FencePoint fencePoint_3 = new FencePoint();
		fencePoint_3.setLat(bottomLeft.latitude);
		fencePoint_3.setLng(topRight.longitude);

		FencePoint fencePoint_4 = new FencePoint();
		fencePoint_4.setLat(topRight.latitude);
		fencePoint_4.setLng(bottomLeft.longitude);

		// The list walks round the rectangle: bottom-left, bottom-right (bottom latitude, right
		// longitude), top-right, then top-left (top latitude, left longitude).
		List<FencePoint> points = new ArrayList<FencePoint>();
		points.add(fencePoint_1);
		points.add(fencePoint_3);
		points.add(fencePoint_2);
		points.add(fencePoint_4);

		fenceArea.setPoints(points);
	}

	public void setFenceArea(FenceArea fenceArea) {
		this.fenceArea = fenceArea;
	}

	public void setListener(FenceLockListener listener) {
		this.listener = listener;
	}

	/**
	 * Locking converts innerRect's bottom-left and top-right pixels to LatLng through the map
	 * projection, truncating the pixel coordinates to int first.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;

		if (this.locked) {

			// update fence area
			Projection projection = map.getProjection();
			Point bottomLeftPoint = new Point((int) innerRect.left,	(int) innerRect.bottom);
			bottomLeftLatLng = projection.fromScreenLocation(bottomLeftPoint);
			Point topRightPoint = new Point((int) innerRect.right, (int) innerRect.top);
			topRightLatLng = projection.fromScreenLocation(topRightPoint);
			
			// Skipped on the first lock after construction. Later locks store the points, hide the
			// view and call the listener, which must be set by then.
			if ( ! initialized ) {
				setFencePoints(bottomLeftLatLng, topRightLatLng);
				setVisibility(View.GONE);
				listener.onFenceLocked(fenceArea);
			}
			initialized = false;
		}else{
			initialized = false;
		}
		

		invalidate();
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Reprojects the current innerRect corner on each call and caches it, so the result follows
	 * both map moves and fence edits.
	 */
	public LatLng getBottomLeftLatLng() {
		Projection projection = map.getProjection();
		Point topRightPoint = new Point((int) innerRect.left,
				(int) innerRect.bottom);
		bottomLeftLatLng = projection.fromScreenLocation(topRightPoint);

		return bottomLeftLatLng;
	}

	/**
	 * Inverse of setLocked: places innerRect from map coordinates according to the area type, then
	 * sets outerRect 10 px outside it so the next onDraw produces the same innerRect. Requires
	 * fenceArea.
	 */
	public void updateRectFromLatLng(LatLng bottomLeftLatLng,
			LatLng topRightLatLng) {

		if (fenceArea.getAreaType() == 1) {// 矩形电子围栏
			Point bottomLeftPoint = map.getProjection().toScreenLocation(
					bottomLeftLatLng);

			Point topRightPoint = map.getProjection().toScreenLocation(
					topRightLatLng);

			innerRect.left = bottomLeftPoint.x;
			innerRect.top = topRightPoint.y;
			innerRect.right = topRightPoint.x;
			innerRect.bottom = bottomLeftPoint.y;

		} else if (fenceArea.getAreaType() == 2) {// 圆型电子围栏
			// The two swaps cancel, so the centre is bottomLeftLatLng itself, with a fixed 100 x
			// 100 px box around it.
			double lat = bottomLeftLatLng.longitude;
			double lng = bottomLeftLatLng.latitude;

			LatLng centerLatlng = new LatLng(lng, lat);

			Point centerPoint = map.getProjection().toScreenLocation(
					centerLatlng);

			innerRect.left = centerPoint.x - 50;
			innerRect.top = centerPoint.y - 50;
			innerRect.right = centerPoint.x + 50;
			innerRect.bottom = centerPoint.y + 50;
		} else {
			// 多边形电子围栏
			List<FencePoint> points = fenceArea.getPoints();
			// The centre is the plain average of the point coordinates; for example, (30, 120) and
			// (32, 122) give (31, 121).
			int pointNum = points.size();
			double sumLat = 0, sumLng = 0;
			
			for (int i = 0; i < pointNum; i++ ) {
				sumLat += points.get(i).getLat();
				sumLng += points.get(i).getLng();
			}

			LatLng centerLatlng = new LatLng(sumLat / pointNum, sumLng
					/ pointNum);

			Point centerPoint = map.getProjection().toScreenLocation(
					centerLatlng);

			innerRect.left = centerPoint.x - 50;
			innerRect.top = centerPoint.y - 50;
			innerRect.right = centerPoint.x + 50;
			innerRect.bottom = centerPoint.y + 50;
		}

		outerRect.left = innerRect.left - 10;
		outerRect.top = innerRect.top - 10;
		outerRect.right = innerRect.right + 10;
		outerRect.bottom = innerRect.bottom + 10;

		invalidate();

	}

	public LatLng getTopRightLatLng() {
		Projection projection = map.getProjection();
		Point topRightPoint = new Point((int) innerRect.right,
				(int) innerRect.top);
		topRightLatLng = projection.fromScreenLocation(topRightPoint);

		return topRightLatLng;
	}

	/**
	 * Called from the constructor. outerRect starts empty, so onLayout can centre a default box.
	 */
	public void init() {

		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		paint = new Paint();
		outerRect = new RectF();
		innerRect = new RectF();
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		minMoveDistance = 10;

		topLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gl_indicator_autocrop2);
		bottomLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gl_indicator_autocrop);
		bottomRightBitmap = topLeftBitmap;
		topRightBitmap = bottomLeftBitmap;
		
	}

	/**
	 * Runs before onTouchEvent. Returning false on a press outside outerRect means this view
	 * receives none of that gesture.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchArea = getTouchArea(x, y);
			Log.d("FenceView", "touchArea:" + touchArea);
			if( touchArea == OUTER)
				return false;

			downX = x;
			downY = y;
			longPressCounter++;
			released = false;
			moved = false;
			// Arms the long-press check after the system long-press timeout. LongPressRunnable
			// fires only if the finger is still down, has not moved past touchSlop, and this is
			// the latest press.
			postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
			
			break;
		case MotionEvent.ACTION_MOVE:
			if (moved) {
				return super.dispatchTouchEvent(ev);
			} 
			
			if (Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop) {
				moved = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Redraws so the border turns from green back to orange.
			released = true;
			invalidate();
			break;
		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Same geometry as drawHandles, used for hit tests before the first draw.
	 */
	public void initHandleRects() {

		topLeftRect = new RectF(innerRect.left - 10, innerRect.top - 10, innerRect.left + 20, innerRect.top + 20);
		topRightRect = new RectF(innerRect.right - 20, innerRect.top - 10, innerRect.right + 10, innerRect.top + 20);
		bottomLeftRect = new RectF(innerRect.left - 10, innerRect.bottom - 20, innerRect.left + 20, innerRect.bottom + 10);
		bottomRightRect = new RectF(innerRect.right - 20, innerRect.bottom - 20, innerRect.right + 10, innerRect.bottom + 10);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// innerRect is always derived from outerRect here, so edits to the fence must change
		// outerRect.
		innerRect.left = outerRect.left + 10;
		innerRect.top = outerRect.top + 10;
		innerRect.right = outerRect.right - 10;
		innerRect.bottom = outerRect.bottom - 10;

		if (isLocked()) {
			paint.setStyle(Style.FILL);
			paint.setTextSize(16);

			paint.setColor(Color.RED);
			paint.setAlpha(128);
			canvas.drawRect(innerRect, paint);
			
			paint.setStyle(Style.STROKE);
			paint.setColor(0xFFF38900);
			paint.setStrokeWidth(2);
			canvas.drawRect(innerRect.left, innerRect.top, innerRect.right, innerRect.bottom, paint);
			
			String pressStr = getResources().getString(R.string.press_unlock);
			String fenceStr = "";
			if( isLongClickable() )
				fenceStr = pressStr;
			
			float x = innerRect.centerX();
			float y = innerRect.centerY();
			paint.setStrokeWidth(0);
			paint.setTextAlign(Align.CENTER);
			paint.setAntiAlias(true);
			
			// Places the bitmap's top-left corner at the fence centre.
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.press_lock), x, y, paint);
			
		} else {
			paint.setStyle(Style.FILL);
			paint.setTextSize(16);

			paint.setColor(Color.BLACK);
			paint.setAlpha(128);
			canvas.drawRect(innerRect, paint);
			
			paint.setStyle(Style.STROKE);
			// The border is green while a press is held and orange once it is released.
			if( released )
				paint.setColor(0xFFF38900);
			else
				paint.setColor(0xFF00FF21);
			paint.setStrokeWidth(2);
			canvas.drawRect(innerRect.left, innerRect.top, innerRect.right, innerRect.bottom, paint);
			
			drawHandles(canvas);

			String pressStr = getResources().getString(R.string.press_lock);
			String fenceStr = "";
			if( isLongClickable() )
				fenceStr = pressStr;			
			float x = innerRect.centerX();
			float y = innerRect.centerY();
			paint.setStrokeWidth(0);
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Align.CENTER);
			paint.setAntiAlias(true);
			canvas.drawText(fenceStr, x, y, paint);
			
		}
		
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Log.d("FenceView","onLayout   changed?"+changed);
		super.onLayout(changed, left, top, right, bottom);
		// Only on a changed layout, and only while outerRect is still empty, a 100 x 100 box is
		// centred in the view; for example, a 720 x 1280 view gives (310, 590, 410, 690).
		if( ! changed )
			return;
		
		if (outerRect == null || outerRect.isEmpty()) {
			int centerX = (right - left) >> 1;
			int centerY = (bottom - top) >> 1;
			outerRect = new RectF( centerX - 50, centerY - 50, centerX + 50, centerY + 50);
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// While locked, every touch is consumed and ignored; unlocking comes from the long click
		// armed in dispatchTouchEvent.
		if (locked) return true;
		
		final int action = event.getAction();

		float x = event.getX();
		float y = event.getY();

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			lastX = x;
			lastY = y;

			touchMode = 1;// ontouch 事件
			System.out.println("ACTION_DOWN");
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			pinchStartDistance = spacing(event);

			// Pinch mode starts only if the two fingers are more than 10 px apart.
			if (pinchStartDistance > minMoveDistance) {
				touchMode = 2;

				lastX = x;
				lastY = y;
			}

			break;
		case MotionEvent.ACTION_MOVE:

			float xOffset = x - lastX;
			float yOffset = y - lastY;

			float currentDistance = spacing(event);
			float moveDist = (float) Math.sqrt(xOffset * xOffset + yOffset* yOffset);
			
			// Drag mode acts once the finger is more than 10 px from the last anchor; touchArea
			// comes from the ACTION_DOWN seen in dispatchTouchEvent.
			if( moveDist > minMoveDistance && touchMode == 1 ){
				if( touchArea == MOVE ){
					moveFence(x, y);
				}else{
					switch (touchArea) {
					case TOP_LEFT:{
						// A corner drag grows the fence when it moves outward from that corner.
						// For TOP_LEFT, a move of (-15, -5) fails the test -5 > 15 and grows the
						// fence, while (15, 5) shrinks it. Each step changes the size by 3%,
						// whatever the distance.
						if( yOffset > -xOffset )
							scaleFence( - moveDist );
						else
							scaleFence( moveDist );
					}
						break;
					case TOP_RIGHT:{
						if( yOffset > xOffset )
							scaleFence( - moveDist );
						else
							scaleFence( moveDist );
						
					}break;
						
					// Bottom-left grows when yOffset > xOffset, for example on a move of (-15, 5).
					case BOTTOM_LEFT:{
						if( yOffset > xOffset )
							scaleFence(  moveDist );
						else
							scaleFence( - moveDist );
					}break;
					case BOTTOM_RIGHT:{
						if( yOffset > -xOffset )
							scaleFence(  moveDist );
						else
							scaleFence( - moveDist );
						
					}break;

					default:
						break;
					}
				}
			} else if( currentDistance > minMoveDistance && touchMode == 2){
				
				// Rescales once the finger spacing has changed by more than 10 px from the
				// baseline, then moves the baseline, so each further 10 px triggers another step.
				if (Math.abs(currentDistance - pinchStartDistance) > minMoveDistance) {
					scaleFence(currentDistance - pinchStartDistance);
					pinchStartDistance = currentDistance;
				}
				
			}
			
			// The anchor moves only after a step of more than 10 px, so slow small moves still add
			// up to a step.
			if (moveDist > minMoveDistance) {
				lastX = x;
				lastY = y;
			}

			break;
			
		// Lifting any finger ends the gesture, and moves are ignored until a new ACTION_DOWN.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;

		default:
			break;
		}

		return true;
	}
}
