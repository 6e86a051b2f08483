/*
 * Opens the driver chooser for the current order, passing the order id and the planned start and
 * end times.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;

class OrderOperationChooseDriverListener implements View.OnClickListener {
	final OrderOperationActivity activity;

	OrderOperationChooseDriverListener(OrderOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i =new Intent(activity,ChooseDriverActivity.class);
		i.putExtra("orderId", activity.orderId);
		i.putExtra("planStartTime", activity.planStartTime);
		i.putExtra("planEndTime", activity.planEndTime);
		// The result of the chooser comes back under request code 414, which the activity's result
		// handling has to match.
		activity.startActivityForResult(i, 414);
	}
}
