/*
 * Response listing electronic fences. Detail and EfenceBean are static nested classes, and
 * EfenceBean is Serializable, so a whole fence can be put into an Intent or Bundle.
 */
package com.tordalia.app.bean;

import java.io.Serializable;
import java.util.List;

public class EFenceListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public List<EfenceBean> efenceList;
	}

	public static class EfenceBean implements Serializable {
		private static final long serialVersionUID = 2190451630912807733L;
		public String efenceId;
		public String efenceName;
		public int efenceStatus;// 1 开启
		public String timeStart;
		public String timeEnd;
		public int triggerMode;
		public List<String> vehicleIds;
	}
}
