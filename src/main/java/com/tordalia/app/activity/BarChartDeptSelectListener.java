/*
 * Handles a department picked in the bar chart's sliding tree menu. It closes the menu, sets the
 * title, and writes the department and vehicle ids both to static fields on MyApplication and to
 * the activity. It reloads and posts a ChangeDataAEvent on the default EventBus only when the
 * shown name changes.
 */
package com.tordalia.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.ChangeDataAEvent;
import com.tordalia.app.bean.SubDept;
import com.tordalia.app.view.TreeNode;
import com.tordalia.app.view.TreeNodeActionListener;

import de.greenrobot.event.EventBus;

class BarChartDeptSelectListener implements TreeNodeActionListener {
    final BarChartActivity activity;

    BarChartDeptSelectListener(BarChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeAction(TreeNode node, int resId, View v) {
        activity.slidingMenu.showContent();
        // The cast assumes every node in this tree is a SubDept; any other TreeNode type throws
        // ClassCastException.
        SubDept dept = (SubDept) node;
        // An empty deptName falls back to lpno.
        String deptName = TextUtils.isEmpty(dept.deptName) ? dept.lpno : dept.deptName;
        activity.setDeptTitle(deptName);
        MyApplication.selectedDeptName = deptName;
        // A user with no deptId in prefs may pick any node. The node whose deptId equals corpId
        // clears the department filter to an empty string.
        if (TextUtils.isEmpty(MyApplication.getUserPrefs().deptId)) {
            if (!TextUtils.isEmpty(dept.deptId) && dept.deptId.equals(MyApplication.getUserPrefs().corpId)) {
                MyApplication.selectedDeptId = "";
                activity.deptId = "";
            } else {
                MyApplication.selectedDeptId = dept.deptId;
                activity.deptId = dept.deptId;
            }
            MyApplication.selectedVehicleId = dept.objId;
            activity.vehicleId = dept.objId;
        } else {
            // A user with a deptId stays pinned to it, and only the vehicle id follows the tapped
            // node.
            MyApplication.selectedDeptId = MyApplication.getUserPrefs().deptId;
            MyApplication.selectedVehicleId = dept.objId;
            activity.deptId = MyApplication.getUserPrefs().deptId;
            activity.vehicleId = dept.objId;
        }
        // A change is judged by name, so a different node with the same name triggers no reload.
        if (!deptName.equals(activity.currentDeptName)) {
            activity.currentDeptName = deptName;
            activity.loadSummary();
            EventBus.getDefault().post(new ChangeDataAEvent());
        }
    }
}
