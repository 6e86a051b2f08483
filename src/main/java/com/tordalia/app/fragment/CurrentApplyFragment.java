/*
 * Lists the user's vehicle orders with status 0, 1 or 2 in a pull-to-load list and lets a row
 * button complete or cancel an order. onActivityCreated wires the list and requests page 0. Each
 * response is routed in uiSuccess by its thread name, and a successful complete or cancel shows a
 * toast and reloads from page 0. uiFinish stops the list's loading state after each request.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.ApplicantActionListener;
import com.tordalia.app.adapter.ApplicantOrderListAdapter;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.ApplicantVehicleOrderListBean;
import com.tordalia.app.bean.ApplicantVehicleOrderListBean.OrderList;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.List;

public class CurrentApplyFragment extends BaseFragment implements ApplicantActionListener{
	
	private PullListVeiwContainer listContainer;
	private ListView listView;
	private ApplicantOrderListAdapter adapter;
	
	List<OrderList> orderList;
	private void initListView(){
		// The container is found through the activity, so the fragment's layout must already be in
		// the activity's view tree, which holds by onActivityCreated.
		listContainer = (PullListVeiwContainer) getActivity().findViewById(R.id.current_apply_fragment_listview);
		listContainer.setPageListener(new CurrentApplyPageListener(this));
	}
	private void setupAdapter(){
		listView = listContainer.getListView();
		adapter = new ApplicantOrderListAdapter(getActivity(), this);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		showProgressHud("applicantVehicleOrderList");
		requestOrderList(0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.current_apply_fragment, null);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initListView();
		setupAdapter();
	}
	
	@Override
	public void onButtonClick(View view, View parent, int position, int resId) {
		// Only the complete button is handled; position indexes orderList, the orders from the
		// most recent list response.
		switch (resId) {
		case R.id.item_apply_fragment_listview_complete:
			String status = orderList.get(position).status;
			String orderId = orderList.get(position).orderId;
			// Status "2" sends a complete request and "0" or "1" a cancel; any other status does
			// nothing.
			if(status.equals("2")){
				showProgressHud("applicantCompleteVehicleOrder");
				requestCompleteOrder(orderId);
			}
			if(status.equals("0") || status.equals("1")){
				showProgressHud("cancelVehicleOrder");
				requestCancelOrder(orderId);
			}
			break;

		default:
			break;
		}
	}
	
	//请求完成
	public void requestCompleteOrder(String orderId){
		postRequest("applicantCompleteVehicleOrder", PackagePostData.applicantCompleteVehicleOrder(orderId), OFBaseBean.class);
	}
	//申请列表
	public void requestOrderList(int page){
		// The status filter "0,1,2" covers the statuses the row button acts on.
		postRequest("applicantVehicleOrderList", PackagePostData.applicantVehicleOrderList(page, "0,1,2"), ApplicantVehicleOrderListBean.class);
	}
	//撤销申请
	public void requestCancelOrder(String orderId){
		postRequest("cancelVehicleOrder", PackagePostData.cancelVehicleOrder(orderId), OFBaseBean.class);
	}
	@Override
	public void uiSuccess(NetMessageInfo threadinfo) {
		
		if(threadinfo.threadName.equals("applicantVehicleOrderList")){
			ApplicantVehicleOrderListBean bean = (ApplicantVehicleOrderListBean) threadinfo.responsebean;
			orderList = bean.detail.orderList;
			listContainer.setPageCount(bean.pages);
			// Page 0 replaces the list and later pages append; the empty text appears whenever the
			// returned page has no orders.
			if (bean.pageNo == 0)
				adapter.getOrders().clear();
			if(orderList == null || orderList.size() == 0 ){
				listContainer.showEmptyText(getString(R.string.myapplycaractivity_no_apply));
			}
			if(orderList != null){
				for (OrderList orderlist : orderList) {
					adapter.getOrders().add(orderlist);
				}
			}
			adapter.notifyDataSetChanged();
		}
		
		// After either action the list is reloaded from page 0, which clears and refills it.
		if(threadinfo.threadName.equals("applicantCompleteVehicleOrder")){
			Toast.makeText(getActivity(), R.string.myapplycaractivity_operate_sucess, Toast.LENGTH_SHORT).show();
			showProgressHud("applicantVehicleOrderList");
			requestOrderList(0);
		}
		
		if(threadinfo.threadName.equals("cancelVehicleOrder")){
			Toast.makeText(getActivity(), R.string.myapplycaractivity_operate_sucess, Toast.LENGTH_SHORT).show();
			showProgressHud("applicantVehicleOrderList");
			requestOrderList(0);
		}
	}
	@Override
	public void uiFinish(NetMessageInfo threadinfo) {
		// Stops the pull indicator for each finished request before the base handling runs.
		listContainer.stopLoading();
		super.uiFinish(threadinfo);
	}
}
