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

public class DriverOrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<OrderList> orders = new ArrayList<OrderList>();
	private Context context;
	private int mode;

	public DriverOrderAdapter(Context context, int mode) {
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
		DriverOrderHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_before_list, null);
			holder = new DriverOrderHolder(this);
			/** 操作按钮 */
			holder.operation = (Button) convertView.findViewById(R.id.operation);

			holder.passNote = (MyTextView) convertView.findViewById(R.id.pass_note);
			holder.carUser = (MyTextView) convertView.findViewById(R.id.car_user);
			holder.carFor = (MyTextView) convertView.findViewById(R.id.car_for);
			holder.people = (MyTextView) convertView.findViewById(R.id.people);
			holder.departure = (MyTextView) convertView.findViewById(R.id.departure);
			holder.destination = (MyTextView) convertView.findViewById(R.id.destination);
			holder.beginTime = (MyTextView) convertView.findViewById(R.id.begin_time);
			holder.endTime = (MyTextView) convertView.findViewById(R.id.end_time);
			holder.trueEndTime = (MyTextView) convertView.findViewById(R.id.true_end_time);
			

			convertView.setTag(holder);
			

		}
		else
		{
			holder = (DriverOrderHolder) convertView.getTag();

		}
		OrderList order = orders.get(position);
		switch (mode) {

		case 0:
			holder.operation.setVisibility(View.GONE);
			holder.passNote.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.operation.setVisibility(View.GONE);
			holder.passNote.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.operation.setVisibility(View.GONE);
			holder.trueEndTime.setVisibility(View.VISIBLE);
			holder.passNote.setVisibility(View.VISIBLE);
			holder.trueEndTime.setLabel("用车取消时间：");
			holder.trueEndTime.setValue(order.cancelTime);
			break;

		case 3:
			holder.operation.setVisibility(View.GONE);
			holder.trueEndTime.setVisibility(View.VISIBLE);
			holder.passNote.setVisibility(View.VISIBLE);
			holder.trueEndTime.setValue(order.endTime);
			break;

		default:
			break;
		}
		holder.carUser.setValue(order.applyRealname);
		holder.carFor.setValue(order.applySubject);
		holder.people.setValue(order.passengerNum);
		holder.departure.setValue(order.startPoint);
		holder.destination.setValue(order.endPoint);
		holder.beginTime.setValue(order.planStartTime);
		holder.endTime.setValue(order.planEndTime);
		holder.passNote.setValue(order.auditNote);

		return convertView;
	}

}
