/*
 * Delayed task that FenceView posts on each press inside the fence. It performs a long click only
 * if the finger is still down, has not moved, and the press is the latest one.
 */
package com.tordalia.app.view;

class LongPressRunnable implements Runnable {
	final FenceView fenceView;

	LongPressRunnable(FenceView fenceView) {
		this.fenceView = fenceView;
	}

	public void run() {

		fenceView.longPressCounter--;
		if (fenceView.longPressCounter <= 0 && !fenceView.released
				&& !fenceView.moved && (fenceView.isLongClickable())) {
			fenceView.performLongClick();
		}
	}
}
