/*
 * Opens the detail of a tapped row for the fragment's current dealInnerType.
 */
package com.tordalia.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class CarManagerItemClickListener implements AdapterView.OnItemClickListener {

	final CarManagerContainerFragment fragment;

	CarManagerItemClickListener(CarManagerContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of the index openDetail takes, so tapping position 3 opens
		// entry 2.
		fragment.openDetail(fragment.dealInnerType, position - 1);
	}
}
