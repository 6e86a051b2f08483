/*
 * Pull-to-refresh handler that resets the list to page 0 and reloads it with the trimmed search
 * text and showFlag.
 */
package com.tordalia.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CarManagerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final CarManagerContainerFragment fragment;

	CarManagerRefreshListener(CarManagerContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String value = fragment.searchEdit.getText().toString().trim();
		fragment.pageIndex = 0;
		// dealInnerType 0 uses loadRuleViolation, 1 uses loadTroubleRepair, and any other value
		// uses loadInsuranceAudit, the same choice the load-more listener makes.
		if (fragment.dealInnerType == 0) {
			fragment.loadRuleViolation(fragment.pageIndex, value, fragment.showFlag);
		} else if (fragment.dealInnerType == 1) {
			fragment.loadTroubleRepair(fragment.pageIndex, value, fragment.showFlag);
		} else {
			fragment.loadInsuranceAudit(fragment.pageIndex, value, fragment.showFlag);
		}
	}
}
