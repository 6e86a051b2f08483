/*
 * List footer holding a spinner and a text line from the foot_view layout, inflated into this
 * view. showLoading shows the spinner with the loading string, showMessage hides the spinner and
 * shows the given text, and reset hides the spinner and clears the text.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apai.chewutong.R;

/** 列表底部：加载中转圈或提示文字 **/
public class MyFootView extends LinearLayout {

	private ProgressBar progressBar;

	private TextView footText;

	public MyFootView(Context context) {
		// Footers created in code take the same setup path as inflated ones.
		this(context, null);
	}

	public MyFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		inflate(context, R.layout.foot_view, this);
		progressBar = (ProgressBar) findViewById(R.id.foot_view_progress);
		footText = (TextView) findViewById(R.id.foot_view_text);
	}

	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
		footText.setText(R.string.of_loading);
	}

	public void showMessage(String message) {
		progressBar.setVisibility(View.GONE);
		footText.setText(message);
	}

	public void reset() {
		progressBar.setVisibility(View.GONE);
		footText.setText("");
	}
}
