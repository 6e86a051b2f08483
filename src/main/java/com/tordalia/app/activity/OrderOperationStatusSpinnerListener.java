/*
 * Reacts to the order operation spinner by comparing the selected text with the localized agree
 * and refuse strings. From that it sets the activity's operationType code and which input sections
 * show. It reads the selection from the activity's spinner, not from the callback arguments.
 */
package com.tordalia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.apai.chewutong.R;

class OrderOperationStatusSpinnerListener implements AdapterView.OnItemSelectedListener {
	final OrderOperationActivity activity;
	private final boolean clickable;

	OrderOperationStatusSpinnerListener(OrderOperationActivity activity, boolean clickable) {
		this.activity = activity;
		this.clickable = clickable;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String selectedValue = activity.operationSpinner.getSelectedItem().toString();
		// Agree sets code 1 and shows both the driver and message sections.
		if (activity.getString(R.string.agree).equals(selectedValue)) {
			activity.operationType = "1";
			activity.driverLayout.setVisibility(View.VISIBLE);
			activity.msgLayout.setVisibility(View.VISIBLE);
		} else if (activity.getString(R.string.refuse).equals(selectedValue)) {
			activity.operationType = "4";
			activity.driverLayout.setVisibility(View.INVISIBLE);
			activity.msgLayout.setVisibility(View.VISIBLE);
			activity.operationSpinner.setClickable(clickable);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
