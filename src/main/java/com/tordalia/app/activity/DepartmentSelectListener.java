/*
 * Returns a tapped department tree node to the screen that opened the selection screen, then
 * closes the selection screen.
 */
package com.tordalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tordalia.app.bean.SubDeptOnly;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.view.TreeNode;
import com.tordalia.app.view.TreeNodeActionListener;

class DepartmentSelectListener implements TreeNodeActionListener {
	final SelectDepartmentActivity activity;

	DepartmentSelectListener(SelectDepartmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onNodeAction(TreeNode node, int action, View sender) {
		Intent data = new Intent();
		// The node must be a SubDeptOnly, or this cast throws.
		SubDeptOnly subDeptOnly = (SubDeptOnly) node;
		// Action 0 from an enterprise admin sends an empty id with the node's name. Any other
		// action or user sends the node's own id.
		if (0 == action && AppStateUtils.isEntAdmin()) {
			data.putExtra("deptId", "");
		} else {
			data.putExtra("deptId", subDeptOnly.deptId);
		}
		data.putExtra("deptName", subDeptOnly.deptName);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
