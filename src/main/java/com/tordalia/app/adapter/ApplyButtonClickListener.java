package com.tordalia.app.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click handler for an all-applications row button, holding the row, list, position and button id
 * from the bind that created it.
 */
class ApplyButtonClickListener implements View.OnClickListener {
	final ApplyListAdapter adapter;
	private final View view;
	private final ViewGroup parent;
	private final int position;
	private final int itemId;

	ApplyButtonClickListener(ApplyListAdapter adapter, View view, ViewGroup parent, int position, int id) {
		this.adapter = adapter;
		this.view = view;
		this.parent = parent;
		this.position = position;
		this.itemId = id;
	}

	@Override
	public void onClick(View v) {
		// The adapter's listener field is read when the click happens.
		adapter.listener.onButtonClick(view, parent, position, itemId);
	}

}
