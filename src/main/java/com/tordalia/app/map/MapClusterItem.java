/*
 * Map item that stands for one or more MapGravity items and is built only through the two
 * factories. It reports a combined position, icon and direction. Members are kept in a
 * LinkedHashSet, so the first item is the first one added and duplicates are dropped.
 */
package com.tordalia.app.map;

import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MapClusterItem extends MapGravity {
    private String groupId;
    private LinkedHashSet<MapGravity> items = new LinkedHashSet<MapGravity>();
    /**
	 * checked icon res
	 */
	private int checkedIcon;
	
	/**
     * Icon used when the cluster holds more than one item.
     */
    private int fallbackIconRes = R.drawable.car_group_bg;

    private LatLng center;

    private MapClusterItem() {

    }

    public static MapClusterItem createSingle( String groupId, MapGravity item) {
        MapClusterItem groupItem = new MapClusterItem();
        groupItem.groupId = groupId;
        groupItem.items.add(item);
        groupItem.setGravity(CENTER);
        return groupItem;
    }

    /**
     * ClusterTask passes the neighbors followed by the seed, so the first item of a group is its
     * first neighbor, not the seed.
     */
    public static MapClusterItem createGroup(String groupId,
            List<MapGravity> items) {
        MapClusterItem groupItem = new MapClusterItem();
        groupItem.groupId = groupId;
        groupItem.items.addAll(items);
        groupItem.setGravity(CENTER);
        return groupItem;
    }

    public String ID() {
        return groupId;
    }

    public int getSize() {
        return items.size();
    }

    public Set<MapGravity> getItems() {
        return items;
    }
    
    public MapGravity getFirstItem(){
    	return items.iterator().next();
    }

    /**
     * Returns the checked icon resource.
     */
	@Override
	public int checkedIconRes() {
		return checkedIcon;
	}
	
    /**
     * Plain average of the latitudes and longitudes: (30,120) and (32,122) give (31,121). With no
     * items, both sums divide by zero and give NaN.
     */
    public void computeCenter() {
        double x = 0;
        double y = 0;

        for (MapGravity item : items) {
            LatLng latLng = item
                    .position();
            x += latLng
                    .latitude;
            y += latLng
                    .longitude;
        }

        center = new LatLng(x / items.size(), y / items.size());
    }
    
    @Override
	public int direction() {
		// A group reports -1; a single item passes through its own direction.
		return items.size()==1? getFirstItem().direction() : -1;
	}

    @Override
    public int iconRes() {
        return items.size()==1 ? getFirstItem().iconRes(): fallbackIconRes ;
    }

    @Override
    public LatLng position() {
    	// Falls back to the first item's position when computeCenter has not run and caches that
    	// value. getFirstItem throws on an empty set.
    	if(center==null)
    		center = getFirstItem().position();
    	return center;
    }

}
