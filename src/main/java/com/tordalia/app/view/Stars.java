/*
 * Custom view that paints a single filled five-pointed star, with its outer radius and colour
 * taken from the Stars XML attributes. getLayoutParams overwrites the width and height with the
 * star's bounding box each time it is read. onDraw traces the ten vertices of the outline,
 * alternating between outer points and inner corners.
 */
package com.tordalia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.apai.chewutong.R;

public class Stars extends View {

	private float radius = 20;

	private int starColor = 0xFFFF0000;

	public Stars(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Index 0 is read as the colour and index 1 as the radius; a missing attribute keeps the
		// field default.
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Stars);

		starColor = array.getColor(0, starColor);

		radius = array.getFloat(1, radius);

		// recycle hands the TypedArray back to the framework, so it must not be read after this.
		array.recycle();
	}

	/**
	 * 36 degrees is the angle at each star point (180 divided by 5); half of it, 18 degrees,
	 * positions the side points.
	 */
	private static final float angle = 36;

	private float toRadians(float base) {
		return (float) (Math.PI * base / 180);
	}

	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		ViewGroup.LayoutParams lp = super.getLayoutParams();
		try {
			// For radius 20: width is 2·20·cos 18° ≈ 38.04, giving 38, and height is 20 + 20·cos
			// 36° ≈ 36.18, giving 36.
			lp.width = (int) (2 * radius * Math.cos(toRadians(angle) / 2));
			lp.height = (int) (radius + radius * Math.cos(toRadians(angle)));
		} catch (Exception e) {
		}
		return lp;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		Paint paint = new Paint();
		paint.setColor(starColor);
		paint.setAntiAlias(true);
		// outline of a five-pointed star, point upwards
		Path path = new Path();
		float angle = toRadians(36);
		// h is the inner radius. The inner corners beside the top point sit on the same line as
		// the side points, r·sin 18° above the centre, so h·cos 36° = r·sin 18°; for radius 20, h
		// ≈ 7.64.
		float h = (float) (radius * Math.sin(angle / 2) / Math.cos(angle));
		// The centre is at (r·cos 18°, r), so the top point touches y 0, the left point touches x
		// 0, and the right point touches the width set in getLayoutParams.
		path.moveTo((float) (radius * Math.cos(angle / 2)), 0 + 0);
		path.lineTo((float) (radius * Math.cos(angle / 2) + h * Math.sin(angle)), (float) (radius - radius * Math.sin(angle / 2)));
		path.lineTo((float) (2 * radius * Math.cos(angle / 2)), (float) (radius - radius * Math.sin(angle / 2)));
		path.lineTo((float) (radius * Math.cos(angle / 2) + h * Math.cos(angle / 2)), (float) (radius + h * Math.sin(angle / 2)));
		path.lineTo((float) (radius * Math.cos(angle / 2) + radius * Math.sin(angle)), (float) (radius + radius * Math.cos(angle)));
		path.lineTo((float) (radius * Math.cos(angle / 2)), radius + h);
		path.lineTo((float) (radius * Math.cos(angle / 2) - radius * Math.sin(angle)), (float) (radius + radius * Math.cos(angle)));
		path.lineTo((float) (radius * Math.cos(angle / 2) - h * Math.cos(angle / 2)), (float) (radius + h * Math.sin(angle / 2)));
		path.lineTo(0 + 0, (float) (radius - radius * Math.sin(angle / 2)));
		path.lineTo((float) (radius * Math.cos(angle / 2) - h * Math.sin(angle)), (float) (radius - radius * Math.sin(angle / 2)));
		path.close();
		canvas.drawPath(path, paint);
		canvas.restore();
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		canvas.drawBitmap(bitmap, 10, 10, paint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

}
