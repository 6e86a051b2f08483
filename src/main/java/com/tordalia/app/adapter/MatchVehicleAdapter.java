/*
 * Shows matched vehicles, each row with a display name, online status, plate, an info line and a
 * logo. getView fills the cached MatchVehicleHolder views from the bean at that position. It then
 * posts a VehicleLogoLoader, so the logo load starts after the row is returned. Callers change the
 * rows through getVehicles, which returns the backing list itself.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.MatchVehicleBean;
import com.tordalia.app.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

public class MatchVehicleAdapter extends BaseAdapter {

    ArrayList<MatchVehicleBean.MatchVehicle> vehicles = new ArrayList<MatchVehicleBean.MatchVehicle>();
    private LayoutInflater inflater;
    private Context context;

    public MatchVehicleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public ArrayList<MatchVehicleBean.MatchVehicle> getVehicles() {
        return vehicles;
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchVehicleBean.MatchVehicle bean = null;
        // A missing list or a null entry returns convertView unchanged, with no binding.
        if (vehicles == null)
            return convertView;
        bean = vehicles.get(position);
        if (bean == null)
            return convertView;
        MatchVehicleHolder holder;
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.matchvehicle_row, null);
            holder = new MatchVehicleHolder(this);

            holder.plateView = (TextView) view.findViewById(R.id.lpno);
            holder.statusView = (TextView) view.findViewById(R.id.status_context);
            holder.corpView = (TextView) view.findViewById(R.id.corpnametext);
            holder.infoView = (TextView) view.findViewById(R.id.newinfo);
            holder.photoFrame = (FrameLayout) view.findViewById(R.id.photoframe);
            holder.photoView = (ImageView) holder.photoFrame.findViewById(R.id.photo);
            view.setTag(holder);
        } else
            holder = (MatchVehicleHolder) view.getTag();

        // 车牌号
        String plate = bean.lpno;
        String idName = bean.idName;
        String realName = "";
        // A null or empty idName falls back to the plate number as the shown name.
        if(idName == null || "".equals(idName)){
        	realName = plate;
        } else {
        	realName = idName;
        }
        holder.plateView.setText(realName);

        // 车辆是否在线与车辆的状态.
        String statusText = com.tordalia.app.util.AppStateUtils.getStatusText(bean.onlineStatus);
        holder.statusView.setText(statusText);

        holder.corpView.setText(bean.lpno);

        // 新的信息
    	if(!TextUtils.isEmpty(bean.unbindTime)){
    		// The deprecated Date getters return the year minus 1900 and a month counted from 0,
    		// and formatMonthDayTime receives these raw values.
    		Date d = DateUtils.parseDateTime(bean.unbindTime);
    		String time = DateUtils.formatMonthDayTime(d.getYear(), d.getMonth(), d.getDate(), d.getHours(), d.getMinutes());
    		holder.infoView.setText("解绑时间：" + time);
    	} else if (!TextUtils.isEmpty(bean.distance)) {
            // Used only when unbindTime is empty. For example, distance "120" reads "距离：120米".
            holder.infoView.setText("距离：" + bean.distance + "米");
    	} else {
    		// With neither value the line is cleared, so a recycled row shows no earlier text.
    		holder.infoView.setText("");
    	}
        // 显示车辆的logo.
        Handler handler = new Handler();
        // A Handler made with no arguments uses the looper of the thread running getView, so the
        // posted logo load runs only after this method returns.
        handler.post(new VehicleLogoLoader(this, bean, holder));
        return view;
    }

    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared by all instances and by VehicleLogoLoader; images are cached in memory and on disk.
     */
    protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .build();
}
