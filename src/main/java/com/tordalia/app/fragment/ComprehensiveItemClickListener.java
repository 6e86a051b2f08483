/*
 * Opens a drill-down screen for a tapped row of the comprehensive list. A department row opens
 * DetailComprehensiveSticActivity with its id as mDeptId; any other row opens
 * VehicleChartEngineActivity with its id as mVehicleId. Both pass deptName as mTitleName.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.activity.DetailComprehensiveSticActivity;
import com.tordalia.app.activity.VehicleChartEngineActivity;

class ComprehensiveItemClickListener implements AdapterView.OnItemClickListener {

	final ComprehensiveSticFragment fragment;

	ComprehensiveItemClickListener(ComprehensiveSticFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 does nothing; every other position n reads adapter item n-1, so tapping
		// position 1 reads item 0.
		if (position > 0) {
			Intent intent = new Intent();
			// type 1 is a department entry, anything else a vehicle
			if (fragment.adapter.getItemAt(position - 1).type == 1) {
				intent.putExtra("mDeptId", fragment.adapter.getItemAt(position - 1).id);
				intent.putExtra("mTitleName", fragment.adapter.getItemAt(position - 1).deptName);
				intent.setClass(fragment.getActivity(), DetailComprehensiveSticActivity.class);
				fragment.startActivity(intent);
			} else {
				intent.putExtra("mVehicleId", fragment.adapter.getItemAt(position - 1).id);
				intent.putExtra("mTitleName", fragment.adapter.getItemAt(position - 1).deptName);
				intent.setClass(fragment.getActivity(), VehicleChartEngineActivity.class);
				fragment.startActivity(intent);
			}
		}
	}
}
