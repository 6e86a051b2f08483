/*
 * Fills a list built by BaseBindFragment from an idle-vehicle query filtered by the inherited
 * keyword and pageNo; the list is set up in onActivityCreated.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;

import com.tordalia.app.bean.MatchVehicleBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

public class DepartmentVehicleFragment extends BaseBindFragment {

	@Override
	protected void loadData() {
		super.loadData();
		postRequest("vehiclePosition", PackagePostData.idleVehicleList("", "", keyword, "", pageNo), MatchVehicleBean.class);
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupList();
	}


	@Override
	public void uiSuccess(NetMessageInfo threadinfo) {
		super.uiSuccess(threadinfo);
		
	}
}
