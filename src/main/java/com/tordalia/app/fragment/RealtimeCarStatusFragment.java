/*
 * Shows live vehicle readings in four text views and a DashBoardView, refreshing them on a timer.
 * onActivityCreated creates a daemon Timer. onResume schedules a CarStatusRefreshTask on it at
 * once and then every 15 seconds. onDestroyView cancels both the task and the timer. uiSuccess
 * copies detail fields straight into the views and parses the speed for the gauge.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.RealTimeDetectBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.DashBoardView;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.Timer;
import java.util.TimerTask;

public class RealtimeCarStatusFragment extends BaseFragment
{
	private DashBoardView dashBoard;
	private LocationCarInfoSildeActivity hostActivity;
	private TextView driveMileageText;
	private TextView averageFuelText;
	private TextView fuelConsumptionText;
	private TextView temperatureText;
	String vehicleId;

	/**
	 * pollTimer is created in onActivityCreated and must exist before startPolling runs from
	 * onResume.
	 */
	Timer pollTimer;
	TimerTask pollTask;

	private void startPolling()
	{
		// The previous task is cancelled first, so repeated onResume calls replace the 15 s
		// schedule instead of stacking extra tasks on the same timer. The first run has 0 delay;
		// the period is 15 * 1000 = 15000 ms.
		if (pollTimer != null)
		{
			if (pollTask != null)
				pollTask.cancel();
		}
		pollTask = new CarStatusRefreshTask(this);
		pollTimer.schedule(pollTask, 0, 15 * 1000);
	}

	private void bindViews(View rootView)
	{
		driveMileageText = (TextView) rootView.findViewById(R.id.drive_mileage);
		averageFuelText = (TextView) rootView.findViewById(R.id.average_fuel_consumption);
		fuelConsumptionText = (TextView) rootView.findViewById(R.id.fuel_consumption);
		temperatureText = (TextView) rootView.findViewById(R.id.temperature_outside_car);
		dashBoard = (DashBoardView) rootView.findViewById(R.id.dash_borad_view);
	}

	public void requestRealTimeDetect(String vehicleId)
	{
		postRequest("realTimeDetect", PackagePostData.realTimeDetectFromNet(vehicleId), RealTimeDetectBean.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// true makes the timer thread a daemon, so it does not keep the process alive on its own.
		pollTimer = new Timer(true);
		
	}

	@Override
	public void onAttach(Activity activity)
	{
		hostActivity = (LocationCarInfoSildeActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_real_time_condition, null);
		// hostActivity was set in onAttach, which runs before onCreateView, so getObjId can be
		// called here.
		vehicleId = hostActivity.getObjId();
		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Stopping the task and the timer here keeps refreshes from arriving once the views are
		// gone.
		if (pollTimer != null)
		{
			if (pollTask != null)
				pollTask.cancel();
			pollTimer.cancel();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		startPolling();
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
		RealTimeDetectBean responsebean = (RealTimeDetectBean) netMessageInfo.responsebean;
		if (null != responsebean)
		{
			if (null != responsebean.detail)
			{
				driveMileageText.setText(responsebean.detail.vehicleTotalDistance);
				averageFuelText.setText(responsebean.detail.fuelConsumption);
				fuelConsumptionText.setText(responsebean.detail.totalFuelConsumption);
				temperatureText.setText(responsebean.detail.outsideAirTemp);
				// A "--" speed draws the needle at 0. Any other value goes through
				// Float.parseFloat: "42.5" gives 42.5f, and a non-numeric string throws
				// NumberFormatException.
				if ("--".equals(responsebean.detail.vehicleSpeed))
					dashBoard.setSpeed(0.0F);
				else
					dashBoard.setSpeed(Float.parseFloat(responsebean.detail.vehicleSpeed));
				dashBoard.setFuelPressure(responsebean.detail.fuelPressure);
				dashBoard.setBatteryVoltage(responsebean.detail.storageBatteryVoltage);
				dashBoard.setEngineRpm(responsebean.detail.engineRpm);
			}
		}
	}

}
