/*
 * Draws three charts from per-day distance, fuel and transit-time values returned by the
 * distanceOilStic request for the selected date and vehicle. onActivityCreated detaches old chart
 * views and sends the request. onDateChanged sends it again, and requestDistanceOilData clears the
 * three containers first. A successful reply becomes GpsPoint records drawn as line charts; an
 * error, or a record with an empty day value, draws point charts over an empty list instead.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseDateFragment;
import com.tordalia.app.bean.DistanceOilSticBean;
import com.tordalia.app.bean.DistanceOilSticBean.DistanceOilStic;
import com.tordalia.app.chart.VehicleLineChart;
import com.tordalia.app.chart.VehiclePointChart;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MileageFuelFragment extends BaseDateFragment {

	private LinearLayout fuelChartContainer, mileageChartContainer,
			timeChartContainer;
	private View fuelChartView, mileageChartView, timeChartView;
	/**
	 * GpsPoint is reused as a per-day record: time holds the day, longitude the distance, latitude
	 * the fuel and speed the transit time, each rounded to two decimals.
	 */
	private ArrayList<GpsPoint> dailyStats;

	/**
	 * Uses Locale.US symbols so the decimal separator is always a dot, which Double.parseDouble
	 * needs. Example: 3.14159 formats as "3.14" and parses back to 3.14; DecimalFormat's default
	 * half-even rounding applies. An exception here is caught in uiSuccess and stored as 0.0.
	 */
	public Double roundToTwoDecimals(Double d) {

		return Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d));
	}

	@Override
	public void onDateChanged() {
		requestDistanceOilData();
	}

	/**
	 * Clears the containers first so the next charts are not added beside the old ones.
	 * selectedDate is passed as both the start and the end, together with the inherited deptId and
	 * vehicleId.
	 */
	public void requestDistanceOilData() {
		showProgressHud("distanceOilStic");
		fuelChartContainer.removeAllViews();
		mileageChartContainer.removeAllViews();
		timeChartContainer.removeAllViews();
		postRequest(
				"distanceOilStic",
				PackagePostData.distanceOilStic(
						MyApplication.getUserPrefs().corpId, "", "", deptId, "", "2", selectedDate, selectedDate, vehicleId),
				DistanceOilSticBean.class);

	}

	/**
	 * Builds point charts with indexes 0 to 2 over a fresh empty list. uiError and an empty day
	 * value in uiSuccess use it.
	 */
	public void showCharts() {

		// For a selectedDate in yyyy-MM form, appending "-01" anchors the month's first day. This
		// pattern stops after the month, and parse ignores the trailing text.
		SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");


		dailyStats = new ArrayList<GpsPoint>();

		try {
			fuelChartView = new VehiclePointChart(getActivity(), dailyStats,
					monthFormat.parse(selectedDate + "-01"), 0).getChartView();
			mileageChartView = new VehiclePointChart(getActivity(), dailyStats,
					monthFormat.parse(selectedDate + "-01"), 1).getChartView();
			timeChartView = new VehiclePointChart(getActivity(), dailyStats,
					monthFormat.parse(selectedDate + "-01"), 2).getChartView();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		fuelChartContainer.addView(fuelChartView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		mileageChartContainer.addView(mileageChartView,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		timeChartContainer.addView(timeChartView,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Detaches any chart views kept in the fields from an earlier view before the new request
		// is sent.
		super.onActivityCreated(savedInstanceState);
		setupViews();
		if (fuelChartContainer != null) {
			fuelChartContainer.removeView(fuelChartView);
		}
		if (mileageChartContainer != null) {
			mileageChartContainer.removeView(mileageChartView);
		}
		if (timeChartContainer != null) {
			timeChartContainer.removeView(timeChartView);
		}

		requestDistanceOilData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mileagefuel, null);
		fuelChartContainer = (LinearLayout) v
				.findViewById(R.id.fuelChartContainer);
		mileageChartContainer = (LinearLayout) v
				.findViewById(R.id.mileageChartContainer);
		timeChartContainer = (LinearLayout) v
				.findViewById(R.id.timeChartContainer);

		return v;

	}

	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
		// An error still draws empty point charts, so the three areas are not left blank.
		super.uiError(netMessageInfo);
		showCharts();
	}

	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		super.uiFailure(netMessageInfo);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {

		// Day values arrive as yyyy-MM-dd strings.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

		DistanceOilSticBean bean = (DistanceOilSticBean) netMessageInfo.responsebean;

		List<DistanceOilStic> dataList = bean.detail.dataList;

		GpsPoint point;

		dailyStats = new ArrayList<GpsPoint>();

		for (DistanceOilStic detail : dataList) {
			point = new GpsPoint();

			try {
				// An empty day value abandons the whole reply: the fallback point charts are drawn
				// and the points collected so far are dropped.
				if(TextUtils.isEmpty(detail.objValue)){
					showCharts();
					return;
				}else
					point.time = dayFormat.parse(detail.objValue);
			} catch (ParseException e) {
				// An unparsable day leaves point.time unset, but the point is still added.
				e.printStackTrace();
			}

			// Each value falls back to 0.0 on any exception, so one bad field does not drop the
			// day.
			try {
				point.longitude = roundToTwoDecimals(detail.getDayDistance());
			} catch (Exception e) {
				point.longitude = 0.0;
			}

			try {
				point.latitude = roundToTwoDecimals(detail.getDayFuel());
			} catch (Exception e) {
				point.latitude = 0.0;
			}

			try {
				point.speed = roundToTwoDecimals(detail.getTransTime());
			} catch (Exception e) {
				point.speed = 0.0;
			}

			dailyStats.add(point);
		}

		try {
			// Line charts with indexes 0 to 2 over the collected points. For a yyyy-MM
			// selectedDate, appending "-01" gives the month's first day.
			fuelChartView = new VehicleLineChart(getActivity(), dailyStats,
					dayFormat.parse(selectedDate + "-01"), 0).getChartView();
			mileageChartView = new VehicleLineChart(getActivity(), dailyStats,
					dayFormat.parse(selectedDate + "-01"), 1).getChartView();
			timeChartView = new VehicleLineChart(getActivity(), dailyStats,
					dayFormat.parse(selectedDate + "-01"), 2).getChartView();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		fuelChartContainer.addView(fuelChartView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		mileageChartContainer.addView(mileageChartView,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		timeChartContainer.addView(timeChartView,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

	}

}
