/*
 * Draws a speedometer from 0 to 240 km/h: a grey arc with a tick and label every 20, a red needle,
 * the rounded speed, and three text readings formatted from string resources. Each setter stores
 * its value and redraws, and the readings start as "--".
 */
package com.tordalia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.apai.chewutong.R;

/** 仪表盘：车速指针，油压、电瓶电压、发动机转速读数 **/
public class DashBoardView extends View {

	private static final float MAX_SPEED = 240;

	/**
	 * Canvas angles run clockwise from 3 o'clock, so 0 km/h sits at 135 degrees (lower left), 120
	 * at 270 (top) and 240 at 405, which is lower right.
	 */
	private static final float START_ANGLE = 135;

	private static final float SWEEP_ANGLE = 270;

	private float speed = 0;

	private String fuelPressure = "--";

	private String batteryVoltage = "--";

	private String engineRpm = "--";

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DashBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpeed(float speed) {
		this.speed = speed;
		invalidate();
	}

	public void setFuelPressure(String fuelPressure) {
		this.fuelPressure = fuelPressure;
		invalidate();
	}

	public void setBatteryVoltage(String batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
		invalidate();
	}

	public void setEngineRpm(String engineRpm) {
		this.engineRpm = engineRpm;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The radius is 90% of the smaller half-dimension; before layout it is 0, and nothing is
		// drawn.
		float r = Math.min(cx, cy) * 0.9f;
		if (r <= 0)
			return;
		// 表盘刻度弧
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(r / 20);
		paint.setColor(Color.GRAY);
		canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), START_ANGLE, SWEEP_ANGLE, false, paint);
		// 刻度与数字，每 20 km/h 一格
		paint.setStrokeWidth(r / 60);
		paint.setTextSize(r / 9);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.FILL);
		// Thirteen marks: 0, 20, ..., 240. Example: 60 maps to 135 + 270 * 60 / 240 = 202.5
		// degrees.
		for (int v = 0; v <= MAX_SPEED; v += 20) {
			double a = Math.toRadians(START_ANGLE + SWEEP_ANGLE * v / MAX_SPEED);
			float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
			canvas.drawLine(cx + cos * r * 0.85f, cy + sin * r * 0.85f, cx + cos * r, cy + sin * r, paint);
			canvas.drawText(String.valueOf(v), cx + cos * r * 0.7f, cy + sin * r * 0.7f + r / 27, paint);
		}
		// 指针
		float shown = Math.max(0, Math.min(speed, MAX_SPEED));
		// The needle is clamped to the dial, but the text below shows the raw value: 260 puts the
		// needle at 240 with "260 km/h", and negative speeds point at 0.
		double a = Math.toRadians(START_ANGLE + SWEEP_ANGLE * shown / MAX_SPEED);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(r / 40);
		canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * r * 0.8f, cy + (float) Math.sin(a) * r * 0.8f, paint);
		canvas.drawCircle(cx, cy, r / 15, paint);
		// 读数
		paint.setColor(Color.BLACK);
		canvas.drawText(Math.round(speed) + " km/h", cx, cy + r * 0.35f, paint);
		paint.setTextSize(r / 12);
		Context context = getContext();
		// Each line formats its reading into a string resource.
		canvas.drawText(context.getString(R.string.dash_fuel_pressure, fuelPressure), cx, cy + r * 0.55f, paint);
		canvas.drawText(context.getString(R.string.dash_battery_voltage, batteryVoltage), cx, cy + r * 0.7f, paint);
		canvas.drawText(context.getString(R.string.dash_engine_rpm, engineRpm), cx, cy + r * 0.85f, paint);
	}
}
