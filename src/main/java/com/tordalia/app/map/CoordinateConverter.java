/*
 * Static coordinate helper with a pass-through conversion method.
 */
package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {

    // Returns the coordinate unchanged
    public static LatLng identity(LatLng latlng) {
        return latlng;
    }

}
