/*
 * Keeps the activity's applicantRole in step with a checkbox. Checked stores the literal
 * "Applicant", and unchecked resets it to an empty string rather than null.
 */
package com.tordalia.app.activity;

import android.widget.CompoundButton;

class AddNoticeApplicantCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddNoticeActivity activity;

    AddNoticeApplicantCheckListener(AddNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.applicantRole = "Applicant";
        } else {
            activity.applicantRole = "";
        }
    }
}
