/*
 * Opens FenceListActivity with no extras when clicked, launched through the stop-car map
 * fragment's host activity, which must be attached.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.activity.FenceListActivity;

class StopCarFenceClickListener implements View.OnClickListener {

	final StopCarMapFragment fragment;

	StopCarFenceClickListener(StopCarMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), FenceListActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
