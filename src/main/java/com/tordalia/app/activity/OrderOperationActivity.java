/*
 * Shows one vehicle order and lets the user submit an audit decision for it. The details come
 * either from an order handed over through MyApplication's temporary data under "order", or from a
 * "vehicleOrderInfo" request when the intent carries an "orderId" extra. Both paths fill the same
 * views and then build the operation spinner. The spinner offers agree and refuse, or only refuse,
 * depending on planStartTime compared with the current minute. The submit menu item sends
 * "auditVehicleOrder", and on success the screen posts an ApproveEvent and closes.
 */
package com.tordalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.ApproveEvent;
import com.tordalia.app.bean.IdleDriverListBean;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.bean.VehicleOrderInfoBean;
import com.tordalia.app.bean.VehicleOrderListBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrderOperationActivity extends BaseActivity {

	private TextView userView;
	private TextView carForView;
	private TextView phoneView;
	private TextView startView;
	private TextView endView;
	private TextView planStartView;
	private TextView planEndView;
	private TextView passengerView;
	Spinner operationSpinner;
	LinearLayout driverLayout;
	LinearLayout msgLayout;
	/**
	 * Read by the submit handler, which acts only on "1", which needs selectedDriver, or on "4".
	 * Any other value, including null, shows the no-operation toast. No assignment to it appears
	 * in this class.
	 */
	String operationType;
	private Button btnDriver;
	private EditText messageEdit;
	private ArrayAdapter<String> spinnerAdapter;
	/**
	 * buildOperationList appends to this list and returns it, so the spinner adapter is backed by
	 * this field.
	 */
	ArrayList<String> operationItems = new ArrayList<String>();
	private VehicleOrderListBean.OrderList order;
	String orderId;

	String planStartTime;
	String planEndTime;

	/**
	 * Set when a result comes back with RESULT_OK while higherPermission holds. A type "1"
	 * submission requires it.
	 */
	private IdleDriverListBean.DriverList selectedDriver;

	/**
	 * With higherPermission, position 0 is agree followed by refuse; otherwise the list holds
	 * refuse alone.
	 */
	private ArrayList<String> buildOperationList(boolean higherPermission) {

		if (higherPermission) {
			operationItems.add(getString(R.string.agree));
			operationItems.add(getString(R.string.refuse));
		} else {
			operationItems.add(getString(R.string.refuse));
		}
		return operationItems;
	}

	private void initViews() {
		userView = (TextView) findViewById(R.id.user);
		carForView = (TextView) findViewById(R.id.car_for);
		phoneView = (TextView) findViewById(R.id.phone);
		startView = (TextView) findViewById(R.id.start);
		endView = (TextView) findViewById(R.id.end);
		planStartView = (TextView) findViewById(R.id.plan_start_time);
		planEndView = (TextView) findViewById(R.id.plan_end_time);
		passengerView = (TextView) findViewById(R.id.passager);
		operationSpinner = (Spinner) findViewById(R.id.sp_operation);
		driverLayout = (LinearLayout) findViewById(R.id.ll_driver);
		msgLayout = (LinearLayout) findViewById(R.id.ll_msg);
		btnDriver = (Button) findViewById(R.id.btn_driver);
		// Without a handed-over order, the views stay empty and the spinner is not built here; the
		// vehicleOrderInfo reply fills them instead.
		if (order != null) {
			userView.setText(order.applyRealname);
			carForView.setText(order.applySubject);
			phoneView.setText(order.applicantMobile);
			startView.setText(order.startPoint);
			endView.setText(order.endPoint);
			planStartView.setText(order.planStartTime);
			planEndView.setText(order.planEndTime);
			passengerView.setText(order.passengerNum);
			planStartTime = order.planStartTime;
			planEndTime = order.planEndTime;
			orderId = order.orderId;
			setupSpinner();
		}
		btnDriver.setOnClickListener(new OrderOperationChooseDriverListener(this));
		messageEdit = (EditText) findViewById(R.id.et_msg);
	}

	private void setupSpinner() {

		// The current time is formatted to the minute before being compared with planStartTime, so
		// planStartTime must be set first; both callers assign it beforehand.
		boolean higherPermission = DateUtils.isAfterMinutes(planStartTime, DateUtils.formatNow("yyyy-MM-dd HH:mm"));

		ArrayList<String> items = buildOperationList(higherPermission);
		spinnerAdapter = new ArrayAdapter<String>(OrderOperationActivity.this, android.R.layout.simple_spinner_item, items);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		operationSpinner.setAdapter(spinnerAdapter);
		operationSpinner.setOnItemSelectedListener(new OrderOperationStatusSpinnerListener(this,higherPermission));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (414 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {

				String name = data.getStringExtra("name");

				// Recomputed against the current time, so it can differ from the value the spinner
				// was built with.
				boolean higherPermission = DateUtils.isAfterMinutes(planStartTime, DateUtils.formatNow("yyyy-MM-dd HH:mm"));
				if (higherPermission) {
					btnDriver.setText(name);
					// The picked driver is taken from temporary data under "driver". Its driverId
					// and vehicleId go into a type "1" submission.
					selectedDriver = (IdleDriverListBean.DriverList) MyApplication.removeTempData("driver");
				} else {
					// Otherwise a new instance of this screen starts for the returned orderId and
					// this one finishes, so the new instance loads the order through
					// vehicleOrderInfo.
					String id = data.getStringExtra("orderId");
					Intent intent = new Intent(this, OrderOperationActivity.class);
					intent.putExtra("orderId", id);
					startActivity(intent);
					finish();
				}

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders_operation);
		setActionBarTitleRes(R.string.order_operation);
		// May be null, in which case only the orderId request below can fill the views.
		order = (VehicleOrderListBean.OrderList) MyApplication.removeTempData("order");
		String extraOrderId = getIntent().getStringExtra("orderId");
		// The reply to this request overwrites any fields already filled from the handed-over
		// order.
		if (null != extraOrderId) {
			postRequest("vehicleOrderInfo", PackagePostData.vehicleOrderInfo(extraOrderId), VehicleOrderInfoBean.class);
		}
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem sub = menu.add(Menu.NONE, R.id.submit, 0, R.string.submint);
		MenuItemCompat.setShowAsAction(sub, MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.submit) {
			if ("1".equals(operationType)) {
				if (selectedDriver != null) {
					showProgressMessage("auditVehicleOrder");
					postRequest("auditVehicleOrder",
							PackagePostData.auditVehicleOrder(orderId, operationType, messageEdit.getText().toString(), selectedDriver.driverId, selectedDriver.vehicleId),
							OFBaseBean.class);
				} else {
					Toast.makeText(this, R.string.no_driver, Toast.LENGTH_LONG).show();
				}
			} else if ("4".equals(operationType)) {
				showProgressMessage("auditVehicleOrder");
				// Type "4" sends empty strings for the driver and vehicle ids and needs no
				// selected driver.
				postRequest("auditVehicleOrder", PackagePostData.auditVehicleOrder(orderId, operationType, messageEdit.getText().toString(), "", ""), OFBaseBean.class);
			} else {
				Toast.makeText(this, R.string.no_operation, Toast.LENGTH_LONG).show();
			}

		}
		return super.onOptionsItemSelected(item);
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
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		if ("auditVehicleOrder".equals(netMessageInfo.threadName)) {
			Toast.makeText(this, R.string.submit_success, Toast.LENGTH_SHORT).show();
			// Posted on the default EventBus before finishing, so any registered subscriber
			// receives it.
			EventBus.getDefault().post(new ApproveEvent());
			finish();
		}else if("vehicleOrderInfo".equals(netMessageInfo.threadName)){
			VehicleOrderInfoBean bean = (VehicleOrderInfoBean) netMessageInfo.responsebean;
			userView.setText(bean.detail.applyRealname);
			carForView.setText(bean.detail.applySubject);
			phoneView.setText(bean.detail.applicantMobile);
			startView.setText(bean.detail.startPoint);
			endView.setText(bean.detail.endPoint);
			planStartView.setText(bean.detail.planStartTime);
			planEndView.setText(bean.detail.planEndTime);
			passengerView.setText(bean.detail.passengerNum);
			// These are the same fields initViews reads from a handed-over order, so setupSpinner
			// next uses the server's planStartTime.
			planStartTime = bean.detail.planStartTime;
			orderId = bean.detail.orderId;
			planEndTime = bean.detail.planEndTime;
			setupSpinner();
		}
	}

}
