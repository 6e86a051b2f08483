/*
 * On a page index change, sets the request type to applicantVehicleOrderList and then requests the
 * order list for that index.
 */
package com.tordalia.app.fragment;

import com.tordalia.app.view.IndexChangeListener;

class CurrentApplyPageListener implements IndexChangeListener {

	final CurrentApplyFragment fragment;

	CurrentApplyPageListener(CurrentApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexChanged(int index) {
		fragment.setRequestType("applicantVehicleOrderList");
		// 加载选中任务单信息
		fragment.requestOrderList(index);
	}
}
