package com.tordalia.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ApplicantViewHolder {
	final ApplicantOrderListAdapter adapter;
	LinearLayout layout, driverLayout;
	RelativeLayout allLayout;
	View line;
	Button completeButton;
	TextView stateText, allStateText, applyRealnameText, applySubjectText, passengerNumText, startPointText, endPointText, planStartTimeText,
			planEndTimeText, driverNameText, driverMobileText, licensePlateNoText;

	ApplicantViewHolder(ApplicantOrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
