/*
 * Shows a list of SearchVehicle beans, one item_vehicle_row per vehicle, with its plate number, an
 * online-status label, its idName and a photo. Callers replace the whole list through setVehicles,
 * which triggers a redraw. getView looks up the row views once per inflated row and keeps them in
 * a CarViewHolder stored as the view's tag. Photos load through the shared Universal Image Loader
 * instance, from the application's icon base URL followed by the vehicle's picture path.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.SearchVehicleBean.SearchVehicle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * 车辆列表适配器
 * 
 */
public class CarListAdapter extends BaseAdapter {

    /**
     * Shared by every instance: the placeholder logo shows while loading and for an empty URI,
     * images are cached in memory and on disc, and a corner radius of 0 keeps them square.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.cxz_condition_index_icon_car_logo_default).showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

    private LayoutInflater inflater;
    Context context;
    private ArrayList<SearchVehicle> vehicles;

    public CarListAdapter(Context c) {
        super();
        inflater = LayoutInflater.from(c);
        this.context = c;
        vehicles = new ArrayList<SearchVehicle>();
    }

    /**
     * Returns null for a negative position or a null list; otherwise the position must be below
     * getCount().
     */
    public SearchVehicle getVehicle(int position){
        if (vehicles != null && position > -1) {
            return  vehicles.get(position);
        }else{
            return null;
        }
    }
    
    /**
     * Keeps the caller's list itself, not a copy, and it must not be null because getCount reads
     * its size.
     */
    public void setVehicles(ArrayList<SearchVehicle> vehicles) {
        this.vehicles = vehicles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return getVehicle(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    boolean selectable = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarViewHolder viewHolder;
        // A new row gets its views looked up once and cached in the tag; a recycled row reuses
        // that holder.
        if (convertView == null) {
            viewHolder = new CarViewHolder();

            convertView = inflater.inflate(R.layout.item_vehicle_row, null);
            viewHolder.lpno = (TextView) convertView.findViewById(R.id.lpno);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.status_context);
            viewHolder.corpName = (TextView) convertView.findViewById(R.id.corpnametext);
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarViewHolder) convertView.getTag();
        }
        SearchVehicle vehicle = vehicles.get(position);
        viewHolder.lpno.setText(vehicle.lpno);
        String onLineStatusStr = "";
        // Codes -1 and 0 read as offline, 1 as online and 2 as online and running; any other code
        // keeps the empty string, which also clears text left from a recycled row.
        if (vehicle.onlineStatus == -1 || vehicle.onlineStatus == 0) {
            onLineStatusStr = context.getResources().getString(R.string.car_state_off_line);
        } else if (vehicle.onlineStatus == 1) {
            onLineStatusStr = context.getResources().getString(R.string.on_line);
        } else if (vehicle.onlineStatus == 2) {
            onLineStatusStr = context.getResources().getString(R.string.on_line_running);
        }
        viewHolder.statusText.setText(onLineStatusStr);

        viewHolder.corpName.setText(vehicle.idName);

        imageLoader.displayImage(MyApplication.getIconBaseUrl() + vehicle.picture, viewHolder.photo, displayOptions);
        return convertView;
    }

}
