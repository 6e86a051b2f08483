/*
 * Binds vehicle orders to one row layout whose extra fields depend on a list type fixed at
 * construction. Rows are recycled through a VehicleOrderHolder kept in the view's tag. On each
 * bind, the branch for the type adjusts visibilities and fills type-specific fields, and then the
 * fields shared by every type are filled. Only type 0 wires the operation button, whose
 * OrderOperationClickListener hands the row's order to OrderOperationActivity through this
 * adapter's context.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.VehicleOrderListBean;
import com.tordalia.app.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class VehicleOrderAdapter extends BaseAdapter {
    /**
     * Package-visible so that OrderOperationClickListener can start the operation screen from it.
     */
    Context context;
    /**
     * Backing rows, read by position in getView and getOrder.
     */
    List<VehicleOrderListBean.OrderList> orders = new ArrayList<VehicleOrderListBean.OrderList>();

    private LayoutInflater inflater;
    /**
     * Chooses the switch branch in getView. It is set only in the constructor, so every row of one
     * adapter takes the same branch.
     */
    private int type;

    public VehicleOrderAdapter(Context context, int type) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    public VehicleOrderListBean.OrderList getOrder(int position) {
        return orders.get(position);
    }

    /**
     * Empties the rows and notifies the list, so it redraws with a count of zero.
     */
    public void clearOrders() {
        orders.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. A caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<VehicleOrderListBean.OrderList> getOrders() {
		return orders;
	}

	@Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        VehicleOrderHolder holder;
        // A recycled row brings its holder back from the tag. Otherwise the row is inflated and
        // its views are looked up once and stored.
        if (convertView != null) {
            view = convertView;
            holder = (VehicleOrderHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_before_list, null);
            holder = new VehicleOrderHolder(this);
            holder.operation = (Button) view.findViewById(R.id.operation);
            holder.passName = (MyTextView) view.findViewById(R.id.pass_name);
            holder.passPhone = (MyTextView) view.findViewById(R.id.pass_phone);
            holder.passLpno = (MyTextView) view.findViewById(R.id.pass_lpno);
            holder.passNote = (MyTextView) view.findViewById(R.id.pass_note);
            holder.divider = view.findViewById(R.id.line);
            holder.carUser = (MyTextView) view.findViewById(R.id.car_user);
            holder.carFor = (MyTextView) view.findViewById(R.id.car_for);
            holder.people = (MyTextView) view.findViewById(R.id.people);
            holder.departure = (MyTextView) view.findViewById(R.id.departure);
            holder.destination = (MyTextView) view.findViewById(R.id.destination);
            holder.beginTime = (MyTextView) view.findViewById(R.id.begin_time);
            holder.endTime = (MyTextView) view.findViewById(R.id.end_time);
            holder.cancelName = (MyTextView) view.findViewById(R.id.cancle_name);
            holder.trueEndTime = (MyTextView)view.findViewById(R.id.true_end_time);
            holder.approveCancel = (TextView)view.findViewById(R.id.approve_cancel);
            view.setTag(holder);
        }

        VehicleOrderListBean.OrderList order = orders.get(position);

        // the list type decides which extra fields and whether the operation button are shown
        switch (type) {
            // Type 0 only attaches a fresh listener carrying this row's order, leaving
            // visibilities as the layout defines them. Because the type is the same for every row,
            // the visibility changes made in the other branches never need undoing on a recycled
            // row.
            case 0:
                holder.operation.setOnClickListener(new OrderOperationClickListener(this, order));
                break;
            // Types 1 and 2 run identical steps. Each hides the button, replaces the begin-time
            // label with a fixed literal, and shows and fills the audit note, driver name, phone,
            // plate and divider.
            case 1:
                holder.operation.setVisibility(View.GONE);
                holder.beginTime.setLabel("计划出发时间：");
                holder.passNote.setVisibility(View.VISIBLE);
                holder.passName.setVisibility(View.VISIBLE);
                holder.passPhone.setVisibility(View.VISIBLE);
                holder.passLpno.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.passNote.setValue(order.auditNote);
                holder.passName.setValue(order.driverName);
                holder.passPhone.setValue(order.driverMobile);
                holder.passLpno.setValue(order.licensePlateNo);
                break;
            case 2:
                holder.operation.setVisibility(View.GONE);
                holder.beginTime.setLabel("计划出发时间：");
                holder.passNote.setVisibility(View.VISIBLE);
                holder.passName.setVisibility(View.VISIBLE);
                holder.passPhone.setVisibility(View.VISIBLE);
                holder.passLpno.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.passNote.setValue(order.auditNote);
                holder.passName.setValue(order.driverName);
                holder.passPhone.setValue(order.driverMobile);
                holder.passLpno.setValue(order.licensePlateNo);
                break;
            // Type 3 does the same without relabelling the begin time. It also shows trueEndTime,
            // filled from order.endTime, while the endTime view below keeps planEndTime.
            case 3:
                holder.operation.setVisibility(View.GONE);
                holder.passNote.setVisibility(View.VISIBLE);
                holder.passName.setVisibility(View.VISIBLE);
                holder.passPhone.setVisibility(View.VISIBLE);
                holder.passLpno.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.trueEndTime.setVisibility(View.VISIBLE);
                holder.passNote.setValue(order.auditNote);
                holder.passName.setValue(order.driverName);
                holder.passPhone.setValue(order.driverMobile);
                holder.passLpno.setValue(order.licensePlateNo);
                holder.trueEndTime.setValue(order.endTime);
                break;
            // Type 4 shows the audit note, the approve-cancel text and the canceller's name from
            // cancleRealname, and hides the button.
            case 4:
                holder.passNote.setVisibility(View.VISIBLE);
                holder.passNote.setValue(order.auditNote);
                holder.approveCancel.setVisibility(View.VISIBLE);
                holder.operation.setVisibility(View.GONE);
                holder.cancelName.setVisibility(View.VISIBLE);
                holder.cancelName.setValue(order.cancleRealname);
                break;
            // Any other type leaves the row as inflated and fills only the shared fields below.
            default:
                break;
        }
        // The shared fields are written after the switch for every type, which overwrites the
        // previous order's values on a recycled row.
        holder.beginTime.setValue(order.planStartTime);
        holder.carUser.setValue(order.applyRealname);
        holder.carFor.setValue(order.applySubject);
        holder.people.setValue(order.passengerNum);
        holder.departure.setValue(order.startPoint);
        holder.destination.setValue(order.endPoint);
        holder.endTime.setValue(order.planEndTime);

        return view;
    }
}
