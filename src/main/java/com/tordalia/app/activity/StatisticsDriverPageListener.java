/*
 * Reloads driver statistics on every page index change, passing the new index straight to the
 * activity's requestStatistics.
 */
package com.tordalia.app.activity;

import com.tordalia.app.view.IndexChangeListener;

class StatisticsDriverPageListener implements IndexChangeListener {

	final StatisticsDriverActivity activity;

	StatisticsDriverPageListener(StatisticsDriverActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int position) {
		activity.requestStatistics(position);
	}
}
