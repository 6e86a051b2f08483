/*
 * Builds the view for an item; ClusterTask turns that view into a marker icon.
 */
package com.tordalia.app.map;

import android.view.LayoutInflater;
import android.view.View;

public interface MapInfoViewFactory {
    public View createView(LayoutInflater inflater, MapGravity item);
}
