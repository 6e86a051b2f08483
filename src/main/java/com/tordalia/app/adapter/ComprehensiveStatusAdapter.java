/*
 * Lists per-department summary figures, one ComprehensiveRow per row. The adapter has no setter:
 * callers fill the list returned by getItems and then call notifyDataSetChanged. getView inflates
 * a row once, keeps its twelve TextViews in a ComprehensiveStatusViewHolder stored as the tag, and
 * copies the row's string fields into them. The online cell shows either the monthly online rate
 * or a yes/no online status, and its label changes to match.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.fragment.ComprehensiveRow;
import com.tordalia.app.util.CommonUtils;

import java.util.ArrayList;

public class ComprehensiveStatusAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The live list that callers change through getItems; the adapter never copies it.
	 */
	ArrayList<ComprehensiveRow> items = new ArrayList<ComprehensiveRow>();
	private Context context;

	public ComprehensiveStatusAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1, as getItem and
	 * getView do.
	 */
	public ComprehensiveRow getItemAt(int position) {
		return items.get(position);
	}

	public ArrayList<ComprehensiveRow> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ComprehensiveStatusViewHolder holder;
		// The row is read before inflation, so a bad position fails before any view work is done.
		ComprehensiveRow comprehensiveRow = items.get(position);
		// Views are looked up once per inflated row; recycled rows reuse the holder stored as
		// their tag.
		if (convertView == null) {
			holder = new ComprehensiveStatusViewHolder(this);
			convertView = inflater.inflate(R.layout.comprehensivestic_item, null);
			holder.deptName = (TextView) convertView.findViewById(R.id.deptName);
			holder.onlineStatus = (TextView) convertView.findViewById(R.id.hOnlineStatus);
			holder.lineStatus = (TextView) convertView.findViewById(R.id.line_status_text);
			holder.mile = (TextView) convertView.findViewById(R.id.mile);
			holder.efenceCountTotal = (TextView) convertView.findViewById(R.id.efenceCountTotal);
			holder.fuel = (TextView) convertView.findViewById(R.id.fuel);

			holder.poweroffCount = (TextView) convertView.findViewById(R.id.poweroffCount);
			holder.accumulativeDriveTime = (TextView) convertView.findViewById(R.id.accumulativeDriveTime);
			holder.repairMaintCountTotal = (TextView) convertView.findViewById(R.id.repairMaintCountTotal);
			holder.idlespeedCount = (TextView) convertView.findViewById(R.id.idlespeedCount);
			holder.alarmCountTotal = (TextView) convertView.findViewById(R.id.alarmCountTotal);
			holder.speedingCount = (TextView) convertView.findViewById(R.id.speedingCount);
			convertView.setTag(holder);
		}
		holder = (ComprehensiveStatusViewHolder) convertView.getTag();

		holder.deptName.setText(comprehensiveRow.deptName);

		// 有月在线率时显示月在线率，否则显示在线情况
		if (!CommonUtils.isEmptyOrDash(comprehensiveRow.onlinePercentOfMonth)) {
			// Both the label and the value are rewritten on every bind, so a recycled row never
			// keeps the other branch's label.
			holder.lineStatus.setText(R.string.online_percent_of_month);
			holder.onlineStatus.setText(comprehensiveRow.onlinePercentOfMonth);
		} else {
			holder.lineStatus.setText(R.string.online_status);
			// Only the exact string "1" counts as online; "0", null or any other value shows no.
			if ("1".equals(comprehensiveRow.onlineStatus)) {
				holder.onlineStatus.setText(convertView.getResources().getString(R.string.yes));
			} else {
				holder.onlineStatus.setText(convertView.getResources().getString(R.string.no));
			}
		}

		// The remaining fields are shown as the strings stored in the row, without formatting
		// here.
		holder.mile.setText(comprehensiveRow.mile);
		holder.efenceCountTotal.setText(comprehensiveRow.efenceCountTotal);
		holder.fuel.setText(comprehensiveRow.fuel);

		holder.poweroffCount.setText(comprehensiveRow.poweroffCount);
		holder.accumulativeDriveTime.setText(comprehensiveRow.accumulativeDriveTime);
		holder.repairMaintCountTotal.setText(comprehensiveRow.repairMaintCountTotal);
		holder.idlespeedCount.setText(comprehensiveRow.idlespeedCount);
		holder.alarmCountTotal.setText(comprehensiveRow.alarmCountTotal);
		holder.speedingCount.setText(comprehensiveRow.speedingCount);

		return convertView;
	}

}
