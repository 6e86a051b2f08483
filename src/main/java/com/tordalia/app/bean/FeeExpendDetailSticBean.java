/*
 * Holds a fee expense detail response: its Detail gives a total, a fee type name and one fee row
 * per object, all as text.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class FeeExpendDetailSticBean extends OFBaseBean{

	public Detail detail;
	
	public static class Detail{
		public ArrayList<FeeExpendDetailStic> dataList;
		public String totalFee;
		public String feeTypeName;
	}
	public static class FeeExpendDetailStic{
		public String objId;// vehicleId
		public String objName;// lpno
		public String fee;
		public String feeTypeName;
		public String feeTypeId;
	}
}
