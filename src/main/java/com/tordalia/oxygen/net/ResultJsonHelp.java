/*
 * Parses a response body into ResultJson and copies each known field only if it is present. Any
 * parse error is swallowed, so fields read before it are kept and the rest keep their defaults;
 * for input that is not JSON, jsonroot stays null.
 */
package com.tordalia.oxygen.net;

import org.json.JSONObject;

public class ResultJsonHelp {
	public static ResultJson unpackResult(String result) {
		ResultJson resultJson = new ResultJson();
		try {
			JSONObject outjson = new JSONObject(result);
			resultJson.jsonroot = result;
			
			if (outjson.has("result")) {
				resultJson.result = outjson.getInt("result");
			}
			if (outjson.has("resultNote")) {
				resultJson.resultNote = outjson.getString("resultNote");
			}
			if(outjson.has("totalRecordNum")){
				// Read as a string and then parsed, so both 12 and "12" give 12.
				resultJson.totalRecordNum = Integer.parseInt(outjson.getString("totalRecordNum"));
			}
			
			if(outjson.has("pageNo")){
				resultJson.pageNo = outjson.getInt("pageNo");
			}
			
			if(outjson.has("pages")){
				resultJson.pages = outjson.getInt("pages");
			}
			
			if (outjson.has("detail")) {
				JSONObject detail = outjson.getJSONObject("detail");
				resultJson.detail = detail;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultJson;
	}
}
