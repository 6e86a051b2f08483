// Stand-in for the fleet-management server: core commands (init, signin, syncPushId, password, mobile, feedback).
package com.tordalia.stub.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public final class CoreCommands {

	public static void register(FleetServer s) {
		s.add("init", CoreCommands::init);
		s.add("signin", CoreCommands::signin);
		s.add("syncPushId", CoreCommands::syncPushId);
		s.add("userPasswordReset", CoreCommands::userPasswordReset);
		s.add("changePassword", CoreCommands::changePassword);
		s.add("modUser", CoreCommands::modUser);
		s.add("addFeedback", CoreCommands::addFeedback);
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
		d.put("deptName", Store.str(st.find("depts", "deptId", Store.deptOf(u)), "deptName"));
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

	/** flag "1": by e-mail, "0": by phone; a new password goes to the user's address (kept in "passwordResets"). */
	static Object userPasswordReset(Request r) {
		Map<String, Object> u = named(r);
		boolean byMail = "1".equals(r.str("flag"));
		String to = byMail ? r.str("email") : r.str("mobile");
		if (!Store.str(u, byMail ? "email" : "mobile").equalsIgnoreCase(to)) {
			throw new Reply.Fail(3, byMail ? "邮箱与帐号不符" : "手机号与帐号不符");
		}
		String password = String.format("%06d", new Random().nextInt(1000000));
		u.put("password", password);
		Map<String, Object> sent = new LinkedHashMap<String, Object>();
		sent.put("userName", Store.str(u, "userName"));
		sent.put("sentTo", to);
		sent.put("password", password);
		sent.put("time", now());
		r.store.list("passwordResets").add(sent);
		return new LinkedHashMap<String, Object>();
	}

	static Object changePassword(Request r) {
		Map<String, Object> u = named(r);
		if (!Store.str(u, "password").equals(r.str("oldPassword"))) throw new Reply.Fail(3, "原密码错误");
		if (r.str("newPassword").isEmpty()) throw new Reply.Fail(3, "新密码不能为空");
		u.put("password", r.str("newPassword"));
		return new LinkedHashMap<String, Object>();
	}

	static Object modUser(Request r) {
		Map<String, Object> u = named(r);
		if (!r.str("mobile").matches("\\d{11}")) throw new Reply.Fail(3, "手机号格式错误");
		u.put("mobile", r.str("mobile"));
		return new LinkedHashMap<String, Object>();
	}

	/** Feedback of the calling user, kept in "feedbacks". */
	static Object addFeedback(Request r) {
		Map<String, Object> u = r.user();
		if (r.str("content").trim().isEmpty()) throw new Reply.Fail(3, "反馈内容不能为空");
		Map<String, Object> f = new LinkedHashMap<String, Object>();
		f.put("userName", Store.str(u, "userName"));
		f.put("clientType", r.str("clientType"));
		f.put("content", r.str("content"));
		f.put("time", now());
		r.store.list("feedbacks").add(f);
		return new LinkedHashMap<String, Object>();
	}

	/** The user named by params.userName. */
	private static Map<String, Object> named(Request r) {
		Map<String, Object> u = r.store.user(r.str("userName"));
		if (u == null) throw new Reply.Fail(2, "用户不存在");
		return u;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
