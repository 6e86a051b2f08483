package com.tordalia.app;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.stub.server.Store;
import com.tordalia.stub.server.Tracks;

/** Test helper for the statistics screens: open them as a manager does, months, store records, the history's sums. */
public final class StatScreens {
	private StatScreens() {
	}

	/** Logs in (password 123456) and returns the home screen. */
	public static Activity login(String userName) {
		// the statistics selection lives in statics for the app's life; logging out clears it, as here
		MyApplication.selectedDeptId = "";
		MyApplication.selectedVehicleId = "";
		MyApplication.selectedDeptName = "";
		return StandIn.login(userName, "123456");
	}

	/** Logs in, taps the home statistics tile and then the entry's button (statistics_vehicle / statistics_driver). */
	public static Activity open(String userName, int button) {
		// Two screens: the statistics entry from the home tile, then the screen that the entry's
		// button opens.
		return StandIn.tap(StandIn.tap(login(userName), R.id.home_total_fee_statistics), button);
	}

	/** Tab i of a statistics tab host. */
	public static Fragment tab(Activity host, int i) {
		return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) host.findViewById(R.id.statistics_viewpager)).getAdapter()).getItem(i);
	}

	/** Taps tab i in the tab strip of a statistics tab host and returns its page once loaded. */
	public static Fragment show(Activity host, int i) {
		((ViewGroup) ((ViewGroup) host.findViewById(R.id.statistics_indicator)).getChildAt(0)).getChildAt(i).performClick();
		// The tap starts the tab's requests; its page is read only after they answer.
		StandIn.waitNet();
		return tab(host, i);
	}

	/** "yyyy-MM" of this month plus offset. */
	public static String month(int offset) {
		Calendar c = Calendar.getInstance();
		// Adding months keeps the day within range, so the "yyyy-MM" always names the intended
		// month.
		c.add(Calendar.MONTH, offset);
		return new SimpleDateFormat("yyyy-MM").format(c.getTime());
	}

	/** A record added to a list of the server's store, from key/value pairs. */
	public static Map<String, Object> add(String list, Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		// Keys must be Strings and come in pairs; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
		// The record joins the live store, so the next request already sees it; changing the
		// returned map changes it there too.
		StandIn.server().store.list(list).add(m);
		return m;
	}

	/** km of the finished trips of a month in the simulated history, for the vehicles of a department ("" = all). */
	public static double monthKm(String month, String deptId) {
		Store st = StandIn.server().store;
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(Tracks.time(month));
		// end is the first moment of the next month, so the month's trips are those between month
		// start and end.
		end.add(Calendar.MONTH, 1);
		double km = 0;
		for (Map<String, Object> v : st.list("vehicles")) {
			// An empty deptId keeps every vehicle; a null one throws NullPointerException.
			if (!deptId.isEmpty() && !deptId.equals(Store.str(v, "deptId"))) continue;
			for (Tracks.Trip t : Tracks.trips(st, v, Tracks.time(month), end.getTimeInMillis())) {
				// Trips still running now are left out, so the current month counts only what has
				// ended.
				if (t.end <= System.currentTimeMillis()) km += t.km;
			}
		}
		return km;
	}
}
