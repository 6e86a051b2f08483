/*
 * Holds a page of notices. The page size and the role id and name lists each arrive as a single
 * string.
 */
package com.tordalia.app.bean;

import java.util.List;

public class VehicleTeamNoticeListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String onePageNum;
		public List<DataList> dataList;
	}

	public class DataList {
		public String deptName;
		public String createTime;
		public String roleNameList;
		public String createUsername;
		public String roleIdList;
		public String noticeContent;
	}
}
