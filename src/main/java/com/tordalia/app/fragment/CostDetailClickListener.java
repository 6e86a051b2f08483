/*
 * Opens CostDetailActivity for the slice last chosen in the pie chart. selectedId, which
 * PieChartSliceListener sets, goes as feeType and selectedDate as currentMonth, along with the
 * fragment's deptId and vehicleId.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.activity.CostDetailActivity;

class CostDetailClickListener implements View.OnClickListener {

	final PieChartFragment fragment;

	CostDetailClickListener(PieChartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), CostDetailActivity.class);
		intent.putExtra("feeType", fragment.selectedId);
		intent.putExtra("currentMonth", fragment.selectedDate);
		intent.putExtra("deptId", fragment.deptId);
		intent.putExtra("vehicleId", fragment.vehicleId);
		fragment.startActivity(intent);
	}
}
