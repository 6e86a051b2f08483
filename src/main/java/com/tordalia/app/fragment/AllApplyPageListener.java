/*
 * When the paging view changes index, sets the fragment's request type to
 * applicantVehicleOrderList first and then loads that page.
 */
package com.tordalia.app.fragment;

import com.tordalia.app.view.IndexChangeListener;

class AllApplyPageListener implements IndexChangeListener {

	final AllApplyFragment fragment;

	AllApplyPageListener(AllApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexChanged(int index) {
		fragment.setRequestType("applicantVehicleOrderList");
		fragment.loadPage(index);

	}
}
