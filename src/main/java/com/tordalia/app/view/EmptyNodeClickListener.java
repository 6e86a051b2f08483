/*
 * Click listener whose onClick does nothing. TreeViewAdapter registers it on each row's checkbox
 * area, and registering it makes that area clickable.
 */
package com.tordalia.app.view;

import android.view.View;

class EmptyNodeClickListener implements View.OnClickListener {
	final TreeViewAdapter adapter;

	EmptyNodeClickListener(TreeViewAdapter treeViewAdapter) {
		this.adapter = treeViewAdapter;
	}

	@Override
	public void onClick(View v) {

	}
}
