/*
 * Shows fee detail lines as name and amount pairs from FeeExpendDetailStic beans. Callers fill the
 * list returned by getItems and then call notifyDataSetChanged. getView inflates a row once and
 * keeps its two TextViews in a CostDetailViewHolder stored as the tag for reuse.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.FeeExpendDetailSticBean.FeeExpendDetailStic;

import java.util.ArrayList;

public class CostDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The live list callers edit through getItems; row ids are simply positions.
	 */
	ArrayList<FeeExpendDetailStic> items = new ArrayList<FeeExpendDetailStic>();
	private Context context;

	public CostDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public ArrayList<FeeExpendDetailStic> getItems() {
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		CostDetailViewHolder holder;
		// objName goes to the name cell and fee to the value cell, both as stored strings.
		FeeExpendDetailStic feeExpendDetailStic = items.get(position);
		if (convertView == null) {
			holder = new CostDetailViewHolder(this);
			convertView = inflater.inflate(R.layout.costdetail_item, null);
			holder.categoryName = (TextView) convertView.findViewById(R.id.tv_category_name);
			holder.categoryValue = (TextView) convertView.findViewById(R.id.tv_category_value);
			convertView.setTag(holder);
		}
		holder = (CostDetailViewHolder) convertView.getTag();

		holder.categoryName.setText(feeExpendDetailStic.objName);
		holder.categoryValue.setText(feeExpendDetailStic.fee);
		return convertView;
	}

}
