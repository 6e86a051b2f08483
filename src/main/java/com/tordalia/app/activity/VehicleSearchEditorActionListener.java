/*
 * Runs a vehicle search when the keyboard's search action fires. It hides the soft keyboard, then
 * searches from page 0 with the trimmed query. When the query is empty or a dash, it shows a
 * warning toast instead.
 */
package com.tordalia.app.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.CommonUtils;

class VehicleSearchEditorActionListener implements TextView.OnEditorActionListener {
	final VehicleSearchActivity activity;

	VehicleSearchEditorActionListener(VehicleSearchActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager manager = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			String text = activity.searchEdit.getText().toString().trim();
			if (!CommonUtils.isEmptyOrDash(text)) {
				// The page is reset to 0 so a new query starts at its first page; the next-page
				// button only ever increments it.
				activity.pageNo = 0;
				activity.searchVehicles(text);
			} else {
				Toast.makeText(activity, R.string.warn_input_vehicle_info, Toast.LENGTH_SHORT)
						.show();
			}
			// The search action returns true even on empty input, marking the event as consumed.
			// Other actions return false and get the editor's default handling.
			handled = true;
		}
		return handled;
	}
}
