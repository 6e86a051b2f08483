/*
 * Holds a named track as an ordered list of points, plus start and end markers that are made
 * lazily. Once a polyline is attached, each added point redraws it with the full list and moves an
 * existing end marker to that point. Before that, points only accumulate.
 */
package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class TrackOverlay {
    private Polyline polyline;
    private List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Defaults to the resource id android.R.color.darker_gray until setColor stores another value.
     */
    private int color = android.R.color.darker_gray;
    private String name;
    private int startIconRes;
    private int endIconRes;
    private TrackMarker startItem;
    private TrackMarker endItem;

    public TrackOverlay(String name) {
        this.name = name;
    }

    /**
     * Throws IndexOutOfBoundsException when no point has been added; getLastPoint does the same.
     */
    public LatLng getFirstPoint() {
        return points.get(0);
    }

    public void setStartIconRes(int startIconRes) {
        this.startIconRes = startIconRes;
    }

    public void setEndIconRes(int endIconRes) {
        this.endIconRes = endIconRes;
    }

    public void addPoint(LatLng point) {
        points.add(point);
        if (polyline != null) {
            polyline.setPoints(points);
            if (endItem != null) {
                endItem.setPosition(point);
            }
        }
    }

    public void setPolyline(Polyline polyline) {
        this.polyline = polyline;
    }

    public LatLng getLastPoint() {
        return points.get(points.size() - 1);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Made once, with a null id and the first point at that time, and only when startIconRes is
     * positive and points exist. Later calls return the same marker without moving it.
     */
    public MapGravity getStartItem() {
        if (startItem != null) {
            return startItem;
        } else {
            if (startIconRes > 0 && !points.isEmpty()) {
                startItem = new TrackMarker(null, startIconRes, points.get(0));
                return startItem;
            }
        }

        return null;
    }

    public MapGravity getEndItem() {
        // This is null when there are no points. An existing end marker is moved to it, so that
        // marker sits on the latest point or gets a null position.
        LatLng latLng = points.isEmpty() ? null : points.get(points.size() - 1);

        if (endItem != null) {
            endItem.setPosition(latLng);
            return endItem;

        } else {
            if (endIconRes > 0 && !points.isEmpty()) {
                endItem = new TrackMarker(null, endIconRes, latLng);
                return endItem;
            }
        }

        return null;
    }

    /** The box around the points, null without points. */
    public LatLngBounds getBounds() {
        if (points.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    /**
     * Returns the internal list itself, so points added through it skip the polyline and
     * end-marker update in addPoint.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
