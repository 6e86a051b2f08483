/*
 * Shows a map fragment for the "deptId" extra, with the "vehicleName" extra as the title.
 */
package com.tordalia.app.activity;

import android.os.Bundle;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.fragment.LocationServiceMapFragment;

public class LocationDriverServiceMapActivity extends BaseActivity {
	private String deptId;
	private String vehicleName;
	LocationServiceMapFragment mapFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_service_map);
		deptId = getIntent().getStringExtra("deptId");
		vehicleName = getIntent().getStringExtra("vehicleName");
		setActionBarTitle(vehicleName);
		mapFragment = LocationServiceMapFragment.newInstance(deptId);
		// replace leaves only the new map fragment in the container, including after recreation.
		getSupportFragmentManager().beginTransaction().replace(R.id.service_localtion_before_container, mapFragment).commit();
	}

}
