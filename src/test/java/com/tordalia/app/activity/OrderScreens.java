package com.tordalia.app.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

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
		// The pattern stops at minutes, so the seconds left by Calendar.getInstance are dropped.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
	}

	/** Sets the date and time on the picker dialog that is showing and confirms. */
	static void pick(Calendar c) {
		// Calendar.MONTH counts from 0, so 1 is added for the picker's month field.
		StandIn.pick(R.id.year, c.get(Calendar.YEAR), R.id.month, c.get(Calendar.MONTH) + 1, R.id.day, c.get(Calendar.DAY_OF_MONTH),
				R.id.hour, c.get(Calendar.HOUR_OF_DAY), R.id.mins, c.get(Calendar.MINUTE));
	}

	static ListView list(Activity a, int containerId) {
		return ((PullListVeiwContainer) a.findViewById(containerId)).getListView();
	}

	/** The rows of a list as its adapter draws them (positions without the header). */
	static List<View> rows(ListView list) {
		List<View> out = new ArrayList<View>();
		// With headers or footers the adapter counts them too. For example, 1 header, 10 items and
		// 1 footer give a count of 12, and i runs from 1 to 10.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			// Passing a null convertView makes every row a fresh view, never a recycled one.
			out.add(list.getAdapter().getView(i, null, list));
		}
		return out;
	}

	static Map<String, Object> order(String orderId) {
		return StandIn.server().store.find("orders", "orderId", orderId);
	}

	/** n more applications of user1@tengda for tomorrow, sent to the server as the apply screen does. */
	static void addOrders(int n) {
		for (int i = 0; i < n; i++) {
			// Thirty hours ahead keeps the start in the future, so the orders stay pending and can
			// still be agreed.
			StandIn.server().answer("{\"cmd\":\"addVehicleOrder\",\"params\":{\"applyUserId\":\"30005\",\"applySubject\":\"会议" + i
					+ "\",\"startPoint\":\"甲\",\"endPoint\":\"乙\",\"passengerNum\":\"1\",\"planStartTime\":\"" + format(hoursFromNow(30))
					+ "\",\"planEndTime\":\"" + format(hoursFromNow(32)) + "\"}}", "");
		}
	}
}
