/*
 * Base for nodes shown in the tree list: it holds a parent link, a depth level, a fold flag and a
 * status flag, while subclasses supply ids, a type and children.
 */
package com.tordalia.app.view;

import java.util.List;

public abstract class TreeNode {

	private TreeNode parent;

	/**
	 * Stays -1 until set; TreeViewAdapter multiplies it by the indent to pad the row.
	 */
	private int level = -1;

	private boolean fold = true;

	public boolean status;

	public TreeNode getParent() {
		return parent;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	public boolean isFold() {
		return fold;
	}

	public void setFold(boolean fold) {
		this.fold = fold;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public abstract String getId();

	public abstract String getPid();

	public abstract int getType();

	public abstract List<? extends TreeNode> getChildList();

}
