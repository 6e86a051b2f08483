package com.tordalia.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.view.PullListVeiwContainer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Test helpers of the order screens: time picking, list rows, store records. */
final class OrderScreens {
	private OrderScreens() {
	}

	/** Now plus the given hours, to the minute, as the picker gives it. */
	static Calendar hoursFromNow(int hours) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, hours);
		return c;
	}

	static String format(Calendar c) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
	}

	/** Sets the date and time on the picker dialog that is showing and confirms. */
	static void pick(Calendar c) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		int[] ids = { R.id.year, R.id.month, R.id.day, R.id.hour, R.id.mins };
		int[] values = { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE) };
		for (int i = 0; i < ids.length; i++) ((NumberPicker) d.findViewById(ids[i])).setValue(values[i]);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Activity a, int containerId) {
		return ((PullListVeiwContainer) a.findViewById(containerId)).getListView();
	}

	/** The rows of a list as its adapter draws them (positions without the header). */
	static List<View> rows(ListView list) {
		List<View> out = new ArrayList<View>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			out.add(list.getAdapter().getView(i, null, list));
		}
		return out;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static Map<String, Object> order(String orderId) {
		return StandIn.server().store.find("orders", "orderId", orderId);
	}

	/** Messages queued for a user, of one type. */
	static List<Map<String, Object>> messages(String userId, int type) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : StandIn.server().store.list("messages")) {
			if (userId.equals(String.valueOf(m.get("userId"))) && Integer.valueOf(type).equals(m.get("type"))) out.add(m);
		}
		return out;
	}
}
