/*
 * Callback for a single chosen clustered item or for a map position.
 */
package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;

public interface ClusterItemListener<T extends MapGravity> {
    public void onItem(T item);

    public void onPosition(LatLng position);
}
