/*
 * Holds a list of alarm messages, each with an int type plus text and identifiers.
 */
package com.tordalia.app.bean;

import java.util.List;

public class VmgAlarmMsgListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<DataList> dataList;
	}

	public class DataList {
		public int type;// 消息类型
		public String msg;
		public String objId;
		public String name;
		public String lpno;
		public String orderId;
	}

}
