/*
 * Callback that receives a selected slice's index, percent text, angles and applied turn.
 */
package com.tordalia.app.view.piechartview;

public interface PieChartSelectListener {
	public void onPieSliceSelected(PieChartView view, int index, String drawText, float startAngle, float sweepAngle, boolean isSelected, float explodeAngle);
}
