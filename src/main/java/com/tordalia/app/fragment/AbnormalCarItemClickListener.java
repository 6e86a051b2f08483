/*
 * Opens a bar-chart screen for the tapped transaction-summary row. The intent carries the row's
 * type id and the owning fragment's deptId, vehicleId, titleName and selectedDate as extras.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tordalia.app.activity.BarSingleChartActivity;
import com.tordalia.app.bean.NmlsTransSummaryBean.NmlsTransSummary;

/**
 * The fragment's fields are read when the row is tapped, so the extras reflect the ids and month
 * selected at that moment.
 */
class AbnormalCarItemClickListener implements OnItemClickListener {
	final AbnormalCarFragment fragment;
    AbnormalCarItemClickListener(AbnormalCarFragment fragment) {
            super();
            this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter must hold NmlsTransSummary items, or this cast fails.
            NmlsTransSummary item = (NmlsTransSummary) parent.getAdapter().getItem(position);
            Intent intent = new Intent(fragment.getActivity(), BarSingleChartActivity.class);
            intent.putExtra("typeId", item.nmlsTransTypeId);
            intent.putExtra("deptId", fragment.deptId);
            intent.putExtra("vehicleId", fragment.vehicleId);
            intent.putExtra("tempTitle", fragment.titleName);
            intent.putExtra("currentMonth", fragment.selectedDate);
            fragment.startActivity(intent);
    }
}
