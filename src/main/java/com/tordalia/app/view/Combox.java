/*
 * A single-line text field with a fixed-size button that opens a drop-down list of entries from a
 * ComboxAdapter under the widget. The button shows only when drop-down is enabled and the adapter
 * holds items. Clicking it opens a focusable popup as wide as the whole widget, with at most three
 * rows visible. The item listener reaches the adapter whichever of setAdapter and
 * setOnItemSelectedListener is called first.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.apai.chewutong.R;
import com.tordalia.app.util.CommonUtils;

/**
 * 输入框加下拉按钮，下拉列表显示保存过的帐号
 */
public class Combox extends LinearLayout {
	ComboxAdapter adapter;
	ComboxListener listener;
	PopupWindow popupWindow;
	int selectedIndex = -1;
	Button dropButton;
	View anchorView;
	private EditText editText;
	private boolean dropDownEnabled;
	private final ComboxHandler handler = new ComboxHandler(this);

	public Combox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		editText = new EditText(context);
		editText.setSingleLine(true);
		// Zero width with weight 1 lets the text field take all the width the 40 dp button leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		dropButton = new Button(context);
		dropButton.setBackgroundResource(R.drawable.button2);
		dropButton.setText(R.string.choose_account);
		dropButton.setPadding(0, 0, 0, 0);
		dropButton.setOnClickListener(new ComboxDropListener(this));
		int size = CommonUtils.dipToPx(context, 40);
		addView(dropButton, new LayoutParams(size, size));
		anchorView = this;
		// Drop-down starts disabled, so the button starts invisible; INVISIBLE keeps its space, so
		// the text field's width does not change.
		refreshView();
	}

	public void setDropDownEnabled(boolean enabled) {
		dropDownEnabled = enabled;
		handler.sendEmptyMessage(0);
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public Editable getText() {
		return editText.getText();
	}

	public EditText getEditText() {
		return editText;
	}

	public void setAdapter(ComboxAdapter adapter) {
		this.adapter = adapter;
		// The adapter must not be null here.
		adapter.listener = listener;
		handler.sendEmptyMessage(0);
	}

	public void setOnItemSelectedListener(ComboxListener listener) {
		this.listener = listener;
		if (adapter != null) {
			adapter.listener = listener;
		}
	}

	void setSelectedText(String text) {
		editText.setText(text);
		// Moves the caret to the end of the chosen text.
		editText.setSelection(editText.length());
	}

	/** 有可选帐号且允许下拉时才显示下拉按钮 */
	void refreshView() {
		boolean show = dropDownEnabled && adapter != null && adapter.getCount() > 0;
		dropButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	void showDropDown() {
		ListView listView = new ListView(getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ComboxItemClickListener(this));
		// Example: 5 entries give 3 rows of 40 dp, 120 dp high, and the rest scroll; 2 entries
		// give 80 dp.
		int height = Math.min(adapter.getCount(), 3) * CommonUtils.dipToPx(getContext(), 40);
		// Width is the widget's last measured width; a new list and popup are built on each call.
		popupWindow = new PopupWindow(listView, anchorView.getMeasuredWidth(), height, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOnDismissListener(new ComboxDismissListener(this));
		dropButton.setBackgroundResource(R.drawable.button2_open);
		popupWindow.showAsDropDown(anchorView);
	}
}
