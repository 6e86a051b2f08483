package com.tordalia.oxygen.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {
	public static <T> T fromJson2(String json, Class<T> classOfT){
		T fromJson = null;
		try {
			fromJson = new Gson().fromJson(json, classOfT);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return fromJson;
	}
}
