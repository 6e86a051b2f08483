package com.tordalia.app.map;

import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.model.CameraPosition;

import java.util.Collection;

class CameraChangeListener implements OnCameraChangeListener {

    Collection<? extends MapGravity> items;
    final AMapFragment fragment;

    CameraChangeListener(AMapFragment fragment, Collection items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {

        fragment.aMap.setOnCameraChangeListener(null);

        fragment.projection = fragment.aMap
                .getProjection();

        fragment.startClusterTask(items,"");

    }

}
