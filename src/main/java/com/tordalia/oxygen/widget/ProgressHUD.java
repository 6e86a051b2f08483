/*
 * A waiting dialog for network requests; show builds and displays it in one step and returns it so
 * the caller can dismiss it later.
 */
package com.tordalia.oxygen.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.apai.chewutong.R;

/**
 * 网络请求时的等待框
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context, R.style.OF_ProgressHUD);
	}

	public static ProgressHUD show(Context context, CharSequence title, CharSequence message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context);
		dialog.setContentView(R.layout.of_progress_hud);
		TextView textView = (TextView) dialog.findViewById(R.id.hud_protext);
		// A null or empty title shows the default loading string.
		if (title == null || title.length() == 0) {
			textView.setText(R.string.of_loading);
		} else {
			textView.setText(title);
		}
		dialog.setCancelable(cancelable);
		// Touches outside never close it; only the back key can, and only when cancelable is true.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
