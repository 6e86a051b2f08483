package com.tordalia.app.activity;

import android.support.v4.view.dm;

class StatisticsTabPageListener implements dm {
	final StatisticsAnalysisTabActivity activity;

	StatisticsTabPageListener(StatisticsAnalysisTabActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(int arg0) {

	}

	@Override
	public void a(int arg0, float arg1, int arg2) {

	}

	@Override
	public void b(int index) {
	}

}
