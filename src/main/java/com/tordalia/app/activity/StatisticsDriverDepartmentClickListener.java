/*
 * Opens the department selection screen for a result under request code 424. The chosen department
 * comes back as deptId and deptName extras.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;

class StatisticsDriverDepartmentClickListener implements View.OnClickListener {
	final StatisticsDriverActivity activity;

	StatisticsDriverDepartmentClickListener(StatisticsDriverActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectDepartmentActivity.class);
		activity.startActivityForResult(intent, 424);
	}
}
