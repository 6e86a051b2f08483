// Stand-in for the fleet-management server: core commands (init, signin, syncPushId).
package com.tordalia.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CoreCommands {

	public static void register(FleetServer s) {
		s.add("init", CoreCommands::init);
		s.add("signin", CoreCommands::signin);
		s.add("syncPushId", CoreCommands::syncPushId);
	}

	/** Settings of seed "init"; result 511 with detail.update when the app's version is older than init.appVersion. */
	@SuppressWarnings("unchecked")
	static Object init(Request r) {
		Map<String, Object> detail = (Map<String, Object>) r.withBase(r.store.map("init"));
		String current = Store.str(detail, "appVersion");
		detail.remove("appVersion");
		Object update = detail.remove("update");
		if (!older(r.str("appVersion"), current)) return detail;
		detail.put("update", update);
		return Reply.error(511, "发现新版本 " + current).with("detail", detail);
	}

	static Object signin(Request r) {
		Map<String, Object> u = r.store.user(r.str("userName"));
		if (u == null || !Store.str(u, "password").equals(r.str("password"))) return Reply.error(1, "用户名或密码错误");
		return loginDetail(r.store, u);
	}

	/** The user's record without the password, with names and the bound vehicle filled in from the store. */
	static Map<String, Object> loginDetail(Store st, Map<String, Object> u) {
		Map<String, Object> d = new LinkedHashMap<String, Object>(u);
		d.remove("password");
		d.put("corpName", Store.str(st.find("corps", "corpId", u.get("corpId")), "corpName"));
		d.put("deptName", Store.str(st.find("depts", "deptId", u.get("deptId")), "deptName"));
		Map<String, Object> v = st.find("vehicles", "objId", u.get("bindObjId"));
		d.put("bindObjId", Store.str(v, "objId"));
		d.put("bindLpno", Store.str(v, "lpno"));
		d.put("bindIdName", Store.str(v, "idName"));
		d.put("bindTime", v == null ? "" : Store.str(u, "bindTime"));
		return d;
	}

	static Object syncPushId(Request r) {
		r.store.pushIds.put(r.str("userId"), r.str("pushId"));
		return new LinkedHashMap<String, Object>();
	}

	/** Dotted version compare by number ("1.9" < "1.10"). */
	static boolean older(String have, String current) {
		String[] a = have.split("\\."), b = current.split("\\.");
		for (int k = 0; k < Math.max(a.length, b.length); k++) {
			int x = k < a.length ? number(a[k]) : 0, y = k < b.length ? number(b[k]) : 0;
			if (x != y) return x < y;
		}
		return false;
	}

	private static int number(String part) {
		String digits = part.replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
