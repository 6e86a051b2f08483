/*
 * Lists vehicles from a match search. onActivityCreated reads "SEARCH_TEXT" and calls setupList,
 * and uiSuccess passes the response's vehicleList to onListLoaded.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;

import com.tordalia.app.base.BaseVehicleFragment;
import com.tordalia.app.bean.MatchVehicleBean;
import com.tordalia.oxygen.net.NetMessageInfo;

public class SearchVehicleFragment extends BaseVehicleFragment
{

	String searchText;

	@Override
	protected void loadData()
	{
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// getArguments must be non-null and hold "SEARCH_TEXT", or this line throws.
		searchText = this.getArguments().getString("SEARCH_TEXT");
		setupList();
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo)
	{
		MatchVehicleBean response = (MatchVehicleBean) netMessageInfo.responsebean;
		super.onListLoaded(netMessageInfo, response.detail.vehicleList);
	}

}
