/*
 * Shows one vehicle's property record, fetched once from the server, in a set of text views.
 * onAttach stores the host activity and reads the vehicle id from it. onCreateView inflates the
 * layout and binds the views. onActivityCreated posts the "vehiclePropertyV1" request, and
 * uiSuccess fills the views from the response detail. The lifecycle order keeps this working: the
 * id exists before the request is built, and the views are bound before onActivityCreated sends
 * it.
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
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

public class RealVehicleRecordFragment extends BaseFragment
{

	/**
	 * Read from the host's getObjId in onAttach; it is the id sent by the request in
	 * onActivityCreated.
	 */
	private String vehicleId;
	private LocationCarInfoSildeActivity hostActivity;
	
	private TextView carCodeText;
	private TextView otherNameText;
	private TextView brandTypeText;
	private TextView departmentText;
	private TextView currentMileageText;
	private TextView maintenanceMileageText;
	private TextView insureDateText;
	private TextView inspectionDateText;

	private void bindViews(View rootView)
	{
		carCodeText = (TextView) rootView.findViewById(R.id.car_record_car_code);
		otherNameText = (TextView) rootView.findViewById(R.id.car_record_car_other_name);
		brandTypeText = (TextView) rootView.findViewById(R.id.car_record_brand_and_type);
		departmentText = (TextView) rootView.findViewById(R.id.car_record_belong_department);
		currentMileageText = (TextView) rootView.findViewById(R.id.car_record_current_kile);
		maintenanceMileageText = (TextView) rootView.findViewById(R.id.car_record_maintenance_interval_mileage);
		insureDateText = (TextView) rootView.findViewById(R.id.car_record_insure_date);
		inspectionDateText = (TextView) rootView.findViewById(R.id.car_record_inspection_date);
	}

	private void showVehicleProperty(VehiclePropertyBean responsebean)
	{
		// Each field shows the no_know_null text whenever CommonUtils.isEmptyOrDash is true for
		// it; otherwise the server value is shown unchanged.
		if (CommonUtils.isEmptyOrDash(responsebean.detail.lpno))
			carCodeText.setText(getResources().getString(R.string.no_know_null));
		else
			carCodeText.setText(responsebean.detail.lpno);
		if (CommonUtils.isEmptyOrDash(responsebean.detail.idName))
			otherNameText.setText(getResources().getString(R.string.no_know_null));
		else
			otherNameText.setText(responsebean.detail.idName);
		// The placeholder is used only when both brandName and productName are empty-or-dash. If
		// just one is missing it becomes "", and trim removes the leftover space: brandName "X"
		// with a missing productName gives "X " and then "X".
		if (CommonUtils.isEmptyOrDash(responsebean.detail.brandName) && CommonUtils.isEmptyOrDash(responsebean.detail.productName))
			brandTypeText.setText(getResources().getString(R.string.no_know_null));
		else
			brandTypeText.setText(((CommonUtils.isEmptyOrDash(responsebean.detail.brandName) ? "" : responsebean.detail.brandName) + " "
					+ (CommonUtils.isEmptyOrDash(responsebean.detail.productName) ? "" : responsebean.detail.productName)).trim());
		if (CommonUtils.isEmptyOrDash(responsebean.detail.deptName))
			departmentText.setText(getResources().getString(R.string.no_know_null));
		else
			departmentText.setText(responsebean.detail.deptName);
		if (CommonUtils.isEmptyOrDash(responsebean.detail.currentMiles))
			currentMileageText.setText(getResources().getString(R.string.no_know_null));
		else
			currentMileageText.setText(responsebean.detail.currentMiles);
		if (CommonUtils.isEmptyOrDash(responsebean.detail.maintainMile))
			maintenanceMileageText.setText(getResources().getString(R.string.no_know_null));
		else
			maintenanceMileageText.setText(responsebean.detail.maintainMile);
		if (CommonUtils.isEmptyOrDash(responsebean.detail.insuraceDueTime))
			insureDateText.setText(getResources().getString(R.string.no_know_null));
		else
			insureDateText.setText(responsebean.detail.insuraceDueTime);
		if (CommonUtils.isEmptyOrDash(responsebean.detail.vehicleAuditTime))
			inspectionDateText.setText(getResources().getString(R.string.no_know_null));
		else
			inspectionDateText.setText(responsebean.detail.vehicleAuditTime);
	}

	/**
	 * The progress HUD and postRequest get the same "vehiclePropertyV1" tag, so the HUD is tied to
	 * this request.
	 */
	public void requestVehicleProperty(String vehicleId, String organizationId)
	{
		showProgressHud("vehiclePropertyV1");
		postRequest("vehiclePropertyV1", PackagePostData.vehiclePropertyV1FromNet(vehicleId, organizationId), VehiclePropertyBean.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The organization id is always sent as an empty string from this fragment.
		requestVehicleProperty(vehicleId, "");
	}

	@Override
	public void onAttach(Activity activity)
	{
		// The cast throws ClassCastException if the fragment is attached to any other activity.
		// The id is read here so it is set before onActivityCreated needs it.
		hostActivity = (LocationCarInfoSildeActivity) activity;
		vehicleId = hostActivity.getObjId();
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflating with a null parent means the layout's root layout_* attributes are not applied
		// against the container.
		View rootView = inflater.inflate(R.layout.fragment_vehicle_record, null);
		bindViews(rootView);
		return rootView;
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
		// The response is assumed to be a VehiclePropertyBean. A null bean or null detail leaves
		// the views as they were, but super.uiSuccess still runs.
		VehiclePropertyBean responsebean = (VehiclePropertyBean) netMessageInfo.responsebean;
		if (responsebean != null)
		{
			if (responsebean.detail != null)
			{
				showVehicleProperty(responsebean);
			}
		}
		super.uiSuccess(netMessageInfo);
	}

}
