/*
 * Drives a vehicle picker list that mixes row kinds chosen by each VehicleListRow's showtype: 0 is
 * a title header, 1 a vehicle with plate, state text, title, photo and a detail button, and 2 or 3
 * a department name. Callers fill the position-keyed map from getRows(), and the adapter looks
 * each position up. A click on a vehicle's detail button reaches the registered VehicleRowListener
 * through RowClickListener. Instead of a view holder, a recycled view is reused only when its root
 * id matches the layout the row needs.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.VehicleListRow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用车辆选择适配器
 * 
 */
public class VehicleListAdapter extends BaseAdapter {

    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.cxz_condition_index_icon_car_logo_default).showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

    VehicleRowListener rowListener;

    /**
     * Keys must run from 0 to size - 1 without gaps, since getCount returns the map size and
     * getView and isEnabled look rows up by position.
     */
    private Map<Integer, Object> rows;
    boolean loaded = false;

    private LayoutInflater inflater;
    Context context;
    ListView listView;

    public VehicleListAdapter(Context c, ListView listView) {
        super();
        rows = new HashMap<Integer, Object>();
        inflater = LayoutInflater.from(c);
        this.context = c;
        this.listView = listView;
    }

    public Map<Integer, Object> getRows() {
        return rows;
    }

    public void setRowListener(VehicleRowListener rowListener) {
        this.rowListener = rowListener;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged after changing rows.
     */
    public void clearRows() {
        rows.clear();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        if (rows != null && position > -1) {
            return rows.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (rows != null) {
            VehicleListRow row = (VehicleListRow) rows.get(position);
            // A position with no row gets the recycled view back unchanged.
            if (row != null) {
                if (row.showtype == 0) {
                    // The recycled view is kept only if its id is rl_vehicleid; any other view,
                    // such as a vehicle or department row, is replaced by a freshly inflated title
                    // layout.
                    if (convertView == null || convertView.getId() != R.id.rl_vehicleid) {
                        convertView = inflater.inflate(R.layout.item_vehicle_title, null);
                    }
                    ((TextView) convertView.findViewById(R.id.vehicletitle)).setText(row.title);
                } else if (row.showtype == 1) {
                    if (convertView == null || convertView.getId() != R.id.RelativeLayout01) {
                        convertView = inflater.inflate(R.layout.item_vehicle_row, null);
                    }
                    TextView lpnoText = (TextView) convertView.findViewById(R.id.lpno);
                    TextView statusText = (TextView) convertView.findViewById(R.id.status_context);
                    Button detailButton = (Button) convertView.findViewById(R.id.detail);
                    TextView corpName = (TextView) convertView.findViewById(R.id.corpnametext);
                    // A new listener on every bind ties the detail button of a recycled view to
                    // the row now shown.
                    detailButton.setOnClickListener(new RowClickListener(this, row));
                    lpnoText.setText(row.lpno);
                    statusText.setText(row.state);
                    corpName.setText(row.title);

                    ImageView photo = (ImageView) convertView.findViewById(R.id.photo);
                    // Unlike CarListAdapter, the row carries the full image URL.
                    imageLoader.displayImage(row.icon_url, photo, displayOptions);
                } else if (row.showtype == 2 || row.showtype == 3) {
                    if (convertView == null || convertView.getId() != R.id.rl_departitem) {
                        convertView = inflater.inflate(R.layout.item_vehicle_depart, null);
                    }
                    TextView departTextView = (TextView) convertView.findViewById(R.id.name);
                    departTextView.setText(row.deptName);
                }
            }
        }

        return convertView;
    }

    /**
     * Title rows (showtype 0) report disabled, so the list treats them as not selectable;
     * positions without a row and every other showtype are enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        VehicleListRow row = (VehicleListRow) rows.get(position);
        if (row == null) {
            return true;
        }
        if (row.showtype == 0) {
            return false;
        } else {
            return true;
        }
    }

}
