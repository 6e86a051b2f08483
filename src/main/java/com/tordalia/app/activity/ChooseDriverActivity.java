package com.tordalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.IdleDriverListBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 选择司机：列出计划时间段内的空闲司机
 */
public class ChooseDriverActivity extends BaseActivity {

	String orderId;
	String planStartTime;
	String planEndTime;
	IdleDriverListBean.DriverList selectedDriver;
	ChooseDriverAdapter adapter;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_driver);
		setActionBarTitleRes(R.string.choose_driver);
		orderId = getIntent().getStringExtra("orderId");
		planStartTime = getIntent().getStringExtra("planStartTime");
		planEndTime = getIntent().getStringExtra("planEndTime");
		ListView listView = (ListView) findViewById(R.id.choose_driver_list);
		emptyText = (TextView) findViewById(R.id.choose_driver_empty);
		listView.setEmptyView(emptyText);
		adapter = new ChooseDriverAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChooseDriverItemClickListener(this));
		showProgressMessage("idleDriverList");
		postRequest("idleDriverList", PackagePostData.idleDriverList(MyApplication.getUserPrefs().deptId, planStartTime, planEndTime),
				IdleDriverListBean.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 411 && resultCode == Activity.RESULT_OK) {
			MyApplication.putTempData("driver", selectedDriver);
			Intent intent = new Intent();
			intent.putExtra("name", selectedDriver.driverRealname);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo info) {
		super.uiSuccess(info);
		if ("idleDriverList".equals(info.threadName)) {
			IdleDriverListBean bean = (IdleDriverListBean) info.responsebean;
			adapter.getDrivers().clear();
			adapter.getDrivers().addAll(bean.detail.driverList);
			adapter.notifyDataSetChanged();
			emptyText.setText(R.string.no_idle_driver);
		}
	}
}
