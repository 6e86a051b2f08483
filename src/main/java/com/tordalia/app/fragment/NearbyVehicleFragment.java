/*
 * Requests a page of nearby vehicles centred on the device's current map location and shows them
 * in the list that onActivityCreated sets up; the base loadData runs first, then the request
 * carries its page number and keyword.
 */
package com.tordalia.app.fragment;

import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.tordalia.app.bean.MatchVehicleBean;
import com.tordalia.app.map.AMapFragment;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 附近车源
 */
public class NearbyVehicleFragment extends BaseBindFragment{

    @Override
    protected void loadData() {
        super.loadData();
        LatLng self = AMapFragment.getMyLocation();
        // With no known location yet, no request is sent and the list keeps what it already shows.
        if(self != null){
            double longitude = self.longitude;
            double latitude = self.latitude;
            postRequest("driverNearestVehList",
                    PackagePostData.driverNearestVehList(pageNo, latitude, longitude, keyword), MatchVehicleBean.class);
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }
    
    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
    }
}
