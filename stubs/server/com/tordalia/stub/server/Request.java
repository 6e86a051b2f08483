// Stand-in for the fleet-management server: one command call (cmd, params, auth) as the handlers see it.
package com.tordalia.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
	public final String cmd;
	/** Whole request object (a few commands put pageNo/onePageNum at the root). */
	public final Map<String, Object> body;
	public final Map<String, Object> params;
	public final Map<String, Object> auth;
	public final Store store;
	/** This server's address as the caller reached it, e.g. http://127.0.0.1:8080. */
	public final String base;

	@SuppressWarnings("unchecked")
	Request(Map<String, Object> body, Store store, String base) {
		this.body = body;
		this.cmd = Store.str(body, "cmd");
		this.params = body.get("params") instanceof Map ? (Map<String, Object>) body.get("params") : Collections.<String, Object>emptyMap();
		this.auth = body.get("auth") instanceof Map ? (Map<String, Object>) body.get("auth") : Collections.<String, Object>emptyMap();
		this.store = store;
		this.base = base;
	}

	/** Param as text, "" when absent. */
	public String str(String key) {
		return Store.str(params, key);
	}

	/** Param as int (number or numeric text), def when absent or not a number. */
	public int num(String key, int def) {
		try {
			return (int) Double.parseDouble(str(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The calling user, named by auth.userName. */
	public Map<String, Object> user() {
		Map<String, Object> u = store.user(Store.str(auth, "userName"));
		if (u == null) throw new Reply.Fail(2, "用户不存在或未登录");
		return u;
	}

	/** The department asked (params.deptId); "" asks for the caller's own (Store.deptOf: the whole company for a corp-wide user). */
	public String dept() {
		return str("deptId").isEmpty() ? Store.deptOf(user()) : str("deptId");
	}

	/** Deep copy of v with "{base}" in its texts replaced by this server's address. */
	public Object withBase(Object v) {
		if (v instanceof String) return ((String) v).replace("{base}", base);
		if (v instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), withBase(e.getValue()));
			return m;
		}
		if (v instanceof List) {
			List<Object> l = new ArrayList<Object>();
			for (Object o : (List<?>) v) l.add(withBase(o));
			return l;
		}
		return v;
	}
}
