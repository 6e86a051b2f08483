/*
 * Produces the marker view drawn for a vehicle cluster: a small layout whose text shows how many
 * items the cluster holds.
 */
package com.tordalia.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.map.MapClusterItem;
import com.tordalia.app.map.MapGravity;
import com.tordalia.app.map.MapInfoViewFactory;

class GroupInfoWindowAdapter implements MapInfoViewFactory {
	final LocationServiceMapFragment fragment;

	GroupInfoWindowAdapter(LocationServiceMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, MapGravity marker) {
		// The marker must be a MapClusterItem, or this cast fails.
		MapClusterItem item = (MapClusterItem) marker;
		// The layout is inflated with no parent, so its root's layout params from XML are not
		// applied.
		View countLayout = inflater.inflate(R.layout.car_group_view, null);
		TextView countText = (TextView) countLayout.findViewById(R.id.groupCount);
		countText.setText(item.getSize() + "");
		return countLayout;
	}
}
