/*
 * Tests the electronic-fence list the admin opens from the home tile. Each row is read as its name
 * plus the switch state, taken from the switch's background drawable. The tests toggle switches
 * against the server store, check that a failed toggle keeps the row as it was, and delete through
 * a long-press confirmation dialog. Each test opens the list from a reseeded store.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FenceListTest {
	private FenceListActivity list;

	@Before
	public void openList() {
		StandIn.fresh();
		list = (FenceListActivity) StandIn.tap(StandIn.login("admin@tengda", "123456"), R.id.home_elec_fence);
	}

	/** Rows of the fence list as the user sees them: "name:on" / "name:off". */
	static List<String> rows(Activity list) {
		ListView view = (ListView) list.findViewById(R.id.efence_listView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			// A row counts as on only when its switch background was created from toggle_on; any
			// other drawable reads as off.
			int bg = shadowOf(row.findViewById(R.id.item_efence_status).getBackground()).getCreatedFromResId();
			rows.add(StandIn.text(row, R.id.item_efence_name) + (bg == R.drawable.toggle_on ? ":on" : ":off"));
		}
		return rows;
	}

	private void tapSwitch(int position) {
		ListView view = (ListView) list.findViewById(R.id.efence_listView);
		// Builds the row's view and clicks its switch; waitNet lets the server reply update the
		// list before it is read.
		view.getAdapter().getView(position, null, view).findViewById(R.id.item_efence_status).performClick();
		StandIn.waitNet();
	}

	static Map<String, Object> fence(String id) {
		return StandIn.server().store.find("fences", "efenceId", id);
	}

	@Test
	public void listShowsFenceNamesAndState() {
		assertEquals("[科技园停车场:on, 市民中心:off, 罗湖片区:on]", rows(list).toString());
	}

	@Test
	public void switchTurnsFenceOnAndOffAndServerErrorKeepsIt() {
		tapSwitch(1);
		assertEquals("[科技园停车场:on, 市民中心:on, 罗湖片区:on]", rows(list).toString());
		// The store holds the state as a number, 1 when on and 0 when off.
		assertEquals(1, ((Number) fence("50002").get("efenceStatus")).intValue());
		tapSwitch(0);
		assertEquals("[科技园停车场:off, 市民中心:on, 罗湖片区:on]", rows(list).toString());
		assertEquals(0, ((Number) fence("50001").get("efenceStatus")).intValue());

		// Fence 50003 is gone from the server, so toggling its row fails and the row stays on.
		StandIn.server().store.list("fences").remove(fence("50003")); // deleted meanwhile on another phone
		tapSwitch(2);
		assertEquals("[科技园停车场:off, 市民中心:on, 罗湖片区:on]", rows(list).toString());
	}

	@Test
	public void longPressAsksBeforeDeletingAndCancelKeepsFence() {
		ListView view = (ListView) list.findViewById(R.id.efence_listView);
		// Calls the long-click listener directly; position 1 is 市民中心, whose name the dialog
		// message quotes.
		view.getOnItemLongClickListener().onItemLongClick(view, null, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定删除围栏“市民中心”吗？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// button2 cancels: the dialog closes, and both the fence and all three rows remain.
		dialog.findViewById(R.id.button2).performClick();
		StandIn.waitNet();
		assertFalse(dialog.isShowing());
		assertNotNull(fence("50002"));
		assertEquals(3, rows(list).size());

		view.getOnItemLongClickListener().onItemLongClick(view, null, 1, 1);
		// button1 confirms: the fence leaves both the list and the store.
		dialog.findViewById(R.id.button1).performClick();
		StandIn.waitNet();
		assertEquals("[科技园停车场:on, 罗湖片区:on]", rows(list).toString());
		// find returns null once no fence has that id.
		assertTrue(fence("50002") == null);
	}
}
