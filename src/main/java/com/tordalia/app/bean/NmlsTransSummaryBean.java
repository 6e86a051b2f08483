/*
 * Response listing per-type summaries of a count and a time in minutes. NmlsTransSummary is
 * static, unlike Detail.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class NmlsTransSummaryBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public ArrayList<NmlsTransSummary> summaryList;
	}

	public static class NmlsTransSummary {
		public String nmlsTransTypeId;
		public String nmlsTransTypeName;
		public String nmlsTransCount;
		public String nmlsTransTime;// 分钟
	}
}
