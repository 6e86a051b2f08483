/*
 * Search button handler: stores the trimmed input as the fragment's keyword, then calls reloadData
 * to start again from page 0.
 */
package com.tordalia.app.base;

import android.view.View;

class VehicleSearchClickListener implements View.OnClickListener {
	final BaseVehicleFragment fragment;

	VehicleSearchClickListener(BaseVehicleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.keyword = fragment.keywordInput.getText().toString().trim();
		fragment.reloadData();
	}
}
