/*
 * Fills one driver list whose row kind depends on mode: mode 0 shows per-trip rows from
 * DriverTrackListBean.DataList, and mode 1 shows per-driver statistics from
 * DriverStatisticsBean.DataList. Both kinds share the item_my_drive_list layout, and getView shows
 * one section and hides the other on every bind. Callers fill the untyped items list through
 * getItems(), so its element type must match mode or the cast in getView throws
 * ClassCastException. Row views are looked up once per inflated row and cached in a
 * DriverListViewHolder kept as the view's tag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.DriverTrackListBean;
import com.tordalia.app.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class DriverListAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    /**
     * Public and read on every getView call, so a change after construction applies from the next
     * redraw; a value other than 0 or 1 binds nothing and leaves the row as it was inflated or
     * recycled.
     */
    public int mode = 0;// 1是Statistics的列表，0是single的列表
    private Context context;

    public DriverListAdapter(Context c, int mode) {
        super();
        this.inflater = LayoutInflater.from(c);
        this.context = c;
        this.mode = mode;
    }

    /**
     * Empties the list in place, so a list obtained earlier from getItems() is emptied too.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    List<Object> items = new ArrayList<Object>();

    /**
     * Returns the live list; after adding to it the caller must call notifyDataSetChanged, since
     * nothing here does so.
     */
    public List<Object> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriverListViewHolder viewHolder;
        // Only a newly inflated row pays for the thirty-two findViewById lookups below; recycled
        // rows take the holder from the tag.
        if (convertView == null) {
            viewHolder = new DriverListViewHolder();
            convertView = inflater.inflate(R.layout.item_my_drive_list, null);
            viewHolder.hasNameLayout = (LinearLayout) convertView.findViewById(R.id.has_name);
            viewHolder.allLayout = (LinearLayout) convertView.findViewById(R.id.all);

            viewHolder.carLpno = (MyTextView) convertView.findViewById(R.id.car_lpno);
            viewHolder.totalMile = (MyTextView) convertView.findViewById(R.id.total_mile);
            viewHolder.totalOil = (MyTextView) convertView.findViewById(R.id.total_oil);
            viewHolder.driveTime = (MyTextView) convertView.findViewById(R.id.drive_time);
            viewHolder.idlingTime = (MyTextView) convertView.findViewById(R.id.idling_time);
            viewHolder.insetExtraTimes = (MyTextView) convertView.findViewById(R.id.inset_extra_times);
            viewHolder.downTimes = (MyTextView) convertView.findViewById(R.id.down_times);
            viewHolder.upTimes = (MyTextView) convertView.findViewById(R.id.up_times);
            viewHolder.brakesTimes = (MyTextView) convertView.findViewById(R.id.brakes_times);
            viewHolder.overspeedTimes = (MyTextView) convertView.findViewById(R.id.overspeed_times);
            viewHolder.peccancyTimes = (MyTextView) convertView.findViewById(R.id.peccancy_times);
            viewHolder.crossTimes = (MyTextView) convertView.findViewById(R.id.cross_times);
            viewHolder.startPoint = (TextView) convertView.findViewById(R.id.start_point);
            viewHolder.endPoint = (TextView) convertView.findViewById(R.id.end_point);
            viewHolder.startTime = (TextView) convertView.findViewById(R.id.start_time);
            viewHolder.endTime = (TextView) convertView.findViewById(R.id.end_time);

            viewHolder.driverName = (MyTextView) convertView.findViewById(R.id.driver_name);
            viewHolder.allMile = (MyTextView) convertView.findViewById(R.id.all_mile);
            viewHolder.allOil = (MyTextView) convertView.findViewById(R.id.all_oil);
            viewHolder.allDriverTime = (MyTextView) convertView.findViewById(R.id.all_driver_time);
            viewHolder.dayMile = (MyTextView) convertView.findViewById(R.id.day_mile);
            viewHolder.dayOil = (MyTextView) convertView.findViewById(R.id.day_oil);
            viewHolder.releaseTimes = (MyTextView) convertView.findViewById(R.id.release_times);
            viewHolder.idleTime = (MyTextView) convertView.findViewById(R.id.ldle_time);
            viewHolder.allDownTimes = (MyTextView) convertView.findViewById(R.id.all_down_times);
            viewHolder.allUpTimes = (MyTextView) convertView.findViewById(R.id.all_up_times);
            viewHolder.allBrakesTimes = (MyTextView) convertView.findViewById(R.id.all_brakes_times);
            viewHolder.allOverspeedTimes = (MyTextView) convertView.findViewById(R.id.all_overspeed_times);
            viewHolder.allPeccancyTimes = (MyTextView) convertView.findViewById(R.id.all_peccancy_times);
            viewHolder.allCrossTimes = (MyTextView) convertView.findViewById(R.id.all_cross_times);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DriverListViewHolder) convertView.getTag();
        }

        // Both visibilities are set on every bind, so the shown section never depends on the
        // layout's initial state or on a recycled view's earlier state.
        if (mode == 0) {
            viewHolder.hasNameLayout.setVisibility(View.VISIBLE);
            viewHolder.allLayout.setVisibility(View.GONE);
            DriverTrackListBean.DataList dataList = (DriverTrackListBean.DataList) items.get(position);
            viewHolder.carLpno.setValue(dataList.lpno);
            // Units are appended as plain text: a mileage of 12.5 shows as 12.5KM, fuel gets L,
            // and durations get the localized minute string.
            viewHolder.totalMile.setValue(dataList.mileage + "KM");
            viewHolder.totalOil.setValue(dataList.fuelConsumption + "L");
            viewHolder.driveTime.setValue(dataList.trackTime + context.getString(R.string.minute));
            viewHolder.idlingTime.setValue(dataList.idlespeedTime + context.getString(R.string.minute));
            // The counts from here on are passed to setValue without a unit.
            viewHolder.insetExtraTimes.setValue(dataList.poweroffNum);
            viewHolder.downTimes.setValue(dataList.rapidDecNum);
            viewHolder.upTimes.setValue(dataList.rapidAccNum);
            viewHolder.brakesTimes.setValue(dataList.brakeNum);
            viewHolder.overspeedTimes.setValue(dataList.speedingNum);
            viewHolder.peccancyTimes.setValue(dataList.peccancyNum);
            viewHolder.crossTimes.setValue(dataList.efenceNum);
            // Trip endpoints and times are plain TextViews, set exactly as received from the bean.
            viewHolder.startPoint.setText(dataList.startLocation);
            viewHolder.endPoint.setText(dataList.endLocation);
            viewHolder.startTime.setText(dataList.startTime);
            viewHolder.endTime.setText(dataList.endTime);
        } else if (mode == 1) {
            viewHolder.allLayout.setVisibility(View.VISIBLE);
            viewHolder.hasNameLayout.setVisibility(View.GONE);
            com.tordalia.app.bean.DriverStatisticsBean.DataList bean = (com.tordalia.app.bean.DriverStatisticsBean.DataList) items.get(position);
            // The department name and a hyphen go in front of the driver's name, so department A
            // and driver B give the prefix A- and the value B.
            viewHolder.driverName.setPrefix(bean.deptName + "-");
            viewHolder.driverName.setValue(bean.driverName);
            viewHolder.driverName.setStyle(true, true);
            viewHolder.allMile.setValue(bean.mileage + "KM");
            viewHolder.allOil.setValue(bean.fuelConsumption + "L");
            viewHolder.allDriverTime.setValue(bean.trackTime + context.getString(R.string.minute));
            // The per-day averages use the same KM and L suffixes as the totals.
            viewHolder.dayMile.setValue(bean.avgMileage + "KM");
            viewHolder.dayOil.setValue(bean.avgFuelConsumption + "L");
            viewHolder.releaseTimes.setValue(bean.poweroffNum);
            viewHolder.idleTime.setValue(bean.idlespeedTime + context.getString(R.string.minute));
            viewHolder.allDownTimes.setValue(bean.rapidDecNum);
            viewHolder.allUpTimes.setValue(bean.rapidAccNum);
            viewHolder.allBrakesTimes.setValue(bean.brakeNum);
            viewHolder.allOverspeedTimes.setValue(bean.speedingNum);
            viewHolder.allPeccancyTimes.setValue(bean.peccancyNum);
            viewHolder.allCrossTimes.setValue(bean.efenceNum);
        }
        // The same view comes back whichever mode ran, so the ListView can recycle it for any
        // position.
        return convertView;
    }
}
