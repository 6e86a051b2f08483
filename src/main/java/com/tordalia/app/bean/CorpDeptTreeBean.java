/*
 * Response for the company/department tree. showIn turns it into one root node and loads that node
 * into a TreeView.
 */
package com.tordalia.app.bean;

import com.tordalia.app.util.CommonUtils;
import com.tordalia.app.view.TreeView;

import java.util.ArrayList;
import java.util.List;

public class CorpDeptTreeBean extends OFBaseBean {
	public Detail detail;

	/** 在树中显示：根为企业节点（无企业时为部门节点），下挂子部门，根展开 */
	public void showIn(TreeView treeView) {
		SubDeptOnly root = new SubDeptOnly();
		// detail must be non-null. A corpId that is empty or a dash makes the root a department
		// node keyed by deptId, with corpId left unset.
		if (!CommonUtils.isEmptyOrDash(detail.corpId)) {
			root.setCorpId(detail.corpId);
			root.setId(detail.corpId);
		} else {
			root.setId(detail.deptId);
		}
		root.setText(CommonUtils.isEmptyOrDash(detail.corpName) ? detail.deptName : detail.corpName);
		root.setType(2);
		// A null list becomes an empty one, so the root's getChildList never returns null.
		root.setSonNodes(detail.subDepts == null ? new ArrayList<SubDeptOnly>() : detail.subDepts);
		List<SubDeptOnly> tree = new ArrayList<SubDeptOnly>();
		tree.add(root);
		treeView.setData(tree);
		treeView.setExpanded(root, true);
	}

	public class Detail {
		public String corpId;
		public String corpName;
		public String deptId;
		public String deptName;
		public List<SubDeptOnly> subDepts;
	}
}
