/*
 * Refreshes the fragment's projection and then reports the captured bounds' corners to the
 * fragment's boundsChangeListener. That listener must be set before this runs.
 */
package com.tordalia.app.map;

import com.amap.api.maps.model.LatLngBounds;

class ProjectionRunnable implements Runnable {

    private final LatLngBounds bounds;
    final AMapFragment fragment;

    ProjectionRunnable(AMapFragment fragment, LatLngBounds bounds) {
        this.fragment = fragment;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        fragment.projection = fragment.aMap
                .getProjection();
        fragment.boundsChangeListener.onMapStatusChange(bounds.southwest, bounds.northeast);
    }

}
