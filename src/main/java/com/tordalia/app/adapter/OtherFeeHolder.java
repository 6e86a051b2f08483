/*
 * Caches the four views of a fee row so recycled rows skip findViewById.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OtherFeeHolder {
	public TextView feeAddView;
	public TextView feeDetailView;
	public TextView personView;
	public ImageView iconView;
	final OtherFeeAdapter owner;

	OtherFeeHolder(OtherFeeAdapter owner) {
		this.owner = owner;
	}

}
