/*
 * Caches the toggle and the plate TextView of one FenceMonitorCarAdapter row for reuse.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;
import android.widget.ToggleButton;

class FenceMonitorCarViewHolder {

	ToggleButton checkBox;
	TextView nameText;
	final FenceMonitorCarAdapter adapter;

	FenceMonitorCarViewHolder(FenceMonitorCarAdapter adapter) {
		this.adapter = adapter;
	}
}
