/*
 * Holds a fee expense summary: Detail lists per-object totals as strings, while the overall total
 * in Detail is a float.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class FeeExpendSticBean extends OFBaseBean{
	
	public Detail detail;
	
	public static class Detail{
		public ArrayList<FeeExpendStic> expendList;
		public float totalFee;
	}
	public static class FeeExpendStic{
		public String objId;
		public String objName;
		public String totalFee;
	}
}
