/*
 * Forwards a detail-button click to the adapter's rowListener, read at click time, with the row's
 * objId, its title as lpno and isTrack; without a listener the click does nothing.
 */
package com.tordalia.app.adapter;

import android.view.View;

import com.tordalia.app.bean.VehicleListRow;

class RowClickListener implements View.OnClickListener {

    final VehicleListAdapter adapter;
    private final VehicleListRow row;

    RowClickListener(VehicleListAdapter adapter, VehicleListRow row) {
        super();
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (adapter.rowListener != null) {
            adapter.rowListener.onVehicleSelected(row.objId, row.title,row.isTrack);
        }
    }

}
