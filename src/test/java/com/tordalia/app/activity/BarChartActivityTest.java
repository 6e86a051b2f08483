package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.bean.SubDeptOnly;
import com.tordalia.app.fragment.LocationServiceBehindFragment;

@RunWith(RobolectricTestRunner.class)
public class BarChartActivityTest {

	@Test
	public void fillsItsBarsAndReloadsForTheVehiclePickedInTheSlidingMenu() {
		BarSingleChartActivityTest.events();
		BarChartActivity a = (BarChartActivity) BarSingleChartActivityTest.open(BarChartActivity.class, "20");
		assertEquals(Arrays.asList("运输一部 3", "运输二部 1", "行政部 0"), BarSingleChartActivityTest.bars(a.adapter));

		// the sliding menu's tree (nodes from corpDeptVehTree) with a vehicle picked
		SubDeptOnly vehicle = new SubDeptOnly();
		vehicle.objId = "40001";
		vehicle.lpno = "粤B12345";
		vehicle.type = 3;
		LocationServiceBehindFragment menu = (LocationServiceBehindFragment) a.getSupportFragmentManager().findFragmentById(R.id.slide_menu_container);
		menu.treeView.setData(new ArrayList<SubDeptOnly>(Arrays.asList(vehicle)));
		menu.treeView.performItemClick(null, 0, 0);
		StandIn.waitNet();
		assertEquals("粤B12345", a.getActionBar().getTitle());
		assertEquals(Arrays.asList("粤B12345 2"), BarSingleChartActivityTest.bars(a.adapter));
	}
}
