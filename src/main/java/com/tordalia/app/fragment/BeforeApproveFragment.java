/*
 * Shows a paged list of vehicle orders for whichever tab of OrdersManagementActivity is current
 * when the fragment is created. tabType is read from the tab host in onActivityCreated and passed
 * to both the adapter and the order-list request. Only the instance created on tab 0 registers
 * with EventBus, so only it reloads from page 0 when an ApproveEvent arrives. uiSuccess fills the
 * adapter page by page, and uiFinish stops the container's loading state.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.activity.OrdersManagementActivity;
import com.tordalia.app.adapter.VehicleOrderAdapter;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.ApproveEvent;
import com.tordalia.app.bean.VehicleOrderListBean;
import com.tordalia.app.bean.VehicleOrderListBean.OrderList;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;

import de.greenrobot.event.EventBus;

public class BeforeApproveFragment extends BaseFragment {

    PullListVeiwContainer pullContainer;

    private VehicleOrderAdapter adapter;
    private ListView listView;
    /**
     * Tab index from the activity's tab host, used as the order type in requests.
     */
    private int tabType;

    public void loadPage(int pageNo) {
        // Tab 4 is sent as type 5. The field itself is incremented, so after the first call it
        // stays 5 and the check does not fire again. The adapter was already built with 4, because
        // it is created before the first loadPage call.
        if (tabType == 4)
            tabType++;
        postRequest("vehicleOrderList", PackagePostData.vehicleOrderList(String.valueOf(tabType), pageNo, ""), VehicleOrderListBean.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabType = ((OrdersManagementActivity) getActivity()).tabHost.getCurrentTab();
        // Only the tab-0 instance subscribes, so approval events refresh just that list.
        if (tabType == 0)
            EventBus.getDefault().register(this);
        pullContainer = (PullListVeiwContainer) getView().findViewById(R.id.pullContainer);
        pullContainer.setPageListener(new BeforeApprovePageListener(this));
        listView = pullContainer.getListView();
        adapter = new VehicleOrderAdapter(getActivity(), tabType);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // Shown with the same thread name as the request, so the base class can match them.
        showProgressHud("vehicleOrderList");
        loadPage(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_before_approve, null);
        return rootView;
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onActivityCreated; it is run for every instance whatever
        // its tab.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers to onEventMainThread methods on the main thread. Reloading page 0 makes
     * uiSuccess clear the adapter before refilling it.
     */
    public void onEventMainThread(ApproveEvent event) {
        loadPage(0);
    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
        pullContainer.stopLoading();
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
        if ("vehicleOrderList".equals(netMessageInfo.threadName)) {
            VehicleOrderListBean bean = (VehicleOrderListBean) netMessageInfo.responsebean;
            pullContainer.setPageCount(bean.pages);
            // A page-0 response replaces the list; later pages are appended.
            if (bean.pageNo == 0)
                adapter.clearOrders();
            if (bean.detail.orderList == null || bean.detail.orderList.size() == 0) {
                pullContainer.showEmptyText(getString(R.string.no_order));
            } else {
                for (OrderList vehicleOrder : bean.detail.orderList) {
                    adapter.getOrders().add(vehicleOrder);
                }
                // A non-empty page hides any empty text that an earlier empty response showed.
                pullContainer.hideEmptyText();
            }
            adapter.notifyDataSetChanged();
        }
    }

}
