package com.tordalia.app.activity;

import android.view.View;

class AddEfenceAreaConfirmClickListener implements View.OnClickListener {
	final AddEfenceAreaActivity activity;

	AddEfenceAreaConfirmClickListener(AddEfenceAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmArea();
	}
}
