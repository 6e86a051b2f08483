/*
 * Base row holder; TreeViewAdapter fills in the fold checkbox and the group that contains it.
 */
package com.tordalia.app.view;

import android.view.ViewGroup;
import android.widget.CheckBox;

public abstract class TreeViewHolder{
	
	CheckBox checkBox;

	ViewGroup checkBoxArea;
}
