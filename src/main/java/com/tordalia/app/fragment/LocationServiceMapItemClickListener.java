/*
 * Handles taps on vehicle list rows. When fragment.hasNearbyVehicles returns true for the tapped
 * vehicle, it opens LocationCarInfoSildeActivity for that vehicle. Otherwise it selects the
 * vehicle and moves the map to it at maximum zoom.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean;

class LocationServiceMapItemClickListener implements AdapterView.OnItemClickListener {

  final LocationServiceMapFragment fragment;

  LocationServiceMapItemClickListener(LocationServiceMapFragment locationServiceMapFragment) {
    this.fragment = locationServiceMapFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // hasNearbyVehicles receives the tapped vehicle together with the adapter's full vehicle list.
    if (fragment.hasNearbyVehicles(fragment.groupAdapter.getVehicleAt(position), fragment.groupAdapter.getVehicles())) {
      final CorpDeptVehicleListV1Bean.VehicleBean bean = fragment.groupAdapter.getVehicleAt(position);
      Intent intent = new Intent();

      // isOBD "0" gives false and any other value gives true. The flag is stored on the fragment,
      // where CarRecordClickListener also reads it, and a null isOBD would throw here.
      if (bean.isOBD.equals("0")) {
        fragment.isObd = false;
      } else {
        fragment.isObd = true;
      }
      intent.putExtra("carInfoNum", 0);
      intent.putExtra("objId", fragment.groupAdapter.getVehicleAt(position).objId);
      intent.putExtra("mBrandName", fragment.groupAdapter.getVehicleAt(position).lpno);
      intent.putExtra("bindDevice", fragment.isObd);
      intent.setClass(fragment.getActivity(), LocationCarInfoSildeActivity.class);
      fragment.getActivity().startActivity(intent);
    } else {
      // The selection is stored on the fragment before the camera moves to its position.
      fragment.selectedVehicle = fragment.groupAdapter.getVehicleAt(position);
      fragment.moveToPosition(fragment.selectedVehicle.position(), fragment.getAMap().getMaxZoomLevel());
      fragment.hasVehicles = true;
    }
  }
}
