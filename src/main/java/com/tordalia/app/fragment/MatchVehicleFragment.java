/*
 * Pages a vehicle list. onActivityCreated calls setupList, and each loadData, after the base work,
 * posts "driverLatestVehList" with the inherited pageNo and keyword, read as MatchVehicleBean.
 * uiSuccess only delegates.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;

import com.tordalia.app.bean.MatchVehicleBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

public class MatchVehicleFragment extends BaseBindFragment {

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupList();
  }

  @Override protected void loadData() {
    super.loadData();

    postRequest("driverLatestVehList", PackagePostData.driverLatestVehList(pageNo, keyword), MatchVehicleBean.class);
  }

  @Override public void uiSuccess(NetMessageInfo result) {

    super.uiSuccess(result);
  }
}
