/*
 * Cancel button of the fence delete confirmation: it cancels the activity's shared dialog without
 * deleting anything.
 */
package com.tordalia.app.activity;

import android.view.View;

class FenceDeleteCancelListener implements View.OnClickListener {

    final FenceListActivity activity;

    FenceDeleteCancelListener(final FenceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.cancel();

    }

}
