package com.tordalia.app.activity;

import android.view.View;

import com.tordalia.app.application.MyApplication;
import com.tordalia.oxygen.widget.MessageDialog;

import java.util.Date;

class GetOffVehicleUnbindConfirmListener implements View.OnClickListener {
    final GetOffVehicleUnbindClickListener activity;
    private final MessageDialog dialog;

    GetOffVehicleUnbindConfirmListener(final GetOffVehicleUnbindClickListener activity, final MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        activity.activity.objId = activity.activity.dateFormat.format(new Date());
        activity.activity.unbindVehicle(MyApplication.getUserPrefs().bindObjId, MyApplication.getUserPrefs().bindLpno, MyApplication.getUserPrefs().userId, activity.activity.objId, "");
    }
}
