/*
 * Adapter that shows TreeView's visibleNodes list as rows. Row creation and binding are delegated
 * to treeView.treeListener, while this class adds a fold checkbox to each row and indents it by
 * depth.
 */
package com.tordalia.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.apai.chewutong.R;

class TreeViewAdapter extends BaseAdapter { 
	final TreeView treeView;

	private int indent = 0;

	TreeViewAdapter(TreeView treeView) {
		super();
		this.treeView = treeView;
		
		// Pixels of left padding per tree level.
		indent = treeView.getResources().getDimensionPixelSize(R.dimen.tree_interval);
	}

	@Override
	public int getCount() {
		return treeView.visibleNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return treeView.visibleNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TreeNode node = treeView.visibleNodes.get(position);

		if (convertView == null) {
			// The item layout must contain R.id.treeview_leaf_checkboxarea, since the checkbox is
			// added to that group.
			convertView = treeView.treeListener.createItemView(parent);
			
			TreeViewHolder holder = treeView.treeListener.createHolder(convertView);
			holder.checkBox = new CheckBox(parent.getContext());
			
			// A positive treeView.indent is used as the checkbox's button drawable resource.
			if( treeView.indent > 0 )
				holder.checkBox.setButtonDrawable(treeView.indent);
			holder.checkBox.setFocusable(false);
			
			holder.checkBoxArea = (ViewGroup) convertView.findViewById(R.id.treeview_leaf_checkboxarea);
			holder.checkBoxArea.addView(holder.checkBox);
			holder.checkBoxArea.setOnClickListener(new EmptyNodeClickListener(this) );

			convertView.setTag(holder);
		}
		
		TreeViewHolder holder = (TreeViewHolder) convertView.getTag();
		
		// For example, level 2 with a 20 px interval gives 40 px of left padding.
		holder.checkBoxArea.setPadding(indent * node.getLevel(), 0, 0, 0);

		if (node.getChildList() != null && !node.getChildList().isEmpty()) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// Clearing the listener before setChecked keeps a recycled row's old listener from
			// reacting to the new node's state.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(!node.isFold());
			holder.checkBox.setOnCheckedChangeListener(new NodeCheckListener(this, node) );
		} else {
			// INVISIBLE keeps the checkbox's space, so leaves line up with their siblings.
			holder.checkBox.setVisibility(View.INVISIBLE);
		}

		treeView.treeListener.bindItem(holder, node);

		return convertView;
	}
}
