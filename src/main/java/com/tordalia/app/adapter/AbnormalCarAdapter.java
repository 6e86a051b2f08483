/*
 * Feeds a list of NmlsTransSummary records into a list view, one row each, showing a type name, an
 * icon chosen by type id and a count badge that appears only when the count is nonzero. Callers
 * fill the list returned by getSummaries. getView then reads it by position and reuses row views
 * through a VehicleRowHolder stored as the view tag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.NmlsTransSummaryBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AbnormalCarAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * Backing list for every row. getSummaries returns this same instance, so entries added there
	 * are exactly what getCount and getView read.
	 */
	ArrayList<NmlsTransSummaryBean.NmlsTransSummary> summaries = new ArrayList<NmlsTransSummaryBean.NmlsTransSummary>();
	private Context context;

	protected static ImageLoader imageLoader = ImageLoader.getInstance();


	public AbnormalCarAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public ArrayList<NmlsTransSummaryBean.NmlsTransSummary> getSummaries(){
		return summaries;
	}

	@Override
	public int getCount() {
		return summaries.size();
	}

	@Override
	public Object getItem(int position) {
		return summaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NmlsTransSummaryBean.NmlsTransSummary bean = summaries.get(position);
		VehicleRowHolder holder;
		View view = convertView;
		// A new row is inflated and its child views are looked up once. A recycled view reuses the
		// holder saved in its tag.
		if(convertView==null){
			holder = new VehicleRowHolder();
			view = inflater.inflate(R.layout.abnormalcar_item, null);
			holder.layout = (RelativeLayout)view.findViewById(R.id.squareview);
			holder.photo = (ImageView)view.findViewById(R.id.icon);
			holder.nameText = (TextView)view.findViewById(R.id.poi_text);
			holder.statusText = (TextView)view.findViewById(R.id.count);

			view.setTag(holder);

		}else{
			holder = (VehicleRowHolder)view.getTag();
		}

		holder.nameText.setText(bean.nmlsTransTypeName);
		// The count must be empty or integer text, because Integer.parseInt is applied to any
		// other value. Empty or "0" hides the badge with INVISIBLE, which keeps its space in the
		// layout.
		if (TextUtils.isEmpty(bean.nmlsTransCount)) {
			holder.statusText.setVisibility(View.INVISIBLE);
		} else if (Integer.parseInt(bean.nmlsTransCount)==0) {
			holder.statusText.setVisibility(View.INVISIBLE);
		} else {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText(Integer.parseInt(bean.nmlsTransCount)+"");
		}
		// Each type id picks its icon by exact string match. An id not listed here sets no image
		// and leaves the ImageView as it was.
		if ("1001".equals(bean.nmlsTransTypeId)) {
			holder.photo.setImageResource(R.drawable.chart_mile_icon);
		} else if ("1002".equals(bean.nmlsTransTypeId)) {
			holder.photo.setImageResource(R.drawable.chart_time_icon);
		} else if ("1003".equals(bean.nmlsTransTypeId)) {
			holder.photo.setImageResource(R.drawable.chart_oil_icon);
		} else if ("2".equals(bean.nmlsTransTypeId)) {
			holder.photo.setImageResource(R.drawable.car_demolition);
		} else if ("5".equals(bean.nmlsTransTypeId)) {
			// For type "5" the badge is worked out again from nmlsTransTime, replacing the
			// count-based result above. For example, count "3" with time "0" ends with the badge
			// hidden.
			if (TextUtils.isEmpty(bean.nmlsTransTime)) {
				holder.statusText.setVisibility(View.INVISIBLE);
			} else if (Integer.parseInt(bean.nmlsTransTime)==0) {
				holder.statusText.setVisibility(View.INVISIBLE);
			} else {
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText(Integer.parseInt(bean.nmlsTransTime)+"");
			}
			holder.photo.setImageResource(R.drawable.holiday_car);
		} else if ("6".equals(bean.nmlsTransTypeId)) {
			holder.photo.setImageResource(R.drawable.transboundary);
		} else if ("7".equals(bean.nmlsTransTypeId)) {
			holder.photo.setImageResource(R.drawable.mismatch);
		} else if ("12".equals(bean.nmlsTransTypeId)) {
			holder.photo.setImageResource(R.drawable.violate_regulations);
		} else if ("20".equals(bean.nmlsTransTypeId)) {
			holder.photo.setImageResource(R.drawable.speeding);
		}
		// Positions 0, 3 and 4 take background_2 and all other positions take background_1. Both
		// branches set a resource, so a recycled row always gets one of the two.
		if (position==0||position==3||position==4) {
			holder.layout.setBackgroundResource(R.drawable.background_2);
		}  else {
			holder.layout.setBackgroundResource(R.drawable.background_1);
		}
		
		return view;
	}

}
