/*
 * Draws a pie from a float array, one slice per value, sized by its share of the total. Angles run
 * clockwise from the 3 o'clock direction, as the canvas uses them. One rotation angle places the
 * slice at startIndex, and the other slices follow in array order, wrapping round. Drawing, hit
 * testing and selection all go through startAngle, so changing rotation moves everything together.
 * Touches either drag the rotation or tap a slice; selectSlice explodes the chosen slice, may
 * animate the rotation through onAnimationUpdate and informs the listener.
 */
package com.tordalia.app.view.piechartview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 饼图：按数值画扇区，可拖动旋转，点击选中扇区；
 * 选中的扇区向外弹出 barWidth，selectedMode 为 1 时选中扇区转到正下方。
 */
public class PieChartView extends View implements ValueAnimator.AnimatorUpdateListener {

	private float[] values = new float[0];

	private int[] colors = new int[0];

	private float total;

	private boolean rotateEnabled;

	private float barWidth;

	private int radius;

	private int startOffset;

	private int textColor = Color.BLACK;

	private int selectedMode;

	private float initialAngle;

	/**
	 * Angle where the slice at startIndex begins; selectSlice can leave it outside 0 to 360, and
	 * startAngle normalizes it on every use.
	 */
	private float rotation;

	private int startIndex;

	private int selectedIndex = -1;

	private PieChartSelectListener sliceListener;

	private ValueAnimator animator;

	private float lastAngle, downX, downY;

