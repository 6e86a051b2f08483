// Stand-in for the fleet-management server: answer envelope {result, resultNote, detail, pages, pageNo, totalRecordNum}.
package com.tordalia.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reply extends LinkedHashMap<String, Object> {

	/** Thrown by a command (or a helper it calls) to answer with an error result. */
	public static class Fail extends RuntimeException {
		public final int result;

		public Fail(int result, String resultNote) {
			super(resultNote);
			this.result = result;
		}
	}

	public static Reply ok(Object detail) {
		return new Reply().with("result", 0).with("resultNote", "成功").with("detail", detail);
	}

	public static Reply error(int result, String resultNote) {
		return new Reply().with("result", result).with("resultNote", resultNote);
	}

	/** One 0-based page of {@code all} as detail.{listKey}, with pages, pageNo and totalRecordNum set. */
	public static Reply page(List<?> all, int pageNo, int pageSize, String listKey) {
		int n = all.size(), size = pageSize > 0 ? pageSize : Math.max(n, 1);
		int from = Math.min(Math.max(pageNo, 0) * size, n);
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put(listKey, new ArrayList<Object>(all.subList(from, Math.min(from + size, n))));
		return ok(detail).with("pages", (n + size - 1) / size).with("pageNo", pageNo).with("totalRecordNum", n);
	}

	public Reply with(String key, Object value) {
		put(key, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> detail() {
		return (Map<String, Object>) get("detail");
	}
}
