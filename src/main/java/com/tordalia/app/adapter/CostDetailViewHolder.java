/*
 * Caches the name and value TextViews of one CostDetailAdapter row for reuse.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class CostDetailViewHolder {
	TextView categoryName;
	TextView categoryValue;
	final CostDetailAdapter adapter;

	CostDetailViewHolder(CostDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
