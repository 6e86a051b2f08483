package com.tordalia.oxygen.contact;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches one row's checkbox and two text views so getView can rebind a recycled row without
 * looking them up again.
 */
class ViewHolder {
	public CheckBox checkBox;
	public TextView nameView;
	public TextView phoneView;
	final ContactListAdapter adapter;

	ViewHolder(ContactListAdapter contactListAdapter) {
		adapter = contactListAdapter;
	}
}
