/*
 * Lists the signed-in user's trips between two dates chosen on screen. Both date labels start at
 * today, and tapping one opens a date dialog. The search button checks that the begin date is not
 * after the end date, then requests page 0 through loadTracks. Replies come back to uiSuccess
 * under the thread name "driverTrackList": page 0 replaces the adapter and later pages append to
 * it, while uiFinish stops the container's loading state. The calendar field is shared, and
 * getTimeMillis overwrites it, so the dialog's starting date follows the last date parsed.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.DriverListAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.DriverTrackListBean;
import com.tordalia.app.bean.DriverTrackListBean.DataList;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.DateTitleDialog;
import com.tordalia.app.view.PullListVeiwContainer;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 我的行程
 */
public class MyDriveActivity extends BaseActivity implements View.OnClickListener {
	private TextView beginDate;
	private TextView endDate;
	private Button btnSearch;
	private ListView listview;
	PullListVeiwContainer pullContainer;
	/**
	 * Starts at the current time. onClick seeds the date dialog from it, and getTimeMillis resets
	 * it, so after a search the dialog opens on the end date, which is parsed last.
	 */
	Calendar calendar = Calendar.getInstance();

	DriverListAdapter driveAdapter;

	/**
	 * Parses a yyyy-MM-dd label to midnight of that day in the default time zone; two labels
	 * showing the same day give equal values.
	 */
	private long getTimeMillis(String date) {
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setTime(d);
		return calendar.getTimeInMillis();
	}

	private void initViews() {
		beginDate = (TextView) findViewById(R.id.drive_begin);
		setDateText(System.currentTimeMillis(), beginDate);
		beginDate.setOnClickListener(this);
		endDate = (TextView) findViewById(R.id.drive_end);
		setDateText(System.currentTimeMillis(), endDate);
		endDate.setOnClickListener(this);
		btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(this);
		pullContainer = (PullListVeiwContainer) findViewById(R.id.pullContainer);
		pullContainer.setPageListener(new MyDriveSelectListener(this));
		listview = pullContainer.getListView();
		listview.setDivider(null);
		listview.setOnItemClickListener(new MyDriveItemClickListener(this));
	}

	/**
	 * SimpleDateFormat.format accepts a Date or a Number, so the boxed millisecond long from
	 * System.currentTimeMillis works here.
	 */
	void setDateText(Object d, TextView v) {
		Format format = new SimpleDateFormat("yyyy-MM-dd");
		String s = format.format(d);
		v.setText(s);
	}

	/**
	 * The label texts are sent exactly as shown, and the thread name ties the reply to the
	 * matching branch in uiSuccess.
	 */
	public void loadTracks(int pageNum) {
		String start = beginDate.getText().toString();
		String end = endDate.getText().toString();
		String userId = MyApplication.getUserPrefs().userId;
		String THREADNAME = "driverTrackList";

		showProgressMessage(THREADNAME);
		postRequest(THREADNAME, PackagePostData.driverTrackList(userId, pageNum, start, end), DriverTrackListBean.class);
	}

	@Override
	public void onClick(View v) {
		DateTitleDialog dialog = new DateTitleDialog(this, new MyDriveDateSetListener(this, v), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		switch (v.getId()) {
		case R.id.drive_begin:
			dialog.setTitle(R.string.begin_date);
			dialog.show();
			break;
		case R.id.drive_end:
			dialog.setTitle(R.string.end_date);
			dialog.show();
			break;
		case R.id.btn_search:
			long beginMillis = getTimeMillis(beginDate.getText().toString());
			long endMillis = getTimeMillis(endDate.getText().toString());
			// Equal dates pass this check, so a single-day range is allowed. Only a begin date
			// strictly after the end date hides the list.
			if (beginMillis > endMillis) {
				pullContainer.setVisibility(View.INVISIBLE);
				Toast.makeText(this, R.string.toast_text, Toast.LENGTH_LONG).show();
			} else {
				loadTracks(0);
				pullContainer.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_drive);
		setActionBarTitleRes(R.string.my_drive);

		initViews();

	}

	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
		super.uiError(netMessageInfo);
	}

	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		super.uiFailure(netMessageInfo);
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		super.uiFinish(netMessageInfo);
		pullContainer.stopLoading();
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		if ("driverTrackList".equals(netMessageInfo.threadName)) {
			DriverTrackListBean trackListBean = (DriverTrackListBean) netMessageInfo.responsebean;
			ArrayList<DataList> lists = trackListBean.detail.dataList;
			// Page 0 builds a fresh adapter, so a new search drops the previous rows; any other
			// page adds to the existing adapter.
			if (trackListBean.pageNo == 0) {
				driveAdapter = new DriverListAdapter(this, 0);
				listview.setAdapter(driveAdapter);
			}
			pullContainer.setPageCount(trackListBean.pages);

			// A null or empty page shows the no-data text, but rows already in the adapter stay.
			if (lists == null || lists.size() == 0) {
				pullContainer.showEmptyText(getString(R.string.no_data));
			} else {
				for (DataList data : lists) {
					driveAdapter.getItems().add(data);
				}
				pullContainer.hideEmptyText();
			}
			driveAdapter.notifyDataSetChanged();
		}
	}
}
