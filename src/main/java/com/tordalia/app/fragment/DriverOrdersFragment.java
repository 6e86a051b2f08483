/*
 * Shows one tab's vehicle orders for the current user in a pull-to-load list. When the activity is
 * created, the current tab of the host DriverOrdersActivity picks the order type, and then the
 * list, the adapter and the first page request are set up. uiSuccess clears on page 0, appends
 * each page's orders and toggles the empty text. uiFinish stops the loading state.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.activity.DriverOrdersActivity;
import com.tordalia.app.adapter.DriverOrderAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.VehicleOrderListBean;
import com.tordalia.app.bean.VehicleOrderListBean.OrderList;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.util.Logger;

public class DriverOrdersFragment extends BaseFragment {

	PullListVeiwContainer listContainer;
	private ListView listView;
	private DriverOrderAdapter adapter;
	private int currentTab;
	private String orderType;

	public void requestOrders(int pageNo) {
		postRequest("vehicleOrderList", PackagePostData.vehicleOrderList(orderType, pageNo, MyApplication.getUserPrefs().userId),
		    VehicleOrderListBean.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires a DriverOrdersActivity host. Tabs 0 to 3 map to types "2", "1", "5"
		// and "3"; e.g. tab 2 requests type "5", and any other tab leaves orderType null.
		currentTab = ((DriverOrdersActivity) getActivity()).tabHost.getCurrentTab();
		switch (currentTab) {
		case 0:
			orderType = "2";
			break;
		case 1:
			orderType = "1";
			break;
		case 2:
			orderType = "5";
			break;
		case 3:
			orderType = "3";
			break;

		default:
			break;
		}
		
		// getView() is non-null here because onCreateView has already returned the layout.
		listContainer = (PullListVeiwContainer) getView().findViewById(R.id.pullContainer);
		listContainer.setPageListener(new DriverOrdersPageListener(this));
		listView = listContainer.getListView();
		listView.setDivider(null);
		Logger.log("type", orderType);
		// The adapter gets the tab index, which is separate from the order type sent to the
		// server.
		adapter = new DriverOrderAdapter(getActivity(), currentTab);
		listView.setAdapter(adapter);
		showProgressHud("vehicleOrderList");
		requestOrders(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_before_approve, null);
		return layout;
	}

	@Override
	public void uiFinish(NetMessageInfo threadinfo) {
		super.uiFinish(threadinfo);
		listContainer.stopLoading();
	}

	@Override
	public void uiError(NetMessageInfo threadinfo) {
		super.uiError(threadinfo);
	}

	@Override
	public void uiSuccess(NetMessageInfo threadinfo) {
		super.uiSuccess(threadinfo);
		if ("vehicleOrderList".equals(threadinfo.threadName)) {
			VehicleOrderListBean vehicleOrderList = (VehicleOrderListBean) threadinfo.responsebean;
			listContainer.setPageCount(vehicleOrderList.pages);
			// Page 0 clears the adapter, so a reload replaces the list rather than appending to
			// it.
			if (vehicleOrderList.pageNo == 0) {
				adapter.clearOrders();
			}
			// A null or empty page shows the empty text; a non-empty page appends its orders and
			// hides it.
			if (vehicleOrderList.detail.orderList == null || vehicleOrderList.detail.orderList.size() == 0) {
				listContainer.showEmptyText(getString(R.string.no_order));
			} else {
				for (OrderList orderList : vehicleOrderList.detail.orderList) {
					adapter.getOrders().add(orderList);
				}
				listContainer.hideEmptyText();
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void uiFailure(NetMessageInfo threadinfo) {
		super.uiFailure(threadinfo);
	}
}
