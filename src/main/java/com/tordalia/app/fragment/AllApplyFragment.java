/*
 * Lists the applicant's vehicle orders in a pull-to-load list, one page per request.
 * onActivityCreated finds the PullListVeiwContainer, attaches a page listener, builds the adapter
 * with this fragment as its ApplicantActionListener, and requests page 0 behind a progress HUD.
 * uiSuccess sets the page count and fills the adapter, and uiFinish stops the container's loading
 * state after every request.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.ApplicantActionListener;
import com.tordalia.app.adapter.ApplyListAdapter;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.ApplicantVehicleOrderListBean;
import com.tordalia.app.bean.ApplicantVehicleOrderListBean.OrderList;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.List;

public class AllApplyFragment extends BaseFragment implements ApplicantActionListener {

    private ListView listView;
    private ApplyListAdapter adapter;
    private PullListVeiwContainer pullContainer;
    /**
     * Holds only the most recent page from the server; the orders accumulated across pages live in
     * the adapter.
     */
    List<OrderList> orderList;

    private void setupList() {
        listView = pullContainer.getListView();
        adapter = new ApplyListAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        showProgressHud("applicantVehicleOrderList");
        // Paging starts at 0, the page number that uiSuccess treats as a fresh load.
        loadPage(0);
    }

    private void setupEmptyState() {
    }

    public void initContainer() {
        // Looked up through the activity's view hierarchy, which already contains this fragment's
        // inflated layout by the time onActivityCreated runs.
        pullContainer = (PullListVeiwContainer) getActivity().findViewById(R.id.all_apply_fragment_listview);
        pullContainer.setPageListener(new AllApplyPageListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.all_apply_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before setupList, which reads pullContainer to get its ListView.
        initContainer();
        setupList();
        setupEmptyState();

    }

    public void loadPage(int pageNo) {
        postRequest("applicantVehicleOrderList", PackagePostData.applicantVehicleOrderList(pageNo, ""), ApplicantVehicleOrderListBean.class);
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        if (netMessageInfo.threadName.equals("applicantVehicleOrderList")) {
            ApplicantVehicleOrderListBean bean = (ApplicantVehicleOrderListBean) netMessageInfo.responsebean;
            orderList = bean.detail.orderList;
            // The page count is updated on every response so the container knows how many pages
            // exist.
            pullContainer.setPageCount(bean.pages);
            // A response for page 0 clears the adapter; any later page is appended to what is
            // already shown.
            if (bean.pageNo == 0)
                adapter.getOrders().clear();
            // A null or empty page shows the empty text without clearing the adapter, so on a
            // later page the earlier orders stay visible under that text.
            if (orderList == null || orderList.size() == 0) {
                pullContainer.showEmptyText(getString(R.string.myapplycaractivity_no_apply));
            } else {
                for (OrderList vehicleOrder : orderList) {
                    adapter.getOrders().add(vehicleOrder);
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        // The loading state is stopped for every finished request, before the base class's own
        // handling.
        pullContainer.stopLoading();
        super.uiFinish(netMessageInfo);
    }

    @Override
    public void onButtonClick(View view, View clicked, int position, int which) {
    }
}
