package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;

import com.apai.chewutong.R;
import com.tordalia.oxygen.widget.MonthPicker;

class AddEfenceClickListener implements View.OnClickListener {
	final AddEfenceActivity activity;

	AddEfenceClickListener(AddEfenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_efence_start_time:
			new MonthPicker(activity, 2).show(new AddEfenceTextListener(activity));
			break;
		case R.id.add_efence_end_time:
			new MonthPicker(activity, 2).show(new AddEfenceTimeListener(activity));
			break;
		case R.id.add_efence_touch_type: {
			Intent intent = new Intent(activity, AddEfenceTouchTypeActivity.class);
			intent.putExtra("touchType", activity.triggerMode);
			activity.startActivityForResult(intent, AddEfenceActivity.REQUEST_TOUCH_TYPE);
		}
			break;
		case R.id.add_efence_area: {
			Intent intent = new Intent(activity, AddEfenceAreaActivity.class);
			intent.putExtra("area", activity.area);
			intent.putExtra("list_type", activity.type);
			activity.startActivityForResult(intent, AddEfenceActivity.REQUEST_AREA);
		}
			break;
		case R.id.add_efence_save:
			activity.saveFence();
			break;
		default:
			break;
		}
	}
}
