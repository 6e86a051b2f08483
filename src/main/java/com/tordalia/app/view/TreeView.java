/*
 * ListView that shows a tree of TreeNode objects as a flat list of the nodes currently visible,
 * with a TreeViewAdapter created at construction as its adapter. setData takes the roots, sets
 * each node's level and parent recursively, and shows only the roots. setExpanded then either
 * splices a node's children in after it or removes all of its descendants. Row taps go to the
 * TreeNodeActionListener along with the node at that row, and every change ends with
 * notifyDataSetChanged so the list redraws.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class TreeView extends ListView implements AdapterView.OnItemClickListener {
	private TreeViewAdapter adapter;
	TreeViewHolderFactory treeListener;
	private TreeNodeActionListener itemClickListener;
	private List<TreeNode> data;
	/**
	 * Nodes in display order; list row N is visibleNodes.get(N).
	 */
	List<TreeNode> visibleNodes = new ArrayList<>();
	int indent;

	public TreeView(Context context) {
		this(context, null);
	}

	public TreeView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new TreeViewAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	public TreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		adapter = new TreeViewAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	/**
	 * Depth-first: roots get level 0, their children level 1, and so on, and every child is linked
	 * to its parent.
	 */
	private void assignLevel(TreeNode node, final int level) {
		node.setLevel(level);
		if (node.getChildList() != null) {
			for (TreeNode childNode : node.getChildList()) {
				childNode.setParent(node);
				assignLevel(childNode, level + 1);
			}
		}
	}

	/**
	 * Gathers every descendant, deeper ones first, so collapsing also removes grandchildren that
	 * were expanded.
	 */
	private void collectChildren(TreeNode node, List<TreeNode> container) {
		if (node.getChildList() != null) {
			for (TreeNode childNode : node.getChildList()) {
				collectChildren(childNode, container);
			}
			container.addAll(node.getChildList());
		}
	}

	/**
	 * Marks every node in the list as folded and returns the same list, so the nodes shown by an
	 * expand start collapsed.
	 */
	private List<? extends TreeNode> foldAll(List<? extends TreeNode> list) {
		for (TreeNode node : list) {
			node.setFold(true);
		}
		return list;
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	public void setExpanded(TreeNode node, boolean isExpand) {
		// Precondition: node must be in visibleNodes; otherwise indexOf gives -1 and an expand
		// inserts the children at position 0.
		int indexOf = visibleNodes.indexOf(node);
		if (isExpand) {
			// Only direct children are inserted. For example, expanding the node at row 2 with
			// three children puts them at rows 3 to 5 and moves the later rows down by three.
			visibleNodes.addAll(indexOf + 1, foldAll(node.getChildList()));
		} else {
			List<TreeNode> childNodes = new ArrayList<>();
			collectChildren(node, childNodes);
			// Descendants are folded too, so expanding again later shows only one level.
			visibleNodes.removeAll(foldAll(childNodes));
		}
		node.setFold(!isExpand);

		adapter.notifyDataSetChanged();
	}

	public void setItemClickListener(TreeNodeActionListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setTreeListener(TreeViewHolderFactory treeListener) {
		this.treeListener = treeListener;
	}

	@SuppressWarnings("unchecked")
	public void setData(@SuppressWarnings("rawtypes") List data) {
		// The list is stored as given; any element that is not a TreeNode throws
		// ClassCastException in the loop below.
		this.data = data;
		// Clearing first means a new data set replaces any expanded state instead of adding to it.
		visibleNodes.clear();
		for (TreeNode treeNode : (List<TreeNode>) data) {
			assignLevel(treeNode, 0);
			visibleNodes.add(treeNode);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		TreeNode treeNode = visibleNodes.get(position);
		if (itemClickListener != null) {
			itemClickListener.onNodeAction(treeNode, position, view);
		}
	}
}
