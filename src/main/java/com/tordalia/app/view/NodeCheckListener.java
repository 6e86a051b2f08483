/*
 * Checkbox listener bound to one tree node by TreeViewAdapter. It passes that node and the new
 * checked state to the owning TreeView's setExpanded.
 */
package com.tordalia.app.view;

import android.widget.CompoundButton;

class NodeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TreeViewAdapter adapter;

	private final TreeNode node;

	NodeCheckListener(TreeViewAdapter adapter, TreeNode node) {
		this.adapter = adapter;
		this.node = node;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.treeView.setExpanded(node, isChecked);
	}
}
