package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.apai.chewutong.R;
import com.tordalia.app.bean.VehicleOrderListBean.OrderList;
import com.tordalia.app.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class VehicleOrderAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	List<OrderList> orders = new ArrayList<OrderList>();
	private Context context;
	private int mode;

	public VehicleOrderAdapter2(Context context, int mode) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.mode = mode;
	}
	public OrderList getOrder(int pos){
		return orders.get(pos);
	}
	public void clearOrders(){
		orders.clear();
		notifyDataSetChanged();
	}

	public List<OrderList> getOrders() {
		return orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int pos) {
		return getOrder(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarInfoHolder infoHolder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_before_list, null);
			infoHolder = new CarInfoHolder(this);
			/** 操作按钮 */
			infoHolder.actionButton = (Button) convertView.findViewById(R.id.operation);

			infoHolder.valueView = (MyTextView) convertView.findViewById(R.id.pass_note);
			infoHolder.plateView = (MyTextView) convertView.findViewById(R.id.car_user);
			infoHolder.typeView = (MyTextView) convertView.findViewById(R.id.car_for);
			infoHolder.timeView = (MyTextView) convertView.findViewById(R.id.people);
			infoHolder.addressView = (MyTextView) convertView.findViewById(R.id.departure);
			infoHolder.speedView = (MyTextView) convertView.findViewById(R.id.destination);
			infoHolder.driverView = (MyTextView) convertView.findViewById(R.id.begin_time);
			infoHolder.statusView = (MyTextView) convertView.findViewById(R.id.end_time);
			infoHolder.remarkView = (MyTextView) convertView.findViewById(R.id.true_end_time);
			

			convertView.setTag(infoHolder);
			

		}
		else
		{
			infoHolder = (CarInfoHolder) convertView.getTag();

		}
		OrderList order = orders.get(position);
		switch (mode) {

		case 0:
			infoHolder.actionButton.setVisibility(View.GONE);
			infoHolder.valueView.setVisibility(View.VISIBLE);
			break;
		case 1:
			infoHolder.actionButton.setVisibility(View.GONE);
			infoHolder.valueView.setVisibility(View.VISIBLE);
			break;
		case 2:
			infoHolder.actionButton.setVisibility(View.GONE);
			infoHolder.remarkView.setVisibility(View.VISIBLE);
			infoHolder.valueView.setVisibility(View.VISIBLE);
			infoHolder.remarkView.setLabel("用车取消时间：");
			infoHolder.remarkView.setValue(order.cancelTime);
			break;

		case 3:
			infoHolder.actionButton.setVisibility(View.GONE);
			infoHolder.remarkView.setVisibility(View.VISIBLE);
			infoHolder.valueView.setVisibility(View.VISIBLE);
			infoHolder.remarkView.setValue(order.endTime);
			break;

		default:
			break;
		}
		infoHolder.plateView.setValue(order.applyRealname);
		infoHolder.typeView.setValue(order.applySubject);
		infoHolder.timeView.setValue(order.passengerNum);
		infoHolder.addressView.setValue(order.startPoint);
		infoHolder.speedView.setValue(order.endPoint);
		infoHolder.driverView.setValue(order.planStartTime);
		infoHolder.statusView.setValue(order.planEndTime);
		infoHolder.valueView.setValue(order.auditNote);

		return convertView;
	}

}
