/*
 * On a pie slice selection, updates the caption and value labels and remembers the slice's id.
 */
package com.tordalia.app.fragment;

import com.tordalia.app.view.piechartview.PieChartSelectListener;
import com.tordalia.app.view.piechartview.PieChartView;

class PieChartSliceListener implements PieChartSelectListener {

	final PieChartFragment fragment;

	PieChartSliceListener(PieChartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPieSliceSelected(PieChartView view, int index, String drawText, float startAngle, float sweepAngle, boolean isSelected, float explodeAngle) {
		// index picks the same slot in the parallel names, values and ids arrays; explainText is
		// filled with the name and the slice's share of totalFee.
		fragment.categoryNameView.setText(String.format(fragment.explainText, fragment.names[index], fragment.formatPercent(fragment.values[index], fragment.totalFee)));
		fragment.categoryValueView.setText(fragment.decimalFormat.format(fragment.values[index]));
		// CostDetailClickListener later sends this id as feeType.
		fragment.selectedId = fragment.ids[index];
		fragment.startFadeAnimation(explodeAngle);
	}

}
