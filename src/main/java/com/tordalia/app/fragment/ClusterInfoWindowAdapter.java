/*
 * Builds the info window for a tapped map cluster. A cluster of several vehicles reuses the
 * fragment's shared groupView, resized to fit; a single vehicle gets the fragment's regular info
 * window.
 */
package com.tordalia.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.tordalia.app.map.MapClusterItem;
import com.tordalia.app.map.MapGravity;
import com.tordalia.app.map.MarkerInfoAdapter;

class ClusterInfoWindowAdapter extends MarkerInfoAdapter {
	final LocationServiceMapFragment fragment;

	ClusterInfoWindowAdapter(LocationServiceMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public View createInfoWindow(MapGravity marker) {
		View view = null;
		// A marker that is not a MapClusterItem gets no info window, and null is returned.
		MapClusterItem item = marker instanceof MapClusterItem ? (MapClusterItem) marker : null;
		if (marker instanceof MapClusterItem) {
			// The group adapter is refilled even for a one-item cluster, so it holds the last
			// tapped cluster.
			fragment.groupAdapter.updateVehicles(item.getItems());
			if (item.getSize() > 1) {
				ViewGroup.LayoutParams layoutParams = fragment.groupListArea.getLayoutParams();
				int maxShowItemLines = 5;
				int count = item.getSize();
				// The height caps at five rows plus 10 pixels. For example, 8 vehicles with a
				// groupItemHeight of 40 give 5*40+10 = 210.
				layoutParams.height = Math.min(count, maxShowItemLines) * fragment.groupItemHeight + 10;
				fragment.groupListArea.setLayoutParams(layoutParams);
				view = fragment.groupView;
			} else {
				view = fragment.getInfoWindow(marker);
			}
		}
		return view;
	}

	@Override
	public void onInfoWindowClick(MapGravity marker) {
	}

}
