/*
 * Response envelope filled loosely; result stays Integer.MIN_VALUE when the reply has no result
 * field.
 */
package com.tordalia.oxygen.net;

import org.json.JSONObject;

public class ResultJson {
	public int result = Integer.MIN_VALUE;
	public String resultNote = "";
	
	public int totalRecordNum;
	public int pageNo;
	public int pages;
	
	public JSONObject detail;
	
	public String jsonroot;
}
