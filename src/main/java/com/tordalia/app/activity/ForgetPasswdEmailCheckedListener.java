/*
 * Keeps the email and phone options for password reset mutually exclusive and sets resetType to 1
 * while email is checked and 0 otherwise. Checking email also relabels the input as an email field
 * and unchecks the phone box.
 */
package com.tordalia.app.activity;

import android.widget.CompoundButton;

import com.apai.chewutong.R;

class ForgetPasswdEmailCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ForgetPasswdActivity activity;

    ForgetPasswdEmailCheckedListener(final ForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwdWayText.setText(activity.getResources().getString(R.string.froget_email));
            activity.phoneCheck.setChecked(false);
            activity.resetType = 1;
        } else {
            // Unchecking email falls back to 0, the same value the phone listener sets.
            activity.resetType = 0;
        }
    }

}
