package com.tordalia.app.activity;

import android.support.v4.view.ViewPager;

class StatisticsTabPageListener implements ViewPager.OnPageChangeListener {
	final StatisticsAnalysisTabActivity activity;

	StatisticsTabPageListener(StatisticsAnalysisTabActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int index) {
	}

}
