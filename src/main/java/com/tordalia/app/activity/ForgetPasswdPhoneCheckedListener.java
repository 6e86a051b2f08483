/*
 * Checking the phone option relabels the input as a phone number, unchecks the email box and sets
 * resetType to 0. Unchecking phone changes nothing here.
 */
package com.tordalia.app.activity;

import android.widget.CompoundButton;

import com.apai.chewutong.R;

class ForgetPasswdPhoneCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ForgetPasswdActivity activity;

    ForgetPasswdPhoneCheckedListener(final ForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwdWayText.setText(activity.getResources().getString(R.string.phonenum));
            // Unchecking the email box runs the email listener's unchecked branch, which also sets
            // 0, so the value stays consistent.
            activity.emailCheck.setChecked(false);
            activity.resetType = 0;
        }
    }

}
