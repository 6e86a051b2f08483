/*
 * Groups map items into clusters on a background thread and applies the result to the fragment's
 * markers on the UI thread. doInBackground runs a greedy pass that measures approximate screen
 * distances through the fragment's current projection, so that projection must be set before
 * execute. A cancel is noticed inside each distance check and turns the result into null.
 * applyGroups is synchronized on the fragment. It reuses or adds markers and clears the grouping
 * and loading state, then either opens the selected vehicle's info window or makes the fragment
 * the camera listener again.
 */
package com.tordalia.app.map;

import android.graphics.Point;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ClusterTask extends AsyncTask<Collection<? extends MapGravity>, Void, Map<String, MapClusterItem>> {

    private int taskId = 0;
    final AMapFragment fragment;
    private long startTime = 0;
    private String selectedObjId;

    public ClusterTask(AMapFragment fragment, String selectedObjId) {
        this.fragment = fragment;
        // The id comes from a shared counter that is then incremented, and it only tells tasks
        // apart in the log lines.
        taskId = AMapFragment.taskCounter++;
        this.selectedObjId = selectedObjId;
    }

    /**
     * Screen distance between two items, computed from their projected
     * points (cached on the items).
     */
    private double screenDistance(MapGravity item1, MapGravity item2) {
        // A cancel is checked on every distance call so that grouping stops quickly;
        // doInBackground catches the exception.
        if (isCancelled())
            throw new CancelledException();
        // The projected screen point is cached on the item through setObj, and later calls reuse
        // it instead of projecting again.
        Point point = (Point) item1.getObj();
        if (point == null) {
            point = fragment.projection.toScreenLocation(item1
                    .position());
            item1.setObj(point);
        }
        Point point2 = (Point) item2.getObj();
        if (point2 == null) {
            point2 = fragment.projection.toScreenLocation(item2
                    .position());
            item2.setObj(point2);
        }
        int dx = Math.abs(point.x - point2.x);
        int dy = Math.abs(point.y - point2.y);
        double distance;
        // This approximates Euclidean distance as max + min - min/2 without a square root. For
        // dx=30 and dy=40 it gives 40+30-15=55 against a true 50; for dx=dy=10 it gives 15 against
        // 14.1.
        if (dx < dy) {
            distance = dy + dx - (dx >> 1);
        } else {
            distance = dx + dy - (dy >> 1);
        }
        return distance;
    }

    /**
     * Returns null rather than an empty list when nothing is in range, and groupItems uses that to
     * choose a single-item cluster.
     */
    private List<MapGravity> findNeighbors(MapGravity center,
            List<MapGravity> availables, double radius) {
        // Collects the other points closer than the radius
        List<MapGravity> neighbors = new ArrayList<MapGravity>();
        for (MapGravity e : availables) {
            if (e == center)
                continue;
            double d = screenDistance(e, center);
            if (d < radius) {
                neighbors.add(e);
            }
        }
        return (neighbors.size() == 0) ? null : neighbors;
    }

    /**
     * Greedy single pass: each item not yet clustered becomes a seed and takes every
     * still-unclustered item within threshold of the seed itself, not of the other members. Keys
     * are consecutive "0", "1", ... in seed order. Example with threshold 50, items A, B, C in
     * that order, A-B 30, B-C 30 and A-C 60: A seeds group "0" with B, then C forms single "1".
     */
    private Map<String, MapClusterItem> groupItems(
            Collection<? extends MapGravity> items, double threshold) {
        Map<String, MapClusterItem> map = new HashMap<String, MapClusterItem>();
        List<MapGravity> done = new ArrayList<MapGravity>();
        List<MapGravity> follows = new ArrayList<MapGravity>(items);
        int groupId = 0;
        for (MapGravity item : items) {
            if (!done.contains(item)) {
                done.add(item);
                List<MapGravity> neighbors = findNeighbors(item, follows,
                        threshold);
                String key = String.valueOf(groupId);
                if (neighbors == null) {
                    // No other point lies within the radius: create a
                    // single-item cluster.
                    MapClusterItem groupItem = MapClusterItem.createSingle(key, item);
                    map.put(key, groupItem);
                    groupItem.computeCenter();
                } else {
                    // Group this point with its neighbors
                    done.addAll(neighbors);
                    neighbors.add(item);
                    MapClusterItem groupItem = MapClusterItem.createGroup(key, neighbors);
                    map.put(key, groupItem);
                    groupItem.computeCenter();
                }
                // Removing clustered items from follows keeps later seeds from claiming an item
                // that is already in a group.
                follows.removeAll(done);
                groupId++;
            }
        }
        return map;
    }

    @Override
    protected Map<String, MapClusterItem> doInBackground(Collection<? extends MapGravity>... params) {
        // Stays null when the task is cancelled during grouping.
        Map<String, MapClusterItem> map = null;
        Collection<? extends MapGravity> items = params[0];
        try {
            startTime = System.currentTimeMillis();
            Logger.log("GroupTask",taskId+".start"+": "+items.size());
            map = groupItems(items, fragment.clusterRadius);
        } catch (CancelledException e) {
            // task is cancelled
            Logger.log("GroupTask",taskId+".stop"+": "+items.size());
        }
        return map;
    }

    @Override
    protected void onPostExecute(Map<String, MapClusterItem> map) {
        applyGroups(map);
    }

    protected void applyGroups(Map<String, MapClusterItem> map) {
        synchronized (fragment) {
            // Marker changes are skipped when the task was cancelled or the fragment is no longer
            // added.
            if (!isCancelled() && fragment.isAdded()) {
                if (map != null) {
                    // Existing markers are matched to the new clusters first. Clusters that still
                    // have no marker afterwards get a new one; the others only have their icon
                    // rebuilt through infoViewFactory.
                    fragment.matchExistingMarkers(map);
                    fragment.clusterMap = map;
                    for (MapClusterItem item : map.values()) {
                        if (item.getMarker() == null) {
                            // add
                            fragment.addMarker(item);
                        } else {
                            // update
                            if (fragment.infoViewFactory != null) {
                                View view = fragment.infoViewFactory.createView(
                                        LayoutInflater.from(fragment.getActivity()),
                                        item);
                                item.getMarker().setIcon(
                                        BitmapDescriptorFactory.fromView(view));
                            }
                        }
                    }

                }
            }

            Logger.log("GroupTask",taskId+".end~~~"+(System.currentTimeMillis()-startTime)+","+fragment.clusterMap.keySet().size());

            // These resets come before the second cancel check, so they also run for a cancelled
            // or detached task.
            fragment.grouping = false;
            fragment.showLoading(false);
            if (isCancelled() || !fragment.isAdded())
                return;
            // Show the info window of the selected vehicle; without a selection, listen for camera changes
            if (!CommonUtils.isEmptyOrDash(selectedObjId)) {
                // Walks keys "0" to size-1, which relies on groupItems numbering keys
                // consecutively. Only the first item of each cluster is compared with
                // selectedObjId, and the loop stops at the first match.
                for (int i = 0; i < map.size(); i++) {
                    MapClusterItem mapClusterItem = map.get(String.valueOf(i));
                    Iterator<MapGravity> iterator = mapClusterItem.getItems().iterator();
                    if (iterator.hasNext()) {
                        CorpDeptVehicleListV1Bean.VehicleBean vehicleBean = (CorpDeptVehicleListV1Bean.VehicleBean) iterator
                                .next();
                        if (map.get(String.valueOf(i)) != null
                                && vehicleBean != null
                                && (selectedObjId.equals(vehicleBean.objId))) {
                            Marker marker = mapClusterItem.getMarker();
                            if (marker != null) {
                                marker.showInfoWindow();
                            }
                            break;
                        }
                    }
                }
            } else {
                // With no selection, the fragment is registered as the camera listener again, so
                // it receives camera changes.
                fragment.aMap.setOnCameraChangeListener(fragment);
            }
        }
    }
}
