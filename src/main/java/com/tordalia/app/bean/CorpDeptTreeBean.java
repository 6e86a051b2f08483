package com.tordalia.app.bean;

import java.util.List;

public class CorpDeptTreeBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String corpId;
		public String corpName;
		public String deptId;
		public String deptName;
		public List<SubDeptOnly> subDepts;
	}
}
