/*
 * Opens the drop-down on a click, but only when the combox has an adapter with at least one entry.
 */
package com.tordalia.app.view;

import android.view.View;

class ComboxDropListener implements View.OnClickListener {
	final Combox combox;

	ComboxDropListener(Combox combox) {
		this.combox = combox;
	}

	@Override
	public void onClick(View v) {
		if (combox.adapter != null && combox.adapter.getCount() > 0) {
			combox.showDropDown();
		}
	}
}
