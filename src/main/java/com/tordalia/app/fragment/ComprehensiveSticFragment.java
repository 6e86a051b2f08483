/*
 * Loads one date's comprehensive statistics and shows them as a totals header above a list of
 * rows. onViewCreated builds the header and the adapter. onActivityCreated and every date change
 * call requestData, which clears the rows and posts a request. uiSuccess fills the header fields
 * and appends one department row per deptDetail entry, then one vehicle row per vehicleDetail
 * entry. The format strings loaded in onViewCreated are shared by every row and header value, so
 * they must be loaded before any response arrives.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.activity.DetailComprehensiveSticActivity;
import com.tordalia.app.adapter.ComprehensiveStatusAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseDateFragment;
import com.tordalia.app.bean.ComprehensiveSticBean;
import com.tordalia.app.bean.ComprehensiveSticBean.ComprehensiveStic;
import com.tordalia.app.bean.ComprehensiveSticBean.VehicleDetailStic;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.app.view.SectionAdapter;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.ArrayList;

public class ComprehensiveSticFragment extends BaseDateFragment {

	/**
	 * Created in onViewCreated, which runs before onActivityCreated, so it exists when the first
	 * requestData clears its items.
	 */
	ComprehensiveStatusAdapter adapter;

	private TextView totalDeptName, totalMile, totalFuel, totalAccumulativeDriveTime, totalIdlespeedCount, totalSpeedingCount,
			totalEfenceCount, totalPoweroffCount, totalRepairMaintCount, totalAlarmCount, totalHkmFuel;
	private String mileFormat, timeFormat, literFormat, onceFormat, minuteFormat;
	private LinearLayout totalLayout;
	private ListView listView;

	SectionAdapter sectionAdapter = new ComprehensiveSectionAdapter(this);

	private void initHeader() {
		// Inflating against listView with attach false gives the header list layout params without
		// adding it twice. addHeaderView is called before setAdapter in onViewCreated, which older
		// ListView versions require.
		View view = LayoutInflater.from(listView.getContext()).inflate(R.layout.list_item_header, listView, false);
		totalDeptName = (TextView) view.findViewById(R.id.total_deptName);
		totalMile = (TextView) view.findViewById(R.id.total_mile);
		totalFuel = (TextView) view.findViewById(R.id.total_fuel);
		totalAccumulativeDriveTime = (TextView) view.findViewById(R.id.total_accumulativeDriveTime);
		totalIdlespeedCount = (TextView) view.findViewById(R.id.total_idlespeedCount);
		totalSpeedingCount = (TextView) view.findViewById(R.id.total_speedingCount);
		totalEfenceCount = (TextView) view.findViewById(R.id.total_efenceCountTotal);
		totalPoweroffCount = (TextView) view.findViewById(R.id.total_poweroffCount);
		totalRepairMaintCount = (TextView) view.findViewById(R.id.total_repairMaintCountTotal);
		totalAlarmCount = (TextView) view.findViewById(R.id.total_alarmCountTotal);
		totalHkmFuel = (TextView) view.findViewById(R.id.total_hKMFuel);
		totalLayout = (LinearLayout) view.findViewById(R.id.ll_total);
		listView.addHeaderView(view);
		listView.setHeaderDividersEnabled(false);
		// Item clicks go to a listener holding this fragment; the header occupies position 0 in
		// the positions it receives.
		listView.setOnItemClickListener(new ComprehensiveItemClickListener(this));

	}

	@Override
	public void onDateChanged() {
		// A new date reruns the full request, which clears the current rows first.
		requestData();
	}

	public void requestData() {
		showProgressHud("comprehensiveStic");
		// Rows are cleared before posting, so uiSuccess, which only appends, rebuilds the list
		// from scratch; the adapter is notified only after a successful response.
		adapter.getItems().clear();
		// Combines the stored corpId with the inherited deptId, vehicleId and selectedDate; the
		// same key names the progress indicator.
		postRequest("comprehensiveStic", PackagePostData.comprehensiveStic(MyApplication.getUserPrefs().corpId, deptId, vehicleId, selectedDate), ComprehensiveSticBean.class);

	}

	public String getTimeRange() {
		return selectedDate;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the list is captured here; the header views and the adapter are set up in
		// onViewCreated once this view exists.
		View layout = inflater.inflate(R.layout.comprehensivestic_list, null);
		listView = (ListView) layout.findViewById(R.id.listview);
		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setupViews();
		// Each format takes one string argument, filled either with a server value or with "0"
		// when that value is empty or a dash.
		mileFormat = getResources().getString(R.string.format_mile);
		timeFormat = getResources().getString(R.string.format_time);
		literFormat = getResources().getString(R.string.format_liter);
		onceFormat = getResources().getString(R.string.format_once);
		minuteFormat = getResources().getString(R.string.format_minute);
		initHeader();
		adapter = new ComprehensiveStatusAdapter(getActivity());
		listView.setAdapter(adapter);

	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		ComprehensiveSticBean comprehensiveSticBean = (ComprehensiveSticBean) netMessageInfo.responsebean;
		// The title changes only when the host is DetailComprehensiveSticActivity and corpName is
		// non-empty; other hosts keep their title.
		if (!TextUtils.isEmpty(comprehensiveSticBean.detail.corpName) && (getActivity() instanceof DetailComprehensiveSticActivity)) {
			((DetailComprehensiveSticActivity) getActivity()).getSupportActionBar().setTitle(comprehensiveSticBean.detail.corpName);
		}
		String deptName;
		// A dash shows when both names are empty or dashes; otherwise the department name wins
		// unless it is empty. For example, corpName "A" with deptName "" gives "A", and with
		// deptName "B" gives "B".
		if (CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.corpName) && CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.deptName)) {
			deptName = "--";
		} else {
			deptName = TextUtils.isEmpty(comprehensiveSticBean.detail.deptName) ? comprehensiveSticBean.detail.corpName : comprehensiveSticBean.detail.deptName;
		}

		totalDeptName.setText(deptName);
		// Each total falls back to its format filled with "0" when the value is empty or a dash,
		// e.g. a mile of "--" shows the mile format with "0".
		totalMile.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.mile) ? String.format(mileFormat, "0") : String.format(mileFormat, comprehensiveSticBean.detail.mile));
		totalFuel.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.fuel) ? String.format(literFormat, "0") : String.format(literFormat, comprehensiveSticBean.detail.fuel));
		totalHkmFuel.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.hKMFuel) ? String.format(literFormat, "0") : String.format(literFormat, comprehensiveSticBean.detail.hKMFuel));
		totalAccumulativeDriveTime.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.accumulativeDriveTime) ? String.format(timeFormat, "0") : String.format(timeFormat, comprehensiveSticBean.detail.accumulativeDriveTime));
		totalIdlespeedCount.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.idlespeedCount) ? String.format(minuteFormat, "0") : String.format(minuteFormat, comprehensiveSticBean.detail.idlespeedTime));
		totalSpeedingCount.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.speedingCount) ? String.format(onceFormat, "0") : String.format(onceFormat, comprehensiveSticBean.detail.speedingCount));
		totalEfenceCount.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.efenceCount) ? String.format(onceFormat, "0") : String.format(onceFormat, comprehensiveSticBean.detail.efenceCount));
		totalPoweroffCount.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.poweroffCount) ? String.format(onceFormat, "0") : String.format(onceFormat, comprehensiveSticBean.detail.poweroffCount));
		totalRepairMaintCount.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.repairMaintCount) ? String.format(onceFormat, "0") : String.format(onceFormat, comprehensiveSticBean.detail.repairMaintCount));
		totalAlarmCount.setText(CommonUtils.isEmptyOrDash(comprehensiveSticBean.detail.alarmCount) ? String.format(onceFormat, "0") : String.format(onceFormat, comprehensiveSticBean.detail.alarmCount));
		ArrayList<ComprehensiveStic> deptDetail = comprehensiveSticBean.detail.deptDetail;
		// A null vehicle list is treated as empty, so the size check and the loop below need no
		// null test.
		ArrayList<VehicleDetailStic> vehicleDetail = comprehensiveSticBean.detail.vehicleDetail == null ? new ArrayList<VehicleDetailStic>() : comprehensiveSticBean.detail.vehicleDetail;
		// The totals block is hidden only when a vehicle is selected and the response has vehicle
		// rows; otherwise it is shown, undoing any earlier hide.
		if (!TextUtils.isEmpty(vehicleId) && vehicleDetail.size() > 0) {
			totalLayout.setVisibility(View.GONE);
		} else {
			totalLayout.setVisibility(View.VISIBLE);
		}
		ComprehensiveRow row;
		// Department rows are appended before vehicle rows, so the adapter holds all departments
		// first; row values are formatted without the empty-or-dash fallback used for the totals.
		for (ComprehensiveStic comprehensiveStic : deptDetail) {
			row = new ComprehensiveRow(this);
			row.type = 1;// 1.组织；2.车辆；
			row.id = comprehensiveStic.deptId;
			row.hKMFuel = String.format(literFormat, comprehensiveStic.hKMFuel);
			// Department rows carry the online percentage with an empty online status; vehicle
			// rows below do the reverse.
			row.onlinePercentOfMonth = comprehensiveStic.onlinePercent;
			row.onlineStatus = "";
			row.deptName = comprehensiveStic.deptName;
			row.mile = String.format(mileFormat, comprehensiveStic.mile);
			row.fuel = String.format(literFormat, comprehensiveStic.fuel);
			row.accumulativeDriveTime = String.format(timeFormat, comprehensiveStic.accumulativeDriveTime);
			row.unbindDriveCount = String.format(onceFormat, comprehensiveStic.unbindDriveCount);
			row.idlespeedCount = String.format(onceFormat, comprehensiveStic.idlespeedCount);
			row.idlespeedTime = String.format(minuteFormat, comprehensiveStic.idlespeedTime);
			row.speedingCount = String.format(onceFormat, comprehensiveStic.speedingCount);
			row.efenceCountTotal = String.format(onceFormat, comprehensiveStic.efenceCount);
			row.poweroffCount = String.format(onceFormat, comprehensiveStic.poweroffCount);
			row.repairMaintCountTotal = String.format(onceFormat, comprehensiveStic.repairMaintCount);
			row.alarmCountTotal = String.format(onceFormat, comprehensiveStic.alarmCount);
			adapter.getItems().add(row);
		}
		for (VehicleDetailStic vehicleDetailStic : vehicleDetail) {
			row = new ComprehensiveRow(this);
			row.type = 2;// 1.组织；2.车辆；
			row.id = vehicleDetailStic.vehicleId;
			row.hKMFuel = String.format(literFormat, vehicleDetailStic.hKMFuel);
			row.onlineStatus = vehicleDetailStic.isOnline;
			row.onlinePercentOfMonth = "";
			// The plate number goes into deptName so both row types share one label field.
			row.deptName = vehicleDetailStic.vehiclePlateNo;
			row.mile = String.format(mileFormat, vehicleDetailStic.mile);
			row.fuel = String.format(literFormat, vehicleDetailStic.fuel);
			row.accumulativeDriveTime = String.format(timeFormat, vehicleDetailStic.accumulativeDriveTime);
			row.unbindDriveCount = String.format(onceFormat, vehicleDetailStic.unbindDriveCount);
			row.idlespeedCount = String.format(onceFormat, vehicleDetailStic.idlespeedCount);
			row.idlespeedTime = String.format(minuteFormat, vehicleDetailStic.idlespeedTime);
			row.speedingCount = String.format(onceFormat, vehicleDetailStic.speedingCount);
			row.efenceCountTotal = String.format(onceFormat, vehicleDetailStic.efenceCount);
			row.poweroffCount = String.format(onceFormat, vehicleDetailStic.poweroffCount);
			row.repairMaintCountTotal = String.format(onceFormat, vehicleDetailStic.repairMaintCount);
			row.alarmCountTotal = String.format(onceFormat, vehicleDetailStic.alarmCount);
			adapter.getItems().add(row);
		}
		// A single notify after both loops refreshes the list with every new row.
		adapter.notifyDataSetChanged();

	}

}
