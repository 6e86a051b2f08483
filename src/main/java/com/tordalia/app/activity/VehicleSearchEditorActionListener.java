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
		boolean handler = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager manager = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			String info = activity.searchEdit.getText().toString().trim();
			if (!CommonUtils.isEmptyOrDash(info)) {
				activity.pageNo = 0;
				activity.searchVehicles(info);
			} else {
				Toast.makeText(activity, R.string.warn_input_vehicle_info, Toast.LENGTH_SHORT)
						.show();
			}
			handler = true;
		}
		return handler;
	}
}
