package com.tordalia.oxygen.net;

import org.json.JSONObject;

public class ResultJsonHelp {
	public static ResultJson unpackResult(String result) {
		ResultJson rjosn = new ResultJson();
		try {
			JSONObject outjson = new JSONObject(result);
			rjosn.jsonroot = result;
			
			if (outjson.has("result")) {
				rjosn.result = outjson.getInt("result");
			}
			if (outjson.has("resultNote")) {
				rjosn.resultNote = outjson.getString("resultNote");
			}
			if(outjson.has("totalRecordNum")){
				rjosn.totalRecordNum = Integer.parseInt(outjson.getString("totalRecordNum"));
			}
			
			if(outjson.has("pageNo")){
				rjosn.pageNo = outjson.getInt("pageNo");
			}
			
			if(outjson.has("pages")){
				rjosn.pages = outjson.getInt("pages");
			}
			
			if (outjson.has("detail")) {
				JSONObject detail = outjson.getJSONObject("detail");
				rjosn.detail = detail;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rjosn;
	}
}
