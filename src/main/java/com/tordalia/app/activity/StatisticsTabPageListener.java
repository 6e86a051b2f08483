/*
 * Receives page change events for the statistics tab pager. Every callback is empty, so selecting
 * or scrolling a page runs nothing here.
 */
package com.tordalia.app.activity;

import android.support.v4.view.ViewPager;

class StatisticsTabPageListener implements ViewPager.OnPageChangeListener {
	final StatisticsAnalysisTabActivity activity;

	StatisticsTabPageListener(StatisticsAnalysisTabActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
