/*
 * Shows the user's applications in two fragment tabs, current at index 0 and all at index 1. When
 * started with an "orderId" extra, it posts a "vehicleOrderInfo" request. When the response
 * arrives, it moves to the all tab unless the order's status is "1".
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.VehicleOrderInfoBean;
import com.tordalia.app.fragment.AllApplyFragment;
import com.tordalia.app.fragment.CurrentApplyFragment;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

public class MyApplyCarActivity extends BaseActivity {

	public FragmentTabHost tabHost;

	/**
	 * Inflates tab_window with the given label; one indicator is made per tab.
	 */
	private View createTabIndicator(String tabLabel) {
		View indicator = LayoutInflater.from(this).inflate(R.layout.tab_window, null);
		TextView tv = (TextView) indicator.findViewById(R.id.tab_window_text);
		tv.setText(tabLabel);
		return indicator;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitleRes(R.string.my_apply);

		setContentView(R.layout.my_apply_car_activity);

		initTabs();
	}

	private void initTabs() {
		tabHost = (FragmentTabHost) findViewById(R.id.my_apply_car_activity_tab_host);
		// setup with the fragment manager and container must precede any addTab.
		tabHost.setup(this, getSupportFragmentManager(), R.id.my_apply_car_activity_container);

		TabSpec currentTab = tabHost.newTabSpec("current");
		currentTab.setIndicator(createTabIndicator(getString(R.string.myapplycaractivity_current_apply)));
		// First tab, index 0, shown initially.
		tabHost.addTab(currentTab, CurrentApplyFragment.class, null);

		TabSpec allTab = tabHost.newTabSpec("All");
		allTab.setIndicator(createTabIndicator(getString(R.string.myapplycaractivity_all_apply)));
		// Second tab, index 1, the one uiSuccess may switch to.
		tabHost.addTab(allTab, AllApplyFragment.class, null);

		String orderId = getIntent().getStringExtra("orderId");
		// TextUtils.isEmpty covers null and "", so without an orderId no request is sent and the
		// current tab stays.
		if (!TextUtils.isEmpty(orderId)) {
			String vehicleOrderInfo = PackagePostData.vehicleOrderInfo(orderId);
			postRequest("vehicleOrderInfo", vehicleOrderInfo, VehicleOrderInfoBean.class);
		}
	}

	@Override
	public void uiError(NetMessageInfo info) {
		super.uiError(info);
	}

	@Override
	public void uiFailure(NetMessageInfo info) {
		super.uiFailure(info);
	}

	@Override
	public void uiFinish(NetMessageInfo info) {
		super.uiFinish(info);
	}

	@Override
	public void uiSuccess(NetMessageInfo info) {
		// The base handler runs first here, before the order status is checked.
		super.uiSuccess(info);
		if ("vehicleOrderInfo".equals(info.threadName)) {
			VehicleOrderInfoBean bean = (VehicleOrderInfoBean) info.responsebean;
			// Status "1" keeps the current tab; any other value, including null, selects index 1,
			// the "All" tab.
			if (!"1".equals(bean.detail.status)) {
				tabHost.setCurrentTab(1);
			}
		}
	}

}
