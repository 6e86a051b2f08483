/*
 * Checks vehicle search from the home's search tile. A query is typed and sent with the keyboard's
 * search action, and the results come in pages of ten. A footer loads the next page only while the
 * field has text. Tapping a result opens the vehicle map, and the clear button empties both the
 * field and the results. A department account searches only its own vehicles, and blank input is
 * refused with a toast.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.adapter.CarListAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest {
	static {
		StandIn.server();
	}

	private static Activity openSearch(String userName) {
		return StandIn.tap(StandIn.login(userName, "123456"), R.id.home_linear_car_search);
	}

	private static void search(Activity screen, String text) {
		EditText edit = (EditText) screen.findViewById(R.id.vehicle_search_edit);
		edit.setText(text);
		// Sends the keyboard's search action, as the search key would.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		StandIn.waitNet();
	}

	private static CarListAdapter results(Activity screen) {
		return ((VehicleSearchActivity) screen).resultAdapter;
	}

	@Test
	public void searchPagesClearsAndOpensTheVehicleMap() {
		StandIn.fresh();
		// Eleven copies of vehicle 40004 get plates 粤C1000 to 粤C10010 and objIds 41000 to 410010.
		for (int i = 0; i < 11; i++) {
			Map<String, Object> v = new LinkedHashMap<String, Object>(StandIn.server().store.find("vehicles", "objId", "40004"));
			v.put("objId", "4100" + i);
			v.put("lpno", "粤C100" + i);
			StandIn.server().store.list("vehicles").add(v);
		}
		Activity screen = openSearch("admin@tengda");
		View next = ((VehicleSearchActivity) screen).footView;
		// The lower-case query "粤c" still finds the 粤C plates.
		search(screen, "粤c");
		assertEquals(10, results(screen).getCount());
		// A full page of 10 leaves the footer visible for the next page.
		assertEquals(View.VISIBLE, next.getVisibility());
		EditText edit = (EditText) screen.findViewById(R.id.vehicle_search_edit);
		edit.setText("");
		next.performClick(); // nothing to search: the page stays
		edit.setText("粤c");
		next.performClick();
		StandIn.waitNet();
		// The second page adds the eleventh vehicle and the footer hides.
		assertEquals(11, results(screen).getCount());
		assertEquals(View.GONE, next.getVisibility());

		search(screen, "二号");
		assertEquals(1, results(screen).getCount());
		ListView list = (ListView) screen.findViewById(R.id.vehicle_search_list);
		// Position 0 is the first result, because this list has no header row.
		list.performItemClick(null, 0, 0);
		StandIn.waitNet();
		Activity map = StandIn.next(screen);
		MapScreens.settle(map);
		// The map screen opened for the tapped result shows its plate 粤B23456.
		assertEquals("粤B23456", StandIn.text(map, R.id.user_car_lopn_name));

		screen.findViewById(R.id.vehicle_search_clear).performClick();
		assertEquals(0, results(screen).getCount());
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void emptyInputIsRefusedAndADepartmentSearchesItsOwnVehicles() {
		StandIn.fresh();
		Activity screen = openSearch("dept1@tengda");
		// Two spaces count as empty input: a toast shows and there are no results.
		search(screen, "  ");
		assertEquals(screen.getString(R.string.warn_input_vehicle_info), ShadowToast.getTextOfLatestToast());
		assertEquals(0, results(screen).getCount());
		search(screen, "粤B");
		// The department sees only its two 粤B vehicles, 粤B12345 first.
		assertEquals(2, results(screen).getCount());
		assertEquals("粤B12345", results(screen).getVehicle(0).lpno);
		assertEquals("粤B23456", results(screen).getVehicle(1).lpno);
	}
}
