/*
 * Callback that reports an action code and the view involved for a tree node.
 */
package com.tordalia.app.view;

import android.view.View;

public interface TreeNodeActionListener {
	public void onNodeAction(TreeNode node, int action, View view);
	
}
