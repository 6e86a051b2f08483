package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;

class AddNoticeDeptClickListener implements View.OnClickListener {
	final AddNoticeActivity activity;

	AddNoticeDeptClickListener(AddNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, SelectDepartmentActivity.class), 1);
	}
}
