/*
 * Caches the title, unread badge, toggle and indicator views of one notification row. The adapter
 * stores it as the row view's tag and reuses it when the row is recycled.
 */
package com.tordalia.app.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

class MessageTypeViewHolder {
	final MessageTypeAdapter adapter;
	public TextView titleView;
	public TextView numView;
	public ToggleButton toggleButton;
	public View indicatorLayout;

	MessageTypeViewHolder(MessageTypeAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
