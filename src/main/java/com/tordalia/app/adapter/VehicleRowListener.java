/*
 * Receives the picked vehicle's objId, lpno text and isTrack flag.
 */
package com.tordalia.app.adapter;

public interface VehicleRowListener {
    public void onVehicleSelected(String objId, String lpno,boolean isTrack);
}