	private boolean moved;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRotateEnabled(boolean rotateEnabled) {
		this.rotateEnabled = rotateEnabled;
	}

	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
		requestLayout();
	}

	public void setRadius(int radius) {
		this.radius = radius;
		requestLayout();
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
		requestLayout();
	}

	public void setTextColor(String color) {
		textColor = Color.parseColor(color);
		invalidate();
	}

	public void setSelectedMode(int selectedMode) {
		this.selectedMode = selectedMode;
	}

	public void setInitialAngle(float initialAngle) {
		this.initialAngle = initialAngle;
		rotation = initialAngle;
		invalidate();
	}

	public void setSliceListener(PieChartSelectListener sliceListener) {
		this.sliceListener = sliceListener;
	}

	public void reset() {
		if (animator != null)
			animator.cancel();
		values = new float[0];
		total = 0;
		selectedIndex = -1;
		rotation = initialAngle;
		invalidate();
	}

	/** 从第几个数值开始画（排在 rotation 角度处） **/
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
		invalidate();
	}

	public void setValues(float[] values) {
		this.values = values;
		total = 0;
		for (float v : values)
			total += v;
		invalidate();
	}

	public void setColors(String[] colors) {
		this.colors = new int[colors.length];
		for (int i = 0; i < colors.length; i++)
			this.colors[i] = Color.parseColor(colors[i]);
		invalidate();
	}

	public void selectSlice(int index, boolean animate, boolean notify) {
		if (index < 0 || index >= values.length || total <= 0)
			return;
		selectedIndex = index;
		float delta = 0;
		if (selectedMode == 1) {
			// Shortest signed turn, in [-180, 180), that brings the slice's middle to 90 degrees,
			// straight down: a middle at 300 gives normalize(-30) = 330, minus 180 is 150, and 300
			// + 150 lands on 90.
			delta = normalize(90 - (startAngle(index) + sweepAngle(index) / 2) + 180) - 180;
		}
		float target = rotation + delta;
		if (animator != null)
			animator.cancel();
		if (animate && delta != 0) {
			animator = ValueAnimator.ofFloat(rotation, target);
			// Three milliseconds per degree, so a 150 degree turn takes 450 ms.
			animator.setDuration((long) (3 * Math.abs(delta)));
			animator.addUpdateListener(this);
			animator.start();
		} else {
			rotation = target;
			invalidate();
		}
		if (notify && sliceListener != null) {
			// startAngle still uses the old rotation, so delta is added to report the slice's
			// start after the turn; explodeAngle is the size of the turn.
			sliceListener.onPieSliceSelected(this, index, percentText(index), normalize(startAngle(index) + delta), sweepAngle(index), true, Math.abs(delta));
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		rotation = (Float) animation.getAnimatedValue();
		invalidate();
	}

	private float explode() {
		// barWidth is in dp; this converts it to the pixel distance the selected slice moves out.
		return barWidth * getResources().getDisplayMetrics().density;
	}

	private float centerX() {
		return getWidth() / 2f;
	}

	private float centerY() {
		// Leaves room above the pie, so an exploded slice's top edge reaches no higher than
		// startOffset.
		return startOffset + radius + explode();
	}

	private float sweepAngle(int index) {
		// A zero or negative total gives every slice 0 degrees, which onDraw and indexAtAngle
		// skip, and avoids dividing by zero.
		return total <= 0 ? 0 : values[index] / total * 360;
	}

	/** 扇区起始角度（顺时针，0 度为 3 点钟方向） **/
	private float startAngle(int index) {
		float angle = rotation;
		// Walks the slices from startIndex in drawing order and sums those before index: values
		// {1,1,2} with startIndex 1 and rotation 0 start slice 1 at 0, slice 2 at 90 and slice 0
		// at 180.
		for (int k = 0; k < values.length; k++) {
			int i = (startIndex + k) % values.length;
			if (i == index)
				break;
			angle += sweepAngle(i);
		}
		return normalize(angle);
	}

	private static float normalize(float angle) {
		angle %= 360;
		return angle < 0 ? angle + 360 : angle;
	}

	private String percentText(int index) {
		return String.format("%.1f%%", values[index] / total * 100);
	}

	private int indexAtAngle(float angle) {
		for (int i = 0; i < values.length; i++) {
			// Subtracting the start before normalizing handles slices that wrap past 0: start 330,
			// sweep 60 and angle 10 give 40, which is inside. Returns -1 on no match, and
			// selectSlice ignores that.
			if (sweepAngle(i) > 0 && normalize(angle - startAngle(i)) < sweepAngle(i))
				return i;
		}
		return -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (2 * (radius + explode()));
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(startOffset + size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (total <= 0 || radius <= 0)
			return;
		float cx = centerX(), cy = centerY();
		paint.setTextSize(radius / 8f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < values.length; i++) {
			float sweep = sweepAngle(i);
			if (sweep <= 0)
				continue;
			float start = startAngle(i);
			double mid = Math.toRadians(start + sweep / 2);
			float dx = 0, dy = 0;
			if (i == selectedIndex) {
				dx = (float) Math.cos(mid) * explode();
				dy = (float) Math.sin(mid) * explode();
			}
			paint.setColor(i < colors.length ? colors[i] : Color.LTGRAY);
			canvas.drawArc(new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy), start, sweep, true, paint);
			if (sweep >= 15) {
				paint.setColor(textColor);
				canvas.drawText(percentText(i), cx + dx + (float) Math.cos(mid) * radius * 0.65f, cy + dy + (float) Math.sin(mid) * radius * 0.65f, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (total <= 0)
			return false;
		// atan2 with the canvas's downward y gives the same clockwise degrees as the slices, from
		// -180 to 180.
		float angle = (float) Math.toDegrees(Math.atan2(event.getY() - centerY(), event.getX() - centerX()));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (animator != null)
				animator.cancel();
			downX = event.getX();
			downY = event.getY();
			lastAngle = angle;
			moved = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// The gesture becomes a drag only once the finger passes the system touch slop, and
			// stays one until the next down.
			if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				moved = true;
			if (rotateEnabled && moved) {
				// Crossing the atan2 seam from 179 to -179 gives -358, which normalize turns into
				// a 2 degree turn.
				rotation = normalize(rotation + angle - lastAngle);
				invalidate();
			}
			lastAngle = angle;
			return true;
		case MotionEvent.ACTION_UP:
			if (moved) {
				// After a drag in centering mode, the slice lying at 90 degrees is selected and
				// turned to center there.
				if (rotateEnabled && selectedMode == 1)
					selectSlice(indexAtAngle(90), true, true);
			} else if (Math.hypot(event.getX() - centerX(), event.getY() - centerY()) <= radius + explode()) {
				// A tap counts only within the exploded radius; a tap on a gap or on an empty
				// slice selects nothing.
				selectSlice(indexAtAngle(angle), true, true);
			}
			return true;
		default:
			return true;
		}
	}
}
