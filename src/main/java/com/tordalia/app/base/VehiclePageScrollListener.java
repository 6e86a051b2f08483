/*
 * Loads the next page of a BaseVehicleFragment when scrolling stops with the last row visible and
 * more pages remain.
 */
package com.tordalia.app.base;

import android.widget.AbsListView;

class VehiclePageScrollListener implements AbsListView.OnScrollListener {
	final BaseVehicleFragment fragment;

	VehiclePageScrollListener(BaseVehicleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部时加载下一页
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& fragment.pageNo + 1 < fragment.pageCount) {
			// With pageCount 3, pageNo 1 passes because 2 < 3 and becomes 2. At pageNo 2 the test
			// 3 < 3 fails and loading stops.
			fragment.pageNo++;
			fragment.loadData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
