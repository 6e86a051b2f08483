/*
 * Opens OrderOperationActivity for one order. On click it first stores the order captured at bind
 * time in MyApplication's temporary data under the key "order". It then starts the activity from
 * the adapter's context.
 */
package com.tordalia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.activity.OrderOperationActivity;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.VehicleOrderListBean.OrderList;

class OrderOperationClickListener implements View.OnClickListener {
	final VehicleOrderAdapter adapter;
	private final OrderList order;

	OrderOperationClickListener(VehicleOrderAdapter adapter, OrderList order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		MyApplication.putTempData("order", order);
		Intent intent = new Intent(adapter.context, OrderOperationActivity.class);
		adapter.context.startActivity(intent);
	}

}
