/*
 * Click handler that closes the efence-area screen by calling finish on the activity it was built
 * with.
 */
package com.tordalia.app.activity;

import android.view.View;

class AddEfenceAreaCloseClickListener implements View.OnClickListener {
    final AddEfenceAreaActivity activity;

    AddEfenceAreaCloseClickListener(AddEfenceAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
