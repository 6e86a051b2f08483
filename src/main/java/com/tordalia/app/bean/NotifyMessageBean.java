/*
 * Response listing notification settings. Each entry pairs a serviceId with an isRemind flag.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class NotifyMessageBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public ArrayList<NotifyMessage> cfgList;
	}

	public class NotifyMessage {
		public String serviceId;
		public int isRemind;// 1 提醒
	}
}
