/*
 * Caches a fence row's views, plus checked, the on/off state drawn at the last bind.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EfenceHolder {
	TextView nameView;
	ImageView statusView;
	boolean checked;
	final EfenceAdapter owner;

	EfenceHolder(EfenceAdapter owner) {
		this.owner = owner;
	}

}
