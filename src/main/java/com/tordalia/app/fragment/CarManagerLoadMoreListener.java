/*
 * Loads the next result page when the last row scrolls into view. It picks the loader by
 * dealInnerType and reuses the trimmed search text and showFlag.
 */
package com.tordalia.app.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CarManagerLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final CarManagerContainerFragment fragment;

	CarManagerLoadMoreListener(CarManagerContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		// pageIndex is zero-based, so with totalPages 3, loading stops once pageIndex reaches 2.
		if (fragment.pageIndex < fragment.totalPages - 1) {
			String searchName = fragment.searchEdit.getText().toString().trim();
			fragment.footView.showLoading();
			// Advanced before the call so the loader receives the new page number.
			fragment.pageIndex++;
			if (fragment.dealInnerType == 0) {
				fragment.loadRuleViolation(fragment.pageIndex, searchName, fragment.showFlag);
			} else if (fragment.dealInnerType == 1) {
				fragment.loadTroubleRepair(fragment.pageIndex, searchName, fragment.showFlag);
			} else {
				fragment.loadInsuranceAudit(fragment.pageIndex, searchName, fragment.showFlag);
			}
		}
	}
}
