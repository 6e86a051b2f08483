/*
 * Writes a toggle's new checked state into the SubDept at the position it was bound to, through
 * the adapter's shared list.
 */
package com.tordalia.app.adapter;

import android.widget.CompoundButton;

class FenceMonitorCarCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FenceMonitorCarAdapter adapter;
	/**
	 * Fixed when bindView creates the listener; each bind makes a fresh listener for the row's
	 * current position.
	 */
	private final int	position;

	FenceMonitorCarCheckListener(FenceMonitorCarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		adapter.subDepts.get(position).setStatus(isChecked);
	}
}
