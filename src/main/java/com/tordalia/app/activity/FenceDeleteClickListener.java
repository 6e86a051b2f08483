/*
 * Confirm button of the fence delete dialog. It deletes the fence at selectedPosition, which the
 * long-press handler sets before it shows the dialog.
 */
package com.tordalia.app.activity;

import android.view.View;

class FenceDeleteClickListener implements View.OnClickListener {

    final FenceListActivity activity;

    FenceDeleteClickListener(final FenceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteFence(activity.selectedPosition);
    }

}
