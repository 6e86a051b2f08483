/*
 * Shows each BarSingleChartItem as a progress bar filled to the item's share of a total supplied
 * through setTotal. Every getView call inflates a new row rather than reusing convertView. It
 * hands the item's label, count text and percent to AppStateUtils.updateProgressBar.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.apai.chewutong.R;
import com.tordalia.app.activity.BarSingleChartItem;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.view.CustomProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BarChartAdapter extends BaseAdapter {

	protected static ImageLoader imageLoader = ImageLoader.getInstance();

	private LayoutInflater inflater;

	ArrayList<BarSingleChartItem> items = new ArrayList<BarSingleChartItem>();
	private int total;
	private Context context;

	public BarChartAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public ArrayList<BarSingleChartItem> getItems() {
		return items;
	}

	/**
	 * Must be set before rows are built, because each row divides its count by this value.
	 */
	public void setTotal(int total) {
		this.total = total;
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
		BarSingleChartItem item = items.get(position);
		BarChartHolder holder = new BarChartHolder(this);
		View newView = inflater.inflate(R.layout.barchart_item, null);
		holder.progressBar = (CustomProgressBar) newView.findViewById(R.id.detectionprogressbar);
		newView.setTag(holder);

		// A maximum of 100 lets the computed percent be used directly as the progress value.
		holder.progressBar.setMax(100);

		// Items with no count get no progress update.
		if (item != null && item.count != null) {
			// share of the total, in percent
			int progressIntValue = (int) ((double) item.count.intValue() / total * 100.0);
			AppStateUtils.updateProgressBar(holder.progressBar, item.label, "" + item.count, progressIntValue, context);
		}

		return newView;

	}
}
