/*
 * Opens tab 3 of the vehicle statistics screen as the manager and checks the company totals
 * against StatScreens.monthKm. It checks that fuel per 100 km agrees with the shown litres and
 * mileage, and that the department rows add up to the total. It then drills from a department row
 * into DetailComprehensiveSticActivity and from a vehicle row into VehicleChartEngineActivity.
 * Last, it feeds uiSuccess a reply with an empty deptDetail to show the totals block without rows.
 */
package com.tordalia.app.fragment;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.activity.DetailComprehensiveSticActivity;
import com.tordalia.app.activity.VehicleChartEngineActivity;
import com.tordalia.app.bean.ComprehensiveSticBean;

@RunWith(RobolectricTestRunner.class)
public class ComprehensiveSticFragmentTest {

	/**
	 * Reads deptName from each adapter item; at the department level these items hold plate
	 * numbers.
	 */
	private static List<String> rows(ComprehensiveSticFragment f) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < f.adapter.getCount(); i++) names.add(f.adapter.getItemAt(i).deptName);
		return names;
	}

	private static double km(ComprehensiveSticFragment f, int id) {
		// Removes the unit suffix before parsing, so the shown text must otherwise be a plain
		// decimal.
		return Double.parseDouble(StandIn.text(f.getView(), id).replace("公里", ""));
	}

	@Test
	public void totalsAndRowsThenDepartmentAndVehicleDrillDown() {
		StandIn.fresh();
		String now = StatScreens.month(0);
		ComprehensiveSticFragment corp = (ComprehensiveSticFragment) StatScreens.show(StatScreens.open("admin@tengda", R.id.statistics_vehicle), 3);
		assertEquals("深圳市腾达物流有限公司", StandIn.text(corp.getView(), R.id.total_deptName));
		// An empty second argument asks monthKm for the whole company's mileage this month.
		assertEquals(StatScreens.monthKm(now, ""), km(corp, R.id.total_mile), 0.01);
		double litres = Double.parseDouble(StandIn.text(corp.getView(), R.id.total_fuel).replace("升", ""));
		// The per-100 km figure should equal litres × 100 / km, for example 85 litres over 1000 km
		// gives 8.5. The 0.05 tolerance covers rounding in the shown values.
		assertEquals(litres * 100 / km(corp, R.id.total_mile), Double.parseDouble(StandIn.text(corp.getView(), R.id.total_hKMFuel).replace("升", "")), 0.05);
		assertEquals(Arrays.asList("运输一部", "运输二部", "行政部"), rows(corp));
		double sum = 0;
		for (int i = 0; i < 3; i++) sum += Double.parseDouble(corp.adapter.getItemAt(i).mile.replace("公里", ""));
		// The three rounded row values may differ slightly from the rounded total, hence the 0.03
		// tolerance.
		assertEquals(km(corp, R.id.total_mile), sum, 0.03);

		// a department row: the department's own statistics
		ListView list = (ListView) corp.getView().findViewById(R.id.listview);
		// List position 1 opens the first department, so list positions run one ahead of adapter
		// rows. In the same way, position 2 below opens the second vehicle.
		list.performItemClick(null, 1, 0);
		Activity detail = StandIn.next(corp.getActivity());
		assertEquals(DetailComprehensiveSticActivity.class, detail.getClass());
		ComprehensiveSticFragment dept = (ComprehensiveSticFragment) ((FragmentActivity) detail).getSupportFragmentManager()
				.findFragmentById(R.id.comprehensive_container);
		assertEquals("运输一部", detail.getActionBar().getTitle());
		// The second argument narrows monthKm to the department that was opened.
		assertEquals(StatScreens.monthKm(now, "20001"), km(dept, R.id.total_mile), 0.01);
		assertEquals(Arrays.asList("粤B12345", "粤B23456"), rows(dept));

		// a vehicle row: the chart tabs of that vehicle; its comprehensive tab has no totals block, one row
		((ListView) dept.getView().findViewById(R.id.listview)).performItemClick(null, 2, 0);
		Activity vehicle = StandIn.next(detail);
		assertEquals(VehicleChartEngineActivity.class, vehicle.getClass());
		assertEquals("粤B23456", vehicle.getActionBar().getTitle());
		ComprehensiveSticFragment one = (ComprehensiveSticFragment) StatScreens.show(vehicle, 3);
		assertEquals(Arrays.asList("粤B23456"), rows(one));
		assertEquals(View.GONE, one.getView().findViewById(R.id.ll_total).getVisibility());
		// a reply without a vehicle list: the totals block, no vehicle row
		one.adapter.getItems().clear();
		// An empty deptDetail yields no vehicle rows and turns the totals block visible.
		one.uiSuccess(StandIn.reply("comprehensiveStic", "{\"detail\":{\"deptDetail\":[]}}", ComprehensiveSticBean.class));
		assertEquals(0, rows(one).size());
		assertEquals(View.VISIBLE, one.getView().findViewById(R.id.ll_total).getVisibility());
	}
}
