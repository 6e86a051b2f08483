package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Base of every item shown on the map. Subclasses are Gson-parsed beans, so the
 * fields here are transient and named unlike any bean field.
 */
public abstract class MapGravity {
    /** Marker anchored at the centre of its icon (default: bottom centre). */
    public static final int CENTER = 1;

    /**
     * 0 by default, which keeps the bottom-centre anchor. Only CENTER changes it.
     */
    private transient int gravity;
    private transient Marker marker;
    /** Cached screen point of the item (ClusterTask). */
    private transient Object obj;

    public abstract String ID();

    public abstract int iconRes();

    public abstract LatLng position();

    public String title() {
        return null;
    }

    /**
     * Defaults to the normal icon, so selecting an item changes nothing visible unless a subclass
     * overrides this.
     */
    public int checkedIconRes() {
        return iconRes();
    }

    /** Marker rotation in degrees. */
    public int direction() {
        return 0;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * Set to null before each clustering run, because a cached screen point belongs to the old
     * projection.
     */
    public void setObj(Object obj) {
        this.obj = obj;
    }
}
