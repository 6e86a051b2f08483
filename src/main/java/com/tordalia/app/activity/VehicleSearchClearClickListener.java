/*
 * Resets the vehicle search: empties the query field and the result list, refreshes the list view
 * and hides the footer view.
 */
package com.tordalia.app.activity;

import android.view.View;

class VehicleSearchClearClickListener implements View.OnClickListener {
	final VehicleSearchActivity activity;

	VehicleSearchClearClickListener(VehicleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
		// The backing list is cleared before notifyDataSetChanged, so the list redraws with no
		// rows.
		activity.vehicles.clear();
		activity.resultAdapter.notifyDataSetChanged();
		activity.footView.setVisibility(View.GONE);
	}
}
