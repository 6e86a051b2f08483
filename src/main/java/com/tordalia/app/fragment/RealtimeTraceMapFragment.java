/*
 * Follows one vehicle on a map. When the map finishes loading, it requests "serviceObjsRealTrack"
 * and starts a timer that runs RealtimeTraceRefreshTask after 1 s and then every 10 s. Each
 * successful response takes the first object in the list, moves the map to it, and appends its
 * position to a TrackOverlay kept across responses. It then redraws the track, adds a marker and
 * fills the info texts. Errors, failures, view destruction, or a response after the fragment is
 * detached cancel the timer.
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
import com.tordalia.app.bean.ServiceObjsRealTrackBean;
import com.tordalia.app.bean.ServiceObjsRealTrackBean.ObjListBean;
import com.tordalia.app.map.AMapFragment;
import com.tordalia.app.map.MapGravity;
import com.tordalia.app.map.TrackOverlay;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.Timer;

public class RealtimeTraceMapFragment extends AMapFragment
{

	private TextView vehicleNumText;
	private TextView vehicleNameText;
	private TextView statusText;
	private TextView speedText;
	private TextView pushTimeText;

	private TrackOverlay trackOverlay;
	
	private LocationCarInfoSildeActivity hostActivity;


	/**
	 * The timer is created with the fragment, so the cancel calls in onDestroyView, uiError and
	 * uiFailure never see null. onMapLoaded replaces it.
	 */
	private Timer refreshTimer = new Timer();

	String vehicleId;
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View rootView = inflater.inflate(R.layout.fragment_real_time_trace, null);
		vehicleNumText = (TextView) rootView.findViewById(R.id.fresh_vehicle_num);
		vehicleNameText = (TextView) rootView.findViewById(R.id.fresh_vehicle_name);
		statusText = (TextView) rootView.findViewById(R.id.fresh_vehicle_status);
		speedText = (TextView) rootView.findViewById(R.id.fresh_vehicle_speed);
		pushTimeText = (TextView) rootView.findViewById(R.id.fresh_push_up_time);
		return rootView;

	}

	public void showVehicleInfo(ObjListBean objListBean)
	{
		vehicleNumText.setText(String.format(getResources().getString(R.string.car_code_add), objListBean.lpno));
		vehicleNameText.setText(String.format(getResources().getString(R.string.car_other_name_add), objListBean.idName));

		String statusString = "";
		// 0 maps to off_line, 1 to on_line and 2 to on_line_running; any other status also shows
		// off_line.
		if (objListBean.onlineStatus == 0)
			statusString = getResources().getString(R.string.off_line);
		else if (1 == objListBean.onlineStatus)
			statusString = getResources().getString(R.string.on_line);
		else if (2 == objListBean.onlineStatus)
			statusString = getResources().getString(R.string.on_line_running);
		else
			statusString = getResources().getString(R.string.off_line);

		statusText.setText(String.format(getResources().getString(R.string.job_receive_add), statusString));
		speedText.setText(String.format(getResources().getString(R.string.current_speed_add), objListBean.posSpeed));
		pushTimeText.setText(String.format(getResources().getString(R.string.push_up_time_add), objListBean.posTime));
	}

	public void requestServiceObjs(String objID)
	{
		// "serviceObjsRealTrack" is the thread name that uiSuccess checks before handling a
		// response.
		postRequest("serviceObjsRealTrack", PackagePostData.serviceObjsRealTrackFromNet("1", objID, "1"), ServiceObjsRealTrackBean.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity)
	{
		hostActivity = (LocationCarInfoSildeActivity) activity;
		vehicleId = hostActivity.getObjId();
		super.onAttach(activity);
	}

	@Override
	public void onMapLoaded()
	{

		super.onMapLoaded();
		// A cancelled Timer cannot take new tasks, so each map load cancels the old timer and
		// creates a new one.
		if (refreshTimer != null) refreshTimer.cancel();
		refreshTimer = new Timer();
		// A null or empty-or-dash id skips the immediate request, but the periodic task is
		// scheduled either way.
		if (vehicleId == null || CommonUtils.isEmptyOrDash(vehicleId))
		{
		} else
		{
			requestServiceObjs(vehicleId);
		}
		// Fixed-rate schedule: the first run comes after 1000 ms, then one every 10000 ms.
		refreshTimer.scheduleAtFixedRate(new RealtimeTraceRefreshTask(this), 1000, 10000);
	}

	@Override
	public void onResume()
	{
		super.onResume();

	}

	@Override
	public void onDestroyView()
	{
		refreshTimer.cancel();
		super.onDestroyView();
	}

	public void uiError(NetMessageInfo netMessageInfo)
	{
		super.uiError(netMessageInfo);
		refreshTimer.cancel();
	}

	public void uiFailure(NetMessageInfo netMessageInfo)
	{
		refreshTimer.cancel();
		super.uiFailure(netMessageInfo);

	}

	public void uiFinish(NetMessageInfo netMessageInfo)
	{
		super.uiFinish(netMessageInfo);
	}

	public void uiSuccess(NetMessageInfo netMessageInfo)
	{
		// Once the fragment is detached, getResources would throw IllegalStateException, so
		// polling is stopped and the response is dropped.
		if (!isAdded())
		{
			refreshTimer.cancel();
			return;
		}
		if (netMessageInfo.threadName.equals("serviceObjsRealTrack"))
		{
			ServiceObjsRealTrackBean bean = (ServiceObjsRealTrackBean) netMessageInfo.responsebean;
			// detail and objList are assumed non-null; only element 0 is used.
			if (!bean.detail.objList.isEmpty())
			{
				ObjListBean objListBean = bean.detail.objList.get(0);
				moveToPosition(objListBean.position());
				// The overlay is built lazily on the first point, named "real" and given the track
				// colour. Each later successful poll adds one more point, so the drawn line grows
				// by one point per response.
				if (trackOverlay == null)
				{
					trackOverlay = new TrackOverlay("real");
					trackOverlay.setColor(getResources().getColor(R.color.car_loucs_color));
					trackOverlay.addPoint(objListBean.position());
				} else
				{
					trackOverlay.addPoint(objListBean.position());
				}

				if (trackOverlay.getPoints() != null && trackOverlay.getPoints().size() > 0)
				{
					trackOverlay.setEndIconRes(R.drawable.alarm_message);
				}
				drawTrack(trackOverlay);
				objListBean.setGravity(MapGravity.CENTER);
				addMarker(objListBean);
				showVehicleInfo(objListBean);
				// The marker title is cleared only after addMarker, because getMarker is read from
				// the bean at that point.
				objListBean.getMarker().setTitle(null);
			}
		}

	}

}
