/*
 * Shows a fixed label followed by a styled value in one TextView. The label comes from the
 * layout's text when the view is built. Each setter stores its part and rebuilds the whole text,
 * so setters can be called in any order and the latest state wins.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/** 标签 + 值 的文本，标签取布局中的 android:text **/
public class MyTextView extends TextView {

	private static final int HIGHLIGHT_COLOR = 0xFFFF6600;

	private CharSequence label;

	private String prefix = "";

	private String value = "";

	private boolean bold;

	private boolean highlight;

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		label = getText();
	}

	public void setLabel(String label) {
		this.label = label;
		showText();
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
		showText();
	}

	public void setValue(String value) {
		// A null value shows as nothing after the prefix instead of making the append fail.
		this.value = value == null ? "" : value;
		showText();
	}

	/** 值部分：是否加粗、是否高亮 **/
	public void setStyle(boolean bold, boolean highlight) {
		this.bold = bold;
		this.highlight = highlight;
		showText();
	}

	private void showText() {
		SpannableStringBuilder text = new SpannableStringBuilder(label);
		// Spans start here, after the label, so they cover only prefix and value; with label "Fee:
		// ", prefix "¥" and value "12" they cover characters 5 to 8.
		int start = text.length();
		text.append(prefix).append(value);
		if (bold)
			text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), 0);
		if (highlight)
			text.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, text.length(), 0);
		setText(text);
	}
}
