package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tordalia.app.activity.BarSingleChartActivity;
import com.tordalia.app.bean.NmlsTransSummaryBean.NmlsTransSummary;

class AbnormalCarItemClickListener implements OnItemClickListener {
	final AbnormalCarFragment fragment;
    AbnormalCarItemClickListener(AbnormalCarFragment fragment) {
            super();
            this.fragment = fragment;
    }
    @Override
    public void onItemClick(final AdapterView<?> adapterview, final View view, final int pos, final long itemid) {
            Adapter adapter = (Adapter)adapterview.getAdapter();
            NmlsTransSummary item = (NmlsTransSummary) adapter.getItem(pos);
            Intent intent = new Intent(fragment.getActivity(), BarSingleChartActivity.class);
            intent.putExtra("typeId", item.nmlsTransTypeId);
            intent.putExtra("deptId", fragment.startDate);
            intent.putExtra("vehicleId", fragment.endDate);
            intent.putExtra("tempTitle", fragment.departmentId);
            intent.putExtra("currentMonth", fragment.selectedDate);
            fragment.startActivity(intent);
    }
}
