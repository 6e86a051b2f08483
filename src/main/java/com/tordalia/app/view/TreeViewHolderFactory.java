/*
 * Supplies row views and holders for the tree list and binds a node to its holder; TreeViewAdapter
 * calls it through treeView.treeListener.
 */
package com.tordalia.app.view;

import android.view.View;
import android.view.ViewGroup;

public interface TreeViewHolderFactory <T extends TreeViewHolder, L> {
	public View createItemView(ViewGroup parent);
	
	public TreeViewHolder createHolder(View convertView);
	
	public void bindItem(T holder, L item);
}
