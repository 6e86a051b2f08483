/*
 * Fixed-icon map item for a track point whose position can move together with its map marker.
 */
package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;

public class TrackMarker extends MapGravity {

    private int iconResId;
    private LatLng position;
    private String id;

    public TrackMarker(String id, int iconResId, LatLng position) {
        this.iconResId = iconResId;
        this.position = position;
        this.id = id;
    }

    @Override
    public String ID() {
        return id;
    }

    /**
     * Also moves a marker that is already attached, so the map follows without re-adding it.
     * Before a marker exists, only the stored position changes.
     */
    public void setPosition(LatLng position) {
        this.position = position;
        if (getMarker() != null) {
            getMarker().setPosition(position);
        }
    }

    @Override
    public int iconRes() {
        return iconResId;
    }

    @Override
    public LatLng position() {
        return position;
    }

}
