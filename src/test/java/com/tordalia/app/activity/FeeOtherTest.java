/*
 * Tests the other-fees list, which the admin opens directly by intent. It covers the rows as
 * shown, searching by part of a plate through pull-to-refresh, the clear button that restores the
 * full list, and opening a row's detail screen.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.apai.chewutong.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tordalia.app.StandIn;
import com.tordalia.stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class FeeOtherTest {

	@Test
	public void otherFeesSearchByPlateClearAndOpenDetail() {
		StandIn.fresh();
		Activity home = StandIn.login("admin@tengda", "123456");
		// nothing in the app opens this screen: open it as its manifest entry allows
		Activity a = StandIn.open(new Intent(home, FeeOtherActivity.class));
		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.fee_other_listview);
		// The seeded fees appear in this order, and the fee and person columns line up with the
		// plates by row.
		assertEquals(Arrays.asList("车牌号：粤B56789", "车牌号：粤B12345", "车牌号：粤B23456"), CarLists.texts(list, R.id.other_fee_add));
		assertEquals(Arrays.asList("费用：60元", "费用：120元", "费用：85元"), CarLists.texts(list, R.id.other_fee_detail));
		assertEquals("责任人：王建国", CarLists.texts(list, R.id.responsbility_people_other_fee).get(0));

		EditText edit = (EditText) a.findViewById(R.id.fee_other_car_name);
		// The keyword applies when the list is pulled to refresh; "B2345" matches only 粤B23456.
		edit.setText("B2345");
		CarLists.pull(list);
		assertEquals(Collections.singletonList("车牌号：粤B23456"), CarLists.texts(list, R.id.other_fee_add));
		// The delete button empties the keyword and reloads, bringing back all three rows.
		a.findViewById(R.id.fee_other_delete).performClick();
		StandIn.waitNet();
		assertEquals("", edit.getText().toString());
		assertEquals(3, CarLists.texts(list, R.id.other_fee_add).size());

		// Row 1 is the second data row, 粤B12345; CarLists.tap steps over the refresh header.
		CarLists.tap(list, 1);
		Activity d = StandIn.next(a);
		assertEquals(FeeOtherDetailActivity.class, d.getClass());
		View v = d.getWindow().getDecorView();
		assertEquals("粤B12345", StandIn.text(v, R.id.fault_car_code));
		// The shown time is the processTime of cost 50011 read from the store, so the test does
		// not depend on seeded dates.
		assertEquals(Store.str(StandIn.server().store.find("alarmCosts", "recUid", "50011"), "processTime"),
				StandIn.text(v, R.id.fault_time_text));
		assertEquals("运输一部", StandIn.text(v, R.id.fault_department));
		assertEquals("张伟", StandIn.text(v, R.id.responsbility_people));
		assertEquals("机场停车费", StandIn.text(v, R.id.cost_reason_text));
		assertEquals("120元", StandIn.text(v, R.id.cost_no_add_text));
	}
}
