package com.tordalia.app.bean;

import com.tordalia.app.util.CommonUtils;

import java.util.List;

public class CorpDeptTreeBean extends OFBaseBean {
	public Detail detail;

	/** 树根：企业节点（无企业时为部门节点），下挂子部门 */
	public SubDeptOnly rootNode() {
		SubDeptOnly root = new SubDeptOnly();
		if (!CommonUtils.isEmptyOrDash(detail.corpId)) {
			root.setCorpId(detail.corpId);
			root.setId(detail.corpId);
		} else {
			root.setId(detail.deptId);
		}
		root.setText(CommonUtils.isEmptyOrDash(detail.corpName) ? detail.deptName : detail.corpName);
		root.setType(2);
		root.setSonNodes(detail.subDepts);
		return root;
	}

	public class Detail {
		public String corpId;
		public String corpName;
		public String deptId;
		public String deptName;
		public List<SubDeptOnly> subDepts;
	}
}
