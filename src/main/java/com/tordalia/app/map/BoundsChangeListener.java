package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;

public interface BoundsChangeListener {
    public void onBoundsChange(LatLng sw, LatLng ne);
}
