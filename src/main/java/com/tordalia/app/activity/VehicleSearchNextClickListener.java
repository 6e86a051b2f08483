/*
 * Fetches the next page of vehicle results for the current query.
 */
package com.tordalia.app.activity;

import android.view.View;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.CommonUtils;

class VehicleSearchNextClickListener implements View.OnClickListener {
	final VehicleSearchActivity activity;

	VehicleSearchNextClickListener(VehicleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// pageNo is zero-based: with pageCount 3, taps move it from 0 to 1 to 2 and then stop. An
		// empty or dash query shows a warning and leaves the page unchanged.
		if (activity.pageNo < activity.pageCount - 1) {
			String text = activity.searchEdit.getText().toString().trim();
			if (!CommonUtils.isEmptyOrDash(text)) {
				activity.pageNo++;
				activity.searchVehicles(text);
			} else {
				Toast.makeText(activity, R.string.warn_input_vehicle_info, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
