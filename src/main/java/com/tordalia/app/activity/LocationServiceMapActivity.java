/*
 * Switches one container between a vehicle list and a map for a department, using one menu item as
 * the toggle. Without a department id the map is the start view; otherwise the list is. Going to
 * the other view pushes a back stack entry, and toggling back pops it, so Back from the second
 * view returns to the start view. showingList and the item's title track the view on screen, and
 * onBackPressed keeps them in step after a pop.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.fragment.LocationServiceMapFragment;
import com.tordalia.app.fragment.VehilceListFragment;
import com.tordalia.app.util.CommonUtils;

/**
 * 车辆地图位置服务界面
 */

public class LocationServiceMapActivity extends BaseActivity{


	private String deptId;
	private String deptName;
	LocationServiceMapFragment mapFragment;
	VehilceListFragment listFragment;
	private boolean showingList;
	/**
	 * Kept from onCreateOptionsMenu so onBackPressed can retitle the toggle item.
	 */
	private Menu optionsMenu;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Only the title changes on toggles, never the item id, so restoring the title for that id
		// matches the start view. For example, with no deptId the item is trun_to_list; after
		// toggling to the list its title is map_show, and Back pops to the map and restores
		// list_show.
		showingList = !showingList;
		if (optionsMenu.getItem(0).getItemId() == R.id.trun_to_map) {
			optionsMenu.getItem(0).setTitle(R.string.map_show);
		} else if (optionsMenu.getItem(0).getItemId() == R.id.trun_to_list) {
			optionsMenu.getItem(0).setTitle(R.string.list_show);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_service_map);
		deptName = getIntent().getStringExtra("deptName");
		// The department id is read from "mDeptId", not "deptId".
		deptId = getIntent().getStringExtra("mDeptId");

		if (CommonUtils.isEmptyOrDash(deptName)) {
			setActionBarTitleRes(R.string.location_service);
		} else {
			setActionBarTitle(deptName);
		}
		// Both fragments are made once and reused by each toggle.
		listFragment = VehilceListFragment.newInstance(deptId);
		mapFragment = LocationServiceMapFragment.newInstance(deptId);
		if (CommonUtils.isEmptyOrDash(deptId)) {
			getSupportFragmentManager().beginTransaction().replace(R.id.service_localtion_before_container, mapFragment).commit();
			showingList = false;
		} else {
			getSupportFragmentManager().beginTransaction().replace(R.id.service_localtion_before_container, listFragment).commit();
			showingList = true;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu=menu;
		MenuItem menuItem;
		// The item id is fixed by the start view; later toggles change only its title.
		if (showingList) {
			menuItem=menu.add(Menu.NONE, R.id.trun_to_map, Menu.NONE, R.string.map_show);
		}else{
			menuItem=menu.add(Menu.NONE, R.id.trun_to_list, Menu.NONE, R.string.list_show);
		}
		MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.trun_to_map || item.getItemId() == R.id.trun_to_list) {
			showingList = !showingList;
			if (showingList) {
				item.setTitle(R.string.map_show);
				showingList = true;
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				if(CommonUtils.isEmptyOrDash(deptId)){
					// No deptId means the map is the start view, so moving to the list pushes an
					// entry and Back returns to the map.
					fragmentTransaction.addToBackStack("vehicleFragment");
				}else{
					// With a deptId, the list is the start view, so returning to it pops the entry
					// pushed when the map was shown.
					getSupportFragmentManager().popBackStack();
				}
				fragmentTransaction.replace(R.id.service_localtion_before_container, listFragment).commit();
			} else {
				item.setTitle(R.string.list_show);
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				if(CommonUtils.isEmptyOrDash(deptId)){
					// Leaving the list for the start map pops the entry that was pushed when the
					// list was shown.
					getSupportFragmentManager().popBackStack();
				}else{
					// With a deptId, the map is the second view, so its entry lets Back return to
					// the list.
					transaction.addToBackStack("mapFragment");
				}
				transaction.replace(R.id.service_localtion_before_container, mapFragment).commit();
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
