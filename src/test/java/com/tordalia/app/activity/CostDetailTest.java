package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.SubDeptOnly;
import com.tordalia.app.view.TreeView;

@RunWith(RobolectricTestRunner.class)
public class CostDetailTest {

	static void addCost(String uid, String vehicleId, String feeType, String cost, String alarmTime, String processTime) {
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("recUid", uid);
		c.put("category", "13".equals(feeType) ? "other" : "fault");
		c.put("vehicleId", vehicleId);
		c.put("feeType", feeType);
		c.put("cost", cost);
		c.put("alarmTime", alarmTime);
		c.put("processTime", processTime);
		c.put("processStatus", processTime.isEmpty() ? "0" : "1");
		StandIn.server().store.list("alarmCosts").add(c);
	}

	static List<String> rows(Activity a) {
		ListAdapter adapter = ((ListView) a.findViewById(R.id.cost_detail_list)).getAdapter();
		String[] out = new String[adapter.getCount()];
		for (int i = 0; i < out.length; i++) {
			View row = adapter.getView(i, null, null);
			out[i] = ((TextView) row.findViewById(R.id.tv_category_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_category_value)).getText();
		}
		return Arrays.asList(out);
	}

	@After
	public void clearSelection() {
		MyApplication.serverAddress = MyApplication.userName = MyApplication.userToken = "";
	}

	@Test
	public void costsOfOneTypePerCarForTheMonthAndTreeChangesScope() {
		StandIn.fresh();
		// a cost counts in the month of its processing, else of its alarm
		addCost("59101", "40001", "12", "100", "2020-02-27 10:00:00", "2020-03-05 10:00:00");
		addCost("59102", "40001", "12", "50.5", "2020-03-20 10:00:00", "");
		addCost("59103", "40003", "12", "30", "2020-03-09 10:00:00", "2020-03-10 10:00:00");
		addCost("59104", "40003", "12", "999", "2020-03-28 10:00:00", "2020-04-02 10:00:00");
		addCost("59105", "40002", "13", "77", "2020-03-15 10:00:00", "2020-03-15 10:00:00");
		Activity home = StandIn.login("admin@tengda", "123456");
		// the extras the fleet-cost pie's category strip passes (CostDetailClickListener)
		Intent i = new Intent(home, CostDetailActivity.class);
		i.putExtra("feeType", "12");
		i.putExtra("currentMonth", "2020-03");
		i.putExtra("deptId", "");
		i.putExtra("vehicleId", "");
		Activity a = StandIn.open(i);
		assertEquals(Arrays.asList("粤B12345 150.50", "粤B34567 30.00"), rows(a));
		assertEquals("维修费合计：180.50元", ((TextView) a.findViewById(R.id.cost_detail_total)).getText().toString());

		// department/vehicle tree popup: corpDeptVehTree is the loc area's; a one-car tree stands for its answer here
		shadowOf(a).clickMenuItem(R.id.action_slide_menu);
		TreeView tree = (TreeView) ((CostDetailActivity) a).deptPopup.getContentView().findViewById(R.id.cost_dept_tree);
		SubDeptOnly car = new SubDeptOnly();
		car.lpno = "粤B34567";
		car.objId = "40003";
		car.type = 3;
		tree.setData(Collections.singletonList(car));
		tree.performItemClick(null, 0, 0);
		StandIn.waitNet();
		assertEquals("粤B34567", a.getActionBar().getTitle().toString());
		assertEquals(Collections.singletonList("粤B34567 30.00"), rows(a));
	}
}
