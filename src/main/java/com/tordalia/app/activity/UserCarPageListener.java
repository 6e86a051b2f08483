/*
 * Page change listener for the user car manager pager. Its three callbacks have no body, so page
 * changes run no code from this class.
 */
package com.tordalia.app.activity;

import android.support.v4.view.ViewPager;

class UserCarPageListener implements ViewPager.OnPageChangeListener {
	final UserCarManagerActivity activity;

	UserCarPageListener(UserCarManagerActivity activity) {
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
