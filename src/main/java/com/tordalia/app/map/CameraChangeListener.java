/*
 * Re-clusters a fixed item collection when a camera move finishes and ignores moves still in
 * progress. It unhooks itself from the map first, so one finished move starts one cluster task.
 */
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
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

        fragment.aMap.setOnCameraChangeListener(null);

        // The projection is refreshed before clustering because ClusterTask measures screen
        // distances through it.
        fragment.projection = fragment.aMap
                .getProjection();

        fragment.startClusterTask(items,"");

    }

}
