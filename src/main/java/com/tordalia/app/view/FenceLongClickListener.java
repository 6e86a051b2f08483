/*
 * Long-click handler for FenceView that flips its lock state and returns true so the long click
 * counts as consumed.
 */
package com.tordalia.app.view;

import android.view.View;

class FenceLongClickListener implements View.OnLongClickListener {
	final FenceView fenceView;

	FenceLongClickListener(FenceView fenceView) {
		this.fenceView = fenceView;
	}

	@Override
	public boolean onLongClick(View v) {
		fenceView.setLocked( !fenceView.locked );
		return true;
	}
}
