/*
 * Applies a node picked from the statistics popup tree. It closes the popup and sets the shown
 * name. It writes the department and object ids to both the activity and the MyApplication
 * globals. When the name has changed, it refreshes the pager's pages.
 */
package com.tordalia.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.SubDept;
import com.tordalia.app.view.TreeNode;
import com.tordalia.app.view.TreeNodeActionListener;

class StatisticsDepartmentSelectListener implements TreeNodeActionListener {

	final StatisticsAnalysisTabActivity activity;

	StatisticsDepartmentSelectListener(StatisticsAnalysisTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNodeAction(TreeNode node, int action, View sender) {
		activity.popupWindow.dismiss();
		 // The node must be a SubDept, or this cast throws.
		 SubDept dept = (SubDept) node;
		String deptName="" ;
		 // Nodes without a department name fall back to their lpno for display.
		 if (TextUtils.isEmpty(dept.deptName)) {
			 deptName=dept.lpno;
		 }else {
			 deptName=dept.deptName;
		}
		 activity.setDeptName(deptName);
		MyApplication.selectedDeptName = deptName;
		// When the user has no department of their own, the picked node decides. Picking the node
		// whose id equals the user's corpId is stored as an empty department id.
		if (TextUtils.isEmpty(MyApplication.getUserPrefs().deptId)) {
			if (!TextUtils.isEmpty(dept.deptId) && dept.deptId.equals(MyApplication.getUserPrefs().corpId)) {
				MyApplication.selectedDeptId = "";
				activity.deptId = "";
			} else {
				MyApplication.selectedDeptId = dept.deptId;
				activity.deptId = dept.deptId;
			}
			MyApplication.selectedVehicleId = dept.objId;
			activity.objId = dept.objId;
		} else {
			MyApplication.selectedDeptId = MyApplication.getUserPrefs().deptId;
			MyApplication.selectedVehicleId = dept.objId;
			activity.deptId = MyApplication.getUserPrefs().deptId;
			activity.objId = dept.objId;
		}
		
		// Only the name is compared, so picking another node with the same name does not refresh
		// the pages.
		if (!(deptName.equals(activity.lastDeptName))) {
			activity.lastDeptName = deptName;
			activity.viewPager.getAdapter().notifyDataSetChanged();
		}

	}
}
