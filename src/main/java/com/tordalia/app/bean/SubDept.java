/*
 * Abstract tree node shared by department and vehicle entries. The id falls back from deptId to
 * objId, the shown text falls back from deptName to lpno, and the parent id is read from the
 * attached parent node.
 */
package com.tordalia.app.bean;

import android.text.TextUtils;

import com.tordalia.app.view.TreeNode;

import java.util.List;

/**
 * 部门/车辆树节点: deptName 为空时是车辆节点(lpno, objId)
 */
public abstract class SubDept extends TreeNode {
	public String deptId;
	public String deptName;
	public String lpno;
	public String objId;
	public int type;// 3 车辆

	@Override
	public String getId() {
		return TextUtils.isEmpty(deptId) ? objId : deptId;
	}

	@Override
	public String getPid() {
		// A root node has no parent and returns null.
		return getParent() == null ? null : getParent().getId();
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public abstract List<? extends SubDept> getChildList();

	public String getText() {
		return TextUtils.isEmpty(deptName) ? lpno : deptName;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
