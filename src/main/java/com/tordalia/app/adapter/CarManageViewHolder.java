/*
 * Holds the five views of one alarm row, so CarManageAlarmAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarManageViewHolder {
	public TextView carCodeText;
	public TextView illegalTypeText;
	public TextView responsibilityText;
	public ImageView icon;
	public ImageView detailIcon;
	final CarManageAlarmAdapter adapter;

	CarManageViewHolder(CarManageAlarmAdapter adapter) {
		this.adapter = adapter;
	}
}
