/*
 * Runs when the unbind is confirmed. It dismisses the dialog, stamps the current time into the
 * activity's unbindTime using the activity's dateFormat, then calls unbindVehicle with the bound
 * object id, bindLpno, the user id, that time and an empty last argument.
 */
package com.tordalia.app.activity;

import android.view.View;

import com.tordalia.app.application.MyApplication;
import com.tordalia.oxygen.widget.MessageDialog;

import java.util.Date;

class GetOffVehicleUnbindConfirmListener implements View.OnClickListener {
    final GetOffVehicleUnbindClickListener parent;
    private final MessageDialog dialog;

    GetOffVehicleUnbindConfirmListener(final GetOffVehicleUnbindClickListener parent, final MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The time is stored on the activity before the call, so it is still available there after
        // the request is made.
        parent.activity.unbindTime = parent.activity.dateFormat.format(new Date());
        parent.activity.unbindVehicle(MyApplication.getUserPrefs().bindObjId, MyApplication.getUserPrefs().bindLpno, MyApplication.getUserPrefs().userId, parent.activity.unbindTime, "");
    }
}
