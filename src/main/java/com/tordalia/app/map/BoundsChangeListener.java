/*
 * Callback that receives the visible map area as its southwest and northeast corner coordinates.
 */
package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;

public interface BoundsChangeListener {
    public void onMapStatusChange(LatLng sw, LatLng ne);
}
