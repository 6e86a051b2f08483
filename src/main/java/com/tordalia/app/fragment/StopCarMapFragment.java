/*
 * Shows where a vehicle stopped on one day, as map items, with previous-day and next-day buttons
 * and a date picker. onAttach reads vehicleId and lpno from the host. onActivityCreated sets today
 * as currentDate together with its neighbouring days and wires the listeners. onMapLoaded reads
 * corpId and deptId from user prefs and posts "HistoryDockedLocation". Each day change shifts all
 * three dates and requests again. uiSuccess replaces dockedLocations and then either refreshes to
 * an empty map or adds the items and zooms to them.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.HistoryDockedLocationBean;
import com.tordalia.app.bean.HistoryDockedLocationBean.DockedLocationBean;
import com.tordalia.app.map.AMapFragment;
import com.tordalia.app.map.MapGravity;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MonthPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StopCarMapFragment extends AMapFragment implements View.OnClickListener
{
	private RelativeLayout datePickLayout;

	private LinearLayout curMonthLayout;
	TextView prevDayText;
	TextView nextDayText;
	TextView dateText;
	private MonthPicker datePicker;

	private LocationCarInfoSildeActivity hostActivity;

	/**
	 * These are "yyyy-MM-dd" strings kept one day apart; every navigation shifts all three
	 * together, so the labels stay consistent.
	 */
	String currentDate;
	String prevDayDate;
	String nextDayDate;
	SimpleDateFormat dateFormat;
	private Calendar calendar;

	public List<DockedLocationBean> dockedLocations;

	private StopCarFlagViewFactory flagViewFactory;

	/**
	 * 电子围栏
	 */
	private ImageView fenceImage;
	
	public ArrayList<MapGravity> overlayItems;

	private void initData()
	{
		datePicker = new MonthPicker(getActivity(), 0);
		overlayItems = new ArrayList<MapGravity>();
		flagViewFactory = new StopCarFlagViewFactory(this);
		setFlagViewFactory(flagViewFactory);
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = DateUtils.formatNow("yyyy-MM-dd");
		dateText.setText(currentDate);
		// As used here, DateUtils.addDays with true steps back one day and with false steps
		// forward one. The side labels show only the day of month, formatted with count_day.
		prevDayDate = DateUtils.addDays(currentDate, true);
		prevDayText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(prevDayDate)));
		nextDayDate = DateUtils.addDays(currentDate, false);
		nextDayText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(nextDayDate)));
	}

	private void bindViews(View rootView)
	{
		datePickLayout = (RelativeLayout) rootView.findViewById(R.id.car_stop_park_date_layout);
		datePickLayout.setVisibility(View.VISIBLE);
		prevDayText = (TextView) rootView.findViewById(R.id.preMonth);
		nextDayText = (TextView) rootView.findViewById(R.id.nextMonth);
		dateText = (TextView) rootView.findViewById(R.id.date);
		curMonthLayout = (LinearLayout) rootView.findViewById(R.id.curMonth);
		fenceImage = (ImageView) rootView.findViewById(R.id.trace_electric_fence_image);
	}

	private void bindListeners()
	{
		fenceImage.setOnClickListener(new StopCarFenceClickListener(this));
		prevDayText.setOnClickListener(this);
		nextDayText.setOnClickListener(this);
		curMonthLayout.setOnClickListener(this);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_real_time_tracing, null);
		bindViews(rootView);
		return rootView;
	}

	public void requestDockedLocations(String corpId, String deptId, String lpno, String vehicleId, String date)
	{
		// The HUD and postRequest share the "HistoryDockedLocation" tag.
		showProgressHud("HistoryDockedLocation");
		postRequest("HistoryDockedLocation", PackagePostData.hisDockedLocationFromNet(corpId, deptId, lpno, vehicleId, date),
				HistoryDockedLocationBean.class);
	}
	/**
	 * corpId and deptId are filled from user prefs in onMapLoaded and stay null until then.
	 */
	public String corpId;
	public String deptId;
	public String lpno;
	public String vehicleId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initData();
		bindListeners();

	}

	@Override
	public void onAttach(Activity activity)
	{

		hostActivity = (LocationCarInfoSildeActivity) activity;
		
		// lpno is taken from the host's getBrandName and sent with every request alongside
		// vehicleId.
		vehicleId = hostActivity.getObjId();
		lpno = hostActivity.getBrandName();

		super.onAttach(activity);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.preMonth:
			prevDayDate = DateUtils.addDays(prevDayDate, true);
			currentDate = DateUtils.addDays(currentDate, true);
			nextDayDate = DateUtils.addDays(nextDayDate, true);
			prevDayText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(prevDayDate)));
			dateText.setText(currentDate);
			nextDayText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(nextDayDate)));

			requestDockedLocations(corpId, deptId, lpno, vehicleId, currentDate);
			break;
		// Tapping the current date opens the picker; StopCarDatePickListener handles the chosen
		// date.
		case R.id.curMonth:
		case R.id.history_trace_data_image:
			datePicker.show(new StopCarDatePickListener(this));
			break;
		case R.id.nextMonth:
			try
			{
				SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
				String today = DateUtils.formatNow("yyyy-MM-dd");
				// Both dates are parsed to the start of their day and compared. When currentDate
				// is already today or later, a date_out toast appears and break leaves before any
				// request. A ParseException skips the shift but still falls through to a request
				// for the unchanged currentDate.
				long current = dayFormat.parse(currentDate).getTime();
				long now = dayFormat.parse(today).getTime();
				if (current >= now)
				{
					// already at today: no later day to load
					Toast.makeText(getActivity(), R.string.date_out, Toast.LENGTH_LONG).show();
					break;
				} else
				{
					prevDayDate = DateUtils.addDays(prevDayDate, false);
					currentDate = DateUtils.addDays(currentDate, false);
					nextDayDate = DateUtils.addDays(nextDayDate, false);
					prevDayText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(prevDayDate)));
					dateText.setText(currentDate);
					nextDayText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(nextDayDate)));
				}
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
			requestDockedLocations(corpId, deptId, lpno, vehicleId, currentDate);
			break;

		}
	}

	@Override
	public void onMapLoaded()
	{
		super.onMapLoaded();
		corpId = MyApplication.getUserPrefs().corpId;
		deptId = MyApplication.getUserPrefs().deptId;
		requestDockedLocations(corpId, deptId, lpno, vehicleId, currentDate);

	}

	public void uiError(NetMessageInfo netMessageInfo)
	{
		super.uiError(netMessageInfo);
	}

	public void uiFailure(NetMessageInfo netMessageInfo)
	{
		super.uiFailure(netMessageInfo);

	}

	public void uiFinish(NetMessageInfo netMessageInfo)
	{
		super.uiFinish(netMessageInfo);
	}

	public void uiSuccess(NetMessageInfo netMessageInfo)
	{

		HistoryDockedLocationBean response = (HistoryDockedLocationBean) netMessageInfo.responsebean;
		// A non-null response replaces the list with detail.dataList, and detail is assumed
		// non-null. A null response clears the previous list in place, so the map is emptied as
		// well.
		if(response!=null){
			dockedLocations = response.detail.dataList;
		}else if (dockedLocations != null)
		{
			dockedLocations.clear();
		}
		// With no stops, refreshOverlays(true) runs. Otherwise the items are added and the camera
		// zooms to fit them.
		if (dockedLocations == null || dockedLocations.size() == 0)
		{
			refreshOverlays(true);
		} else
		{
			addItems(dockedLocations, getActivity());
			zoomToItems(dockedLocations);
		}
		// super.uiSuccess runs last, after the map has been updated.
		super.uiSuccess(netMessageInfo);
	}

}
