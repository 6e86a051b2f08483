/*
 * A custom-layout dialog with a title, a message and two buttons. Both buttons start out only
 * closing the dialog. Each button setter replaces the button's click handler with a
 * DialogButtonListener, which decides whether a click also closes the dialog.
 */
package com.tordalia.oxygen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.apai.chewutong.R;

/**
 * 标题、消息、确定和取消按钮的提示对话框
 */
public class MessageDialog extends Dialog {
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;

	public MessageDialog(Context context) {
		super(context, R.style.OF_AlertDialog);
		setContentView(R.layout.of_alert_dialog);
		titleView = (TextView) findViewById(R.id.alertTitle);
		messageView = (TextView) findViewById(R.id.message);
		confirmButton = (Button) findViewById(R.id.button1);
		cancelButton = (Button) findViewById(R.id.button2);
		// Defaults: with no listener, a click only dismisses.
		confirmButton.setOnClickListener(new DialogButtonListener(this, null, true));
		cancelButton.setOnClickListener(new DialogButtonListener(this, null, true));
	}

	@Override
	public void setTitle(int titleRes) {
		titleView.setText(titleRes);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	public void setMessage(int messageRes) {
		messageView.setText(messageRes);
	}

	/** 确定按钮的监听，由监听自己关闭对话框 */
	public void setPositiveListener(View.OnClickListener listener) {
		// dismiss is false here, so the dialog stays open until the listener closes it, for
		// example after checking input.
		confirmButton.setOnClickListener(new DialogButtonListener(this, listener, false));
	}

	/** 点击后执行监听并关闭对话框 */
	public void setPositiveButton(int textRes, View.OnClickListener listener) {
		// Sets text and handler together; a click runs the listener and then closes the dialog.
		confirmButton.setText(textRes);
		confirmButton.setOnClickListener(new DialogButtonListener(this, listener, true));
	}

	public void setNegativeButton(int textRes, View.OnClickListener listener) {
		cancelButton.setText(textRes);
		cancelButton.setOnClickListener(new DialogButtonListener(this, listener, true));
	}

	/** 空文字时隐藏取消按钮（强制操作） */
	public void setNegativeText(String text) {
		cancelButton.setText(text);
		if (text == null || text.length() == 0) {
			cancelButton.setVisibility(View.GONE);
			// setCancelable(false) also blocks the back key, so the confirm button becomes the
			// only way out.
			setCancelable(false);
		}
	}

	public Button getConfirmButton() {
		return confirmButton;
	}
}
