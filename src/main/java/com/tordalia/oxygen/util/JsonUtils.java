/*
 * Parses JSON into the given class with Gson; malformed JSON has its stack trace printed and
 * yields null instead of an exception.
 */
package com.tordalia.oxygen.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {
	public static <T> T fromJson(String json, Class<T> classOfT){
		T bean = null;
		try {
			bean = new Gson().fromJson(json, classOfT);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
