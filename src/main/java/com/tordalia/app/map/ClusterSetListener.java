package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;

import java.util.Set;

public interface ClusterSetListener<T> {
    public void onPosition(LatLng position);

    public void onItems(Set<T> items);
}
