/*
 * Department-only node whose children are further SubDeptOnly nodes. Its setters let code build a
 * node by hand: setId writes deptId and setText writes deptName, which getId and getText read
 * first.
 */
package com.tordalia.app.bean;

import java.util.List;

public class SubDeptOnly extends SubDept {
	public String corpId;
	public List<SubDeptOnly> subDepts;

	@Override
	public List<SubDeptOnly> getChildList() {
		return subDepts;
	}

	public void setSonNodes(List<SubDeptOnly> subDepts) {
		this.subDepts = subDepts;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public void setId(String id) {
		this.deptId = id;
	}

	public void setText(String text) {
		this.deptName = text;
	}

	public void setType(int type) {
		this.type = type;
	}
}
