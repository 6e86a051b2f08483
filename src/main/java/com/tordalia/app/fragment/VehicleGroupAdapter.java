/*
 * List adapter behind the service map's cluster popup. It holds the vehicles of the last tapped
 * cluster and shows one row per vehicle with its lpno. ClusterInfoWindowAdapter refills it through
 * updateVehicles before the popup view is returned.
 */
package com.tordalia.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;
import com.tordalia.app.map.MapGravity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class VehicleGroupAdapter extends BaseAdapter {
	final LocationServiceMapFragment fragment;

	private List<VehicleBean> vehicles = new ArrayList<VehicleBean>();

	VehicleGroupAdapter(LocationServiceMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public VehicleBean getVehicleAt(int position) {
		return vehicles.get(position);
	}

	public List<VehicleBean> getVehicles() {
		// Returns the live backing list, so a caller's changes alter the rows without notifying
		// the list view.
		return vehicles;
	}

	/**
	 * The list is cleared before it is filled, and row order follows the set's iteration order.
	 * Every marker must be a VehicleBean; otherwise the cast throws partway and leaves the list
	 * partly filled and not notified.
	 */
	public void updateVehicles(Set<MapGravity> markers) {
		Iterator<MapGravity> iterator = markers.iterator();
		vehicles.clear();
		while (iterator.hasNext()) {
			vehicles.add((VehicleBean) iterator.next());
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return getVehicleAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled row views are reused. The layout's root must be a TextView for the cast below.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.car_group_info_list_item, parent, false);
		}
		TextView textView = (TextView) convertView;
		textView.setText(vehicles.get(position).lpno);
		return convertView;
	}

}
