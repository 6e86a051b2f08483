/*
 * Click handler built with the efence-area activity; its onClick body is empty, so a click changes
 * nothing.
 */
package com.tordalia.app.activity;

import android.view.View;

class AddEfenceAreaEmptyClickListener implements View.OnClickListener {
    final AddEfenceAreaActivity activity;

    AddEfenceAreaEmptyClickListener(AddEfenceAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
