/*
 * Adapts AMap's marker-based info window callbacks to abstract methods that take MapGravity. It
 * does this by casting the object attached to the marker, so each marker handled here must carry a
 * MapGravity.
 */
package com.tordalia.app.map;

import android.view.View;

import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.model.Marker;

/**
 * A class that implements the InfoWindowAdapter and OnInfoWindowClickListener
 */
public abstract class MarkerInfoAdapter
        implements InfoWindowAdapter, OnInfoWindowClickListener {

    public abstract void onInfoWindowClick(MapGravity item);

    public abstract View createInfoWindow(MapGravity item);

    public View getInfoContents(Marker marker) {
        return null;
    }

    public View getInfoWindow(Marker marker) {
        MapGravity object =(MapGravity)  marker.getObject();
        return createInfoWindow(object);
    }

    public void onInfoWindowClick(Marker marker) {
        onInfoWindowClick((MapGravity)marker.getObject());
    }

}
