/*
 * Dials, through CommonUtils.dialPhone, the number carried in the "phone" extra of the intent that
 * opened the driver detail screen.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.util.CommonUtils;

class DriverDetailCallPhoneListener implements View.OnClickListener {

    final DriverDetailActivity activity;

    /**
     * Kept so the number is read at click time from the intent the screen was given.
     */
    private final Intent intent;

    DriverDetailCallPhoneListener(final DriverDetailActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.dialPhone(activity, intent.getStringExtra("phone"));
    }

}
