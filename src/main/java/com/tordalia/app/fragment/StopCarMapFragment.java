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
	TextView preMonthText;
	TextView nextMonthText;
	TextView dateText;
	private MonthPicker datePicker;

	private LocationCarInfoSildeActivity hostActivity;

	String currentDate;
	String preMonthDate;
	String nextMonthDate;
	SimpleDateFormat dateFormat;
	private Calendar calendar;

	public List<DockedLocationBean> dockedLocations;

	private StopCarFlagViewFactory mapListener;

	/**
	 * 电子围栏
	 */
	private ImageView fenceImage;
	
	public ArrayList<MapGravity> overlayItems;

	private void initData()
	{
		datePicker = new MonthPicker(getActivity(), 0);
		overlayItems = new ArrayList<MapGravity>();
		mapListener = new StopCarFlagViewFactory(this);
		setFlagViewFactory(mapListener);
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = DateUtils.formatNow("yyyy-MM-dd");
		dateText.setText(currentDate);
		preMonthDate = DateUtils.addDays(currentDate, true);
		preMonthText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(preMonthDate)));
		nextMonthDate = DateUtils.addDays(currentDate, false);
		nextMonthText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(nextMonthDate)));
	}

	private void bindViews(View rootView)
	{
		datePickLayout = (RelativeLayout) rootView.findViewById(R.id.car_stop_park_date_layout);
		datePickLayout.setVisibility(View.VISIBLE);
		preMonthText = (TextView) rootView.findViewById(R.id.preMonth);
		nextMonthText = (TextView) rootView.findViewById(R.id.nextMonth);
		dateText = (TextView) rootView.findViewById(R.id.date);
		curMonthLayout = (LinearLayout) rootView.findViewById(R.id.curMonth);
		fenceImage = (ImageView) rootView.findViewById(R.id.trace_electric_fence_image);
	}

	private void bindListeners()
	{
		fenceImage.setOnClickListener(new StopCarFenceClickListener(this));
		preMonthText.setOnClickListener(this);
		nextMonthText.setOnClickListener(this);
		curMonthLayout.setOnClickListener(this);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_real_time_tracing, null);
		bindViews(rootView);
		return rootView;
	}

	public void requestDockedLocations( String organizationName, String lookupId, String brandName, String number, String date)
	{
		showProgressHud("HistoryDockedLocation");
		postRequest("HistoryDockedLocation", PackagePostData.hisDockedLocationFromNet(organizationName, lookupId, brandName, number, date),
				HistoryDockedLocationBean.class);
	}
	public String ownerId;
	public String vehicleId;
	public String terminalId;
	public String plateCode;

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
		
		plateCode = hostActivity.getObjId();
		terminalId = hostActivity.getBrandName();

		super.onAttach(activity);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.preMonth:
			preMonthDate = DateUtils.addDays(preMonthDate, true);
			currentDate = DateUtils.addDays(currentDate, true);
			nextMonthDate = DateUtils.addDays(nextMonthDate, true);
			preMonthText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(preMonthDate)));
			dateText.setText(currentDate);
			nextMonthText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(nextMonthDate)));

			requestDockedLocations(ownerId, vehicleId, terminalId, plateCode, currentDate);
			break;
		case R.id.curMonth:
		case R.id.history_trace_data_image:
			datePicker.show(new StopCarDatePickListener(this));
			break;
		case R.id.nextMonth:
			try
			{
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
				String today = DateUtils.formatNow("yyyy-MM-dd");
				Long date1 = sdf1.parse(currentDate).getTime();
				Long date2 = sdf1.parse(today).getTime();
				if (date1 >= date2)
				{
					// already at today: no later day to load
					Toast.makeText(getActivity(), R.string.date_out, Toast.LENGTH_LONG).show();
					break;
				} else
				{
					preMonthDate = DateUtils.addDays(preMonthDate, false);
					currentDate = DateUtils.addDays(currentDate, false);
					nextMonthDate = DateUtils.addDays(nextMonthDate, false);
					preMonthText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(preMonthDate)));
					dateText.setText(currentDate);
					nextMonthText.setText(String.format(getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(nextMonthDate)));
				}
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
			requestDockedLocations(ownerId, vehicleId, terminalId, plateCode, currentDate);
			break;

		}
	}

	@Override
	public void onMapLoaded()
	{
		super.onMapLoaded();
		ownerId = MyApplication.getUserPrefs().corpId;
		vehicleId = MyApplication.getUserPrefs().deptId;
		requestDockedLocations(ownerId, vehicleId, terminalId, plateCode, currentDate);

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
		if(response!=null){
			dockedLocations = response.detail.dataList;
		}else if (dockedLocations != null)
		{
			dockedLocations.clear();
		}
		if (dockedLocations == null || dockedLocations.size() == 0)
		{
			refreshOverlays(true);
		} else
		{
			addItems(dockedLocations, getActivity());
			zoomToItems(dockedLocations);
		}
		super.uiSuccess(netMessageInfo);
	}

}
