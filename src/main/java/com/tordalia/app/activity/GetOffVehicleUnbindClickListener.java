/*
 * Asks for confirmation before unbinding the user from the bound vehicle. It builds a
 * MessageDialog whose message includes the bindLpno value from user prefs, and hands the dialog to
 * GetOffVehicleUnbindConfirmListener, which carries out the unbind.
 */
package com.tordalia.app.activity;

import android.view.View;

import com.tordalia.app.application.MyApplication;
import com.tordalia.oxygen.widget.MessageDialog;

class GetOffVehicleUnbindClickListener implements View.OnClickListener {
    final GetOffVehicleActivity activity;

    GetOffVehicleUnbindClickListener(final GetOffVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle("匹配解绑");
        dialog.setMessage("您确定要与车辆 " + MyApplication.getUserPrefs().bindLpno + " 解绑吗?");
        // The confirm listener receives this listener rather than the activity, and reaches the
        // activity through its activity field.
        dialog.setPositiveListener(new GetOffVehicleUnbindConfirmListener(this, dialog));
        dialog.show();
    }
}
