package com.tordalia.app.activity;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class AddEfenceTextListener implements OnMonthPickedListener {
    final AddEfenceActivity activity;

    AddEfenceTextListener(final AddEfenceActivity addEfenceActivity) {
        activity = addEfenceActivity;
    }

    @Override
    public void onMonthPicked(String value) {
        if (DateUtils.isAfter(value, activity.endTimeText.getText().toString(), "HH:mm")) {
            Toast.makeText(activity, R.string.time_out, Toast.LENGTH_LONG).show();
            return;
        }
        activity.startTimeText.setText(value);

    }

}
