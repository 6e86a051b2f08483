/*
 * Horizontal progress bar that draws numText near its left edge and parentText right-aligned at
 * its right edge, both vertically centred. Each setter stores its text and redraws.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条，左侧画行名称，右侧画数量
 */
public class CustomProgressBar extends ProgressBar {
	private String numText = "";
	private String parentText = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		paint.setColor(Color.BLACK);
		// 14 sp converted to pixels, so the text follows the user's font scale.
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setNumText(String numText) {
		this.numText = numText;
		invalidate();
	}

	public void setParentText(String parentText) {
		this.parentText = parentText;
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Baseline that centres the text: with height 40, ascent -13 and descent 3 it is 20 -
		// (-10)/2 = 25. getHeight()/2 uses integer division.
		float y = getHeight() / 2 - (paint.descent() + paint.ascent()) / 2;
		float padding = getHeight() / 4;
		// Null texts are skipped.
		if (numText != null) {
			canvas.drawText(numText, padding, y, paint);
		}
		if (parentText != null) {
			canvas.drawText(parentText, getWidth() - padding - paint.measureText(parentText), y, paint);
		}
	}
}
