/*
 * Holds the progress bar of one chart row, tagged onto that row's view.
 */
package com.tordalia.app.adapter;

import com.tordalia.app.view.CustomProgressBar;

class BarChartHolder {
	CustomProgressBar progressBar;
	final BarChartAdapter adapter;

	BarChartHolder(BarChartAdapter adapter) {
		this.adapter = adapter;
	}
}
