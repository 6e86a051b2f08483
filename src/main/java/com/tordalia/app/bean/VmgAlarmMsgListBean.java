package com.tordalia.app.bean;

import java.util.List;

public class VmgAlarmMsgListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<DataList> dataList;
	}

}
