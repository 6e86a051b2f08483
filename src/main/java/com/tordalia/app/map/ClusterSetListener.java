/*
 * Callback for a map click position or for a set of selected items.
 */
package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;

import java.util.Set;

public interface ClusterSetListener<T> {
    public void onMapClick(LatLng position);

    public void onItemsSelected(Set<T> items);
}
