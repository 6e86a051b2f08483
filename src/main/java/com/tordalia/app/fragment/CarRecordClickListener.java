/*
 * Click handler for one vehicle entry. A vehicle with a bound device opens
 * LocationCarInfoSildeActivity with its objId, lpno and the fragment's OBD flag. Any other vehicle
 * gets a short warning toast.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;

class CarRecordClickListener implements View.OnClickListener {

  final LocationServiceMapFragment fragment;
  private final VehicleBean bean;
  private final LinearLayout layout;

  CarRecordClickListener(LocationServiceMapFragment fragment, VehicleBean bean,
      LinearLayout layout) {
    this.fragment = fragment;
    this.bean = bean;
    this.layout = layout;

  }

  @Override
  public void onClick(View v) {
    // Only bindDevice equal to 1 counts as bound; any other value, including 0, takes the toast
    // branch.
    if (bean.bindDevice == 1) {
      Intent intent = new Intent();
      // carInfoNum is 3 while the layout is INVISIBLE, and 4 when it is VISIBLE or GONE.
      if (layout.getVisibility() == View.INVISIBLE) {
        intent.putExtra("carInfoNum", 3);
      } else {
        intent.putExtra("carInfoNum", 4);
      }
      intent.putExtra("objId", bean.objId);
      intent.putExtra("mBrandName", bean.lpno);
      // This is fragment.isObd as last set by a list tap in LocationServiceMapItemClickListener,
      // not a value read from this bean.
      intent.putExtra("bindDevice", fragment.isObd);
      intent.setClass(fragment.getActivity(), LocationCarInfoSildeActivity.class);
      fragment.getActivity().startActivity(intent);
    } else {
      Toast.makeText(fragment.getActivity(), R.string.no_bind_warn, Toast.LENGTH_SHORT).show();
    }
  }

}
