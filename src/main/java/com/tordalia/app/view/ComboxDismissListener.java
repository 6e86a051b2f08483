/*
 * Restores the Combox drop button's background drawable whenever its popup window is dismissed,
 * whatever caused the dismissal.
 */
package com.tordalia.app.view;

import android.widget.PopupWindow;

import com.apai.chewutong.R;

class ComboxDismissListener implements PopupWindow.OnDismissListener {
	final Combox combox;

	ComboxDismissListener(Combox combox) {
		this.combox = combox;
	}

	@Override
	public void onDismiss() {
		combox.dropButton.setBackgroundResource(R.drawable.button2);
	}
}
