package com.tordalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.DriverListAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.DriverStatisticsBean;
import com.tordalia.app.bean.DriverTrackListBean;
import com.tordalia.app.bean.IdleDriverListBean;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.DateTitleDialog;
import com.tordalia.app.view.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 司机统计：按部门和日期统计每个司机；选中一个司机时列出他的行程
 */
public class StatisticsDriverActivity extends BaseActivity implements View.OnClickListener {
	private TextView deptView, beginDate, endDate;
	private Spinner driverSpinner;
	private PullListVeiwContainer pullContainer;
	ListView listView;
	DriverListAdapter recordAdapter;
	Calendar calendar = Calendar.getInstance();
	String trackDriverId = "";
	List<IdleDriverListBean.DriverList> driverList = new ArrayList<IdleDriverListBean.DriverList>();
	private String deptId;
	private int pageNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_driver);
		setActionBarTitleRes(R.string.statistics_driver);
		deptId = MyApplication.getUserPrefs().deptId;
		deptView = (TextView) findViewById(R.id.statistics_driver_dept);
		deptView.setText(TextUtils.isEmpty(MyApplication.getUserPrefs().deptName) ? MyApplication.getUserPrefs().corpName : MyApplication.getUserPrefs().deptName);
		deptView.setOnClickListener(new StatisticsDriverDepartmentClickListener(this));
		beginDate = (TextView) findViewById(R.id.statistics_driver_begin);
		setDateText(System.currentTimeMillis(), beginDate);
		beginDate.setOnClickListener(this);
		endDate = (TextView) findViewById(R.id.statistics_driver_end);
		setDateText(System.currentTimeMillis(), endDate);
		endDate.setOnClickListener(this);
		findViewById(R.id.statistics_driver_search).setOnClickListener(this);
		pullContainer = (PullListVeiwContainer) findViewById(R.id.pullContainer);
		pullContainer.setPageListener(new StatisticsDriverPageListener(this));
		listView = pullContainer.getListView();
		recordAdapter = new DriverListAdapter(this, 1);
		listView.setAdapter(recordAdapter);
		driverSpinner = (Spinner) findViewById(R.id.statistics_driver_spinner);
		driverSpinner.setOnItemSelectedListener(new StatisticsDriverSpinnerListener(this));
		loadDrivers();
	}

	void setDateText(Object date, TextView view) {
		view.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
	}

	private void loadDrivers() {
		postRequest("driverListV3", PackagePostData.driverListV3(deptId), IdleDriverListBean.class);
	}

	/** 全部司机时查统计，选中司机时查他的行程 */
	public void requestStatistics(int pageNo) {
		this.pageNo = pageNo;
		String start = beginDate.getText().toString();
		String end = endDate.getText().toString();
		if (TextUtils.isEmpty(trackDriverId)) {
			showProgressMessage("driverStatistics");
			postRequest("driverStatistics", PackagePostData.driverStatistics(deptId, pageNo, start, end), DriverStatisticsBean.class);
		} else {
			showProgressMessage("driverTrackList");
			postRequest("driverTrackList", PackagePostData.driverTrackList(trackDriverId, pageNo, start, end), DriverTrackListBean.class);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.statistics_driver_begin:
		case R.id.statistics_driver_end:
			new DateTitleDialog(this, new StatisticsDriverDateSetListener(this, v), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE)).show();
			break;
		case R.id.statistics_driver_search:
			if (beginDate.getText().toString().compareTo(endDate.getText().toString()) > 0) {
				Toast.makeText(this, R.string.toast_text, Toast.LENGTH_SHORT).show();
			} else {
				requestStatistics(0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 424 && resultCode == Activity.RESULT_OK) {
			deptId = data.getStringExtra("deptId");
			deptView.setText(data.getStringExtra("deptName"));
			loadDrivers();
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo message) {
		if ("driverListV3".equals(message.threadName)) {
			driverList = ((IdleDriverListBean) message.responsebean).detail.driverList;
			List<String> names = new ArrayList<String>();
			names.add(getString(R.string.statistics_driver_all));
			for (IdleDriverListBean.DriverList driver : driverList) {
				names.add(driver.driverRealname);
			}
			driverSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
			return;
		}
		if (pageNo == 0) {
			recordAdapter.getItems().clear();
		}
		if ("driverStatistics".equals(message.threadName)) {
			recordAdapter.getItems().addAll(((DriverStatisticsBean) message.responsebean).detail.dataList);
		} else {
			recordAdapter.getItems().addAll(((DriverTrackListBean) message.responsebean).detail.dataList);
		}
		recordAdapter.notifyDataSetChanged();
		pullContainer.setPageCount(((OFBaseBean) message.responsebean).pages);
		if (recordAdapter.getCount() == 0) {
			pullContainer.showEmptyText(getString(R.string.no_data));
		} else {
			pullContainer.hideEmptyText();
		}
	}

	@Override
	public void uiFinish(NetMessageInfo message) {
		super.uiFinish(message);
		pullContainer.stopLoading();
	}
}
