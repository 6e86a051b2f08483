/*
 * Shows one vehicle on a map: the vehicle id extra configures a LocationVehicleMapFragment placed
 * in the layout's container, and the vehicle name extra becomes the action bar title.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.fragment.LocationVehicleMapFragment;

public class ShowVehicleMapActivity extends BaseActivity {
    private LocationVehicleMapFragment mapFragment;
    private String vehicleId;
    private String vehicleName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_service_map);

        Intent intent = getIntent();
        vehicleId = intent.getStringExtra("vehicleId");
        vehicleName = intent.getStringExtra("vehicleName");
        setActionBarTitle(vehicleName);

        mapFragment = LocationVehicleMapFragment.newInstance(vehicleId);
        // Only the id reaches the fragment; the name is used only for the title.
        getSupportFragmentManager().beginTransaction().replace(R.id.service_localtion_before_container, mapFragment)
                .commit();

    }

}
