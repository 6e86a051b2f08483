/*
 * Binds applicant vehicle orders to the same row layout as ApplicantOrderListAdapter, but every
 * row uses only the summary section. The current-order section and the button are always hidden,
 * and only a status "3" row shows driver details. Rows are recycled through an ApplyViewHolder in
 * the view's tag. Each bind attaches an ApplyButtonClickListener that reports the row to this
 * adapter's listener field.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.ApplicantVehicleOrderListBean;
import com.tordalia.app.bean.ApplicantVehicleOrderListBean.OrderList;
import com.tordalia.app.fragment.AllApplyFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplyListAdapter extends BaseAdapter {
    Context context;
    AllApplyFragment fragment;
    /**
     * The constructor leaves this null. ApplyButtonClickListener reads it at click time, so it
     * must be assigned from within the package before a row's button can report a click.
     */
    ApplyActionListener listener;

    private List<OrderList> orders = new ArrayList<ApplicantVehicleOrderListBean.OrderList>();

    public ApplyListAdapter(Context context, AllApplyFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Returns the live backing list, not a copy. The caller must call notifyDataSetChanged after
     * changing it so the ListView sees the new count.
     */
    public List<OrderList> getOrders() {
		return orders;
	}

	@Override
    public int getCount() {
        return getOrders().size();
    }

    @Override
    public Object getItem(int position) {
        return getOrders().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ApplyViewHolder holder;
        // Views are looked up only when a row is first inflated. A recycled row recovers its
        // ApplyViewHolder from the view's tag.
        if (convertView == null) {
            holder = new ApplyViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_apply_fragment_listview, null);
            holder.layout = (LinearLayout) view.findViewById(R.id.item_apply_fragment_listview_Current);
            holder.allLayout = (RelativeLayout) view.findViewById(R.id.item_apply_fragment_listview_all);
            holder.line = view.findViewById(R.id.item_apply_fragment_listview_line);
            holder.driverLayout = (LinearLayout) view.findViewById(R.id.item_apply_fragment_listview_driver);
            holder.completeButton = (Button) view.findViewById(R.id.item_apply_fragment_listview_complete);
            holder.stateText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_state);
            holder.allStateText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_all_state);
            holder.applyRealnameText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_applyRealname);
            // The summary-section copy of the applicant name; both name views receive the same
            // text below.
            holder.allApplyRealnameText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_all_applyRealname);
            holder.applySubjectText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_applySubject);
            holder.passengerNumText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_passengerNum);
            holder.startPointText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_startPoint);
            holder.endPointText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_endPoint);
            holder.planStartTimeText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_planStartTime);
            holder.planEndTimeText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_planEndTime);
            holder.driverNameText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_driverName);
            holder.driverMobileText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_driverMobile);
            holder.licensePlateNoText = (TextView) view.findViewById(R.id.item_apply_fragment_listview_licensePlateNo);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ApplyViewHolder) view.getTag();
        }

        // Status must be non-null, since equals is called on it. "0" to "4" each pick their own
        // label for both state texts, and any other value shows the cancel label.
        ApplicantVehicleOrderListBean.OrderList order = orders.get(position);
        if (order.status.equals("0")) {
            	holder.stateText.setText(R.string.applyfragmentlistviewadapter_pending_approval);
            	holder.allStateText.setText(R.string.applyfragmentlistviewadapter_pending_approval);
            } else if (order.status.equals("1")) {
            	holder.stateText.setText(R.string.applyfragmentlistviewadapter_approval_by);
            	holder.allStateText.setText(R.string.applyfragmentlistviewadapter_approval_by);
            } else if (order.status.equals("2")) {
            	holder.stateText.setText(R.string.applyfragmentlistviewadapter_ing);
            	holder.allStateText.setText(R.string.applyfragmentlistviewadapter_ing);
            } else if (order.status.equals("3")) {
            	holder.stateText.setText(R.string.applyfragmentlistviewadapter_completed);
            	holder.allStateText.setText(R.string.applyfragmentlistviewadapter_completed);
            } else if (order.status.equals("4")) {
            	holder.stateText.setText(R.string.applyfragmentlistviewadapter_rejected);
            	holder.allStateText.setText(R.string.applyfragmentlistviewadapter_rejected);
            } else {
            	holder.stateText.setText(R.string.applyfragmentlistviewadapter_cancel);
            	holder.allStateText.setText(R.string.applyfragmentlistviewadapter_cancel);
            }
        // All texts are rewritten on each bind, so a reused row carries nothing over from the
        // order it showed before.
        holder.applyRealnameText.setText(order.applyRealname);
        holder.allApplyRealnameText.setText(order.applyRealname);
        holder.applySubjectText.setText(order.applySubject);
        holder.passengerNumText.setText(order.passengerNum);
        holder.startPointText.setText(order.startPoint);
        holder.endPointText.setText(order.endPoint);
        holder.planStartTimeText.setText(order.planStartTime);
        holder.planEndTimeText.setText(order.planEndTime);
        holder.driverNameText.setText(order.driverName);
        holder.driverMobileText.setText(order.driverMobile);
        holder.licensePlateNoText.setText(order.licensePlateNo);
        // Both branches set all five visibilities, so a recycled row is fully reset whatever its
        // status. For example, a status "3" row shows the summary with driver details, while a
        // status "0" row shows the summary alone.
        if (order.status.equals("3")) {
			holder.layout.setVisibility(View.GONE);
			holder.allLayout.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.GONE);
			holder.driverLayout.setVisibility(View.VISIBLE);
			holder.completeButton.setVisibility(View.GONE);
		} else {
			holder.layout.setVisibility(View.GONE);
			holder.allLayout.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.GONE);
			holder.driverLayout.setVisibility(View.GONE);
			holder.completeButton.setVisibility(View.GONE);
		}
		// A fresh listener is attached on every bind so that a recycled button reports this row's
		// position and button id, not those of the row it was first built for.
		int id = holder.completeButton.getId();
		holder.completeButton.setOnClickListener(new ApplyButtonClickListener(this, view, parent, position, id));
        return view;
    }

}
