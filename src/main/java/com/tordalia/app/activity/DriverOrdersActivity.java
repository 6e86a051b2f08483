package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.VehicleOrderInfoBean;
import com.tordalia.app.fragment.DriverOrdersFragment;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.Arrays;

/**
 * 司机的调度单：执行中、已审批、已取消、已完成
 */
public class DriverOrdersActivity extends BaseActivity {
	public FragmentTabHost tabHost;

	private View createTabIndicator(String indicator) {
		View view = getLayoutInflater().inflate(R.layout.tab_window, null);
		TextView text = (TextView) view.findViewById(R.id.tab_window_text);
		text.setTextSize(14);
		text.setText(indicator);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders_management);
		setActionBarTitleRes(R.string.driver_orders);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.addTab(tabHost.newTabSpec("executing").setIndicator(createTabIndicator(getString(R.string.excuting))), DriverOrdersFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("passApprove").setIndicator(createTabIndicator(getString(R.string.pass_approve))), DriverOrdersFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("cancel").setIndicator(createTabIndicator(getString(R.string.canceled))), DriverOrdersFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("complete").setIndicator(createTabIndicator(getString(R.string.completed))), DriverOrdersFragment.class, null);

		String orderId = getIntent().getStringExtra("orderId");
		if (!TextUtils.isEmpty(orderId)) {
			postRequest("vehicleOrderInfo", PackagePostData.vehicleOrderInfo(orderId), VehicleOrderInfoBean.class);
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo info) {
		super.uiSuccess(info);
		if ("vehicleOrderInfo".equals(info.threadName)) {
			// 各标签的状态：执行中2 已审批1 已取消5 已完成3
			int tab = Arrays.asList("2", "1", "5", "3").indexOf(((VehicleOrderInfoBean) info.responsebean).detail.status);
			if (tab >= 0) {
				tabHost.setCurrentTab(tab);
			}
		}
	}
}
