package com.tordalia.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.tordalia.app.activity.LocationCarInfoSildeActivity;

/** Test helper for the vehicle detail tabs: opens them as the info-window rows do, finds a tab. */
public final class VehicleDetail {
	private VehicleDetail() {
	}

	/** LocationCarInfoSildeActivity with the extras the info-window rows put (tab, vehicle, plate, OBD present). */
	public static ActivityController<LocationCarInfoSildeActivity> open(int tab, String objId, String lpno, boolean obd) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationCarInfoSildeActivity.class);
		// Extra keys as the info-window rows put them; the activity reads them under these names.
		intent.putExtra("carInfoNum", tab);
		intent.putExtra("objId", objId);
		intent.putExtra("mBrandName", lpno);
		intent.putExtra("bindDevice", obd);
		ActivityController<LocationCarInfoSildeActivity> c = Robolectric.buildActivity(LocationCarInfoSildeActivity.class, intent).setup();
		// Lets the first tab's requests answer before the caller inspects it.
		StandIn.waitNet();
		return c;
	}

	/** The tab page of that type the pager has made. */
	public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
		// Only fragments the pager has already attached are searched; a tab it has not made yet
		// fails with AssertionError.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return type.cast(f);
		}
		throw new AssertionError("no tab " + type.getSimpleName());
	}
}
