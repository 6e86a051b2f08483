// Stand-in for the fleet-management server: a driver's vehicle binding (get on / get off and the vehicles offered),
// the driver's trips, and the vehicle-team notices.
package com.tordalia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BindCommands {
	/** Notice target tokens (roleList) and the role each one reaches. */
	static final List<String> TOKENS = Arrays.asList("Applicant", "DriverV3");
	static final List<String> TOKEN_ROLES = Arrays.asList("TransportUser", "EntDriverV3");

	public static void register(FleetServer s) {
		s.add("driverLatestVehList", BindCommands::driverLatestVehList);
		s.add("idleVehicleList", BindCommands::idleVehicleList);
		s.add("driverNearestVehList", BindCommands::driverNearestVehList);
		s.add("bindDriverVehicleV3", BindCommands::bindDriverVehicleV3);
		s.add("unbindDriverVehicleV3", BindCommands::unbindDriverVehicleV3);
		s.add("vehicleTeamNoticeList", BindCommands::vehicleTeamNoticeList);
		s.add("addVehicleTeamNotice", BindCommands::addVehicleTeamNotice);
	}

	/** The vehicles the driver had bound (seed/log "bindLog"), latest unbinding first, except those bound now. */
	static Object driverLatestVehList(Request r) {
		List<Object> rows = new ArrayList<Object>();
		List<String> seen = new ArrayList<String>();
		List<Map<String, Object>> log = new ArrayList<Map<String, Object>>(r.store.list("bindLog"));
		log.sort((a, b) -> Store.str(b, "unbindTime").compareTo(Store.str(a, "unbindTime")));
		for (Map<String, Object> b : log) {
			Map<String, Object> v = r.store.find("vehicles", "objId", b.get("objId"));
			if (!r.str("driverId").equals(Store.str(b, "driverId")) || seen.contains(Store.str(b, "objId")) || !offered(r, v)) continue;
			seen.add(Store.str(b, "objId"));
			rows.add(row(r.store, v, Store.str(b, "unbindTime"), ""));
		}
		return Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 10), "vehicleList");
	}

	/** Unbound vehicles of the department (and its sub-departments). */
	static Object idleVehicleList(Request r) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> v : r.store.list("vehicles")) {
			if (r.store.within(Store.str(v, "deptId"), r.dept()) && offered(r, v) && Store.str(v, "idName").contains(r.str("idName")))
				rows.add(row(r.store, v, "", ""));
		}
		return Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 10), "vehicleList");
	}

	/** Unbound vehicles of the company, nearest to (latitude, longitude) first, with the distance in metres. */
	static Object driverNearestVehList(Request r) {
		if (r.str("latitude").isEmpty() || r.str("longitude").isEmpty()) throw new Reply.Fail(1, "未知当前位置");
		double[] self = { Double.parseDouble(r.str("latitude")), Double.parseDouble(r.str("longitude")) };
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		List<Long> metres = new ArrayList<Long>();
		for (Map<String, Object> v : r.store.list("vehicles")) {
			Map<String, Object> dept = r.store.find("depts", "deptId", v.get("deptId"));
			if (!r.str("corpId").equals(Store.str(dept, "corpId")) || !offered(r, v)) continue;
			Tracks.Point at = Tracks.position(r.store, v, System.currentTimeMillis());
			long m = Math.round(Tracks.km(self, new double[] { at.lat, at.lng }) * 1000);
			int k = 0;
			while (k < metres.size() && metres.get(k) <= m) k++;
			metres.add(k, m);
			found.add(k, v);
		}
		List<Object> rows = new ArrayList<Object>();
		for (int k = 0; k < found.size(); k++) rows.add(row(r.store, found.get(k), "", String.valueOf(metres.get(k))));
		return Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 10), "vehicleList");
	}

	/** Binds the vehicle to the driver (user record bindObjId/bindTime); one vehicle per driver, one driver per vehicle. */
	static Object bindDriverVehicleV3(Request r) {
		Map<String, Object> driver = driver(r);
		Map<String, Object> v = TrackCommands.vehicle(r, r.str("objId"));
		Map<String, Object> holder = r.store.find("users", "bindObjId", v.get("objId"));
		if (holder != null) throw new Reply.Fail(1, "车辆 " + Store.str(v, "lpno") + " 已被 " + Store.str(holder, "realName") + " 绑定");
		if (!Store.str(driver, "bindObjId").isEmpty()) throw new Reply.Fail(1, "您已绑定其他车辆，请先下车");
		driver.put("bindObjId", Store.str(v, "objId"));
		driver.put("bindTime", r.str("bindTime").isEmpty() ? Tracks.format(System.currentTimeMillis()) : r.str("bindTime"));
		return new LinkedHashMap<String, Object>();
	}

	/** Ends the driver's binding of the vehicle; the log keeps it with its unbindTime. */
	static Object unbindDriverVehicleV3(Request r) {
		Map<String, Object> driver = driver(r);
		Map<String, Object> v = TrackCommands.vehicle(r, r.str("objId"));
		if (!Store.str(v, "objId").equals(Store.str(driver, "bindObjId"))) throw new Reply.Fail(1, "您未绑定车辆 " + Store.str(v, "lpno"));
		Map<String, Object> b = new LinkedHashMap<String, Object>();
		b.put("driverId", Store.str(driver, "userId"));
		b.put("objId", Store.str(v, "objId"));
		b.put("bindTime", driver.remove("bindTime"));
		b.put("unbindTime", r.str("unbindTime").isEmpty() ? Tracks.format(System.currentTimeMillis()) : r.str("unbindTime"));
		b.put("note", r.str("note"));
		r.store.list("bindLog").add(b);
		driver.remove("bindObjId");
		return new LinkedHashMap<String, Object>();
	}

	/**
	 * The company's notices for the caller, newest first: a manager sees those of his department, its sub-departments
	 * and its parents; a driver or applicant those of his department and its parents that name his role.
	 */
	static Object vehicleTeamNoticeList(Request r) {
		String dept = r.dept(), role = r.str("role");
		boolean manager = !TOKEN_ROLES.contains(role);
		List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>(r.store.list("notices"));
		notices.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> n : notices) {
			String to = Store.str(n, "deptId");
			List<String> tokens = Arrays.asList(Store.str(n, "roleIdList").split(","));
			if (!r.str("corpId").equals(Store.str(n, "corpId")) || !r.store.within(dept, to) && !(manager && r.store.within(to, dept))
					|| !manager && !tokens.contains(TOKENS.get(TOKEN_ROLES.indexOf(role)))) continue;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("createUsername", Store.str(r.store.find("users", "userId", n.get("createUserId")), "realName"));
			m.put("createTime", Store.str(n, "createTime"));
			m.put("deptName", Store.str(r.store.find("depts", "deptId", to), "deptName"));
			m.put("noticeContent", Store.str(n, "noticeContent"));
			rows.add(m);
		}
		return Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 20), "dataList");
	}

	/** A manager's notice to the roles of a department ("" = the whole company); its members (sub-departments too) get a type-28 message. */
	static Object addVehicleTeamNotice(Request r) {
		Map<String, Object> oper = r.store.find("users", "userId", r.str("operUserId"));
		if (oper == null) throw new Reply.Fail(2, "用户不存在");
		if (TOKEN_ROLES.contains(Store.str(oper, "roleId"))) throw new Reply.Fail(1, "只有管理员可以发布公告");
		String to = r.dept();
		Map<String, Object> dept = r.store.find("depts", "deptId", to);
		if (dept == null || !r.str("corpId").equals(Store.str(dept, "corpId"))) throw new Reply.Fail(1, "部门不存在");
		String content = r.str("noticeContent").trim();
		if (content.isEmpty()) throw new Reply.Fail(1, "公告内容不能为空");
		List<String> tokens = Arrays.asList(r.str("roleList").split(","));
		if (!TOKENS.containsAll(tokens)) throw new Reply.Fail(1, "公告对象有误：" + r.str("roleList"));
		Map<String, Object> n = new LinkedHashMap<String, Object>();
		n.put("noticeId", String.valueOf(60001 + r.store.list("notices").size()));
		n.put("corpId", r.str("corpId"));
		n.put("deptId", to);
		n.put("noticeContent", content);
		n.put("roleIdList", r.str("roleList"));
		n.put("createUserId", r.str("operUserId"));
		n.put("createTime", Tracks.format(System.currentTimeMillis()));
		r.store.list("notices").add(n);
		for (Map<String, Object> u : r.store.list("users")) {
			int k = TOKEN_ROLES.indexOf(Store.str(u, "roleId"));
			if (k >= 0 && tokens.contains(TOKENS.get(k)) && r.store.within(Store.deptOf(u), to))
				r.store.queueMessage(Store.str(u, "userId"), 28, content, null);
		}
		return new LinkedHashMap<String, Object>();
	}

	/** A vehicle that may be offered for binding: not bound by anyone, its plate or name containing the keyword. */
	private static boolean offered(Request r, Map<String, Object> v) {
		String key = r.str("lpno").trim();
		return v != null && r.store.find("users", "bindObjId", v.get("objId")) == null
				&& (Store.str(v, "lpno").contains(key) || Store.str(v, "idName").contains(key));
	}

	private static Map<String, Object> row(Store st, Map<String, Object> v, String unbindTime, String distance) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("objId", Store.str(v, "objId"));
		m.put("lpno", Store.str(v, "lpno"));
		m.put("idName", Store.str(v, "idName"));
		m.put("logoPath", Store.str(v, "picture"));
		int seed = (int) Double.parseDouble(Store.str(v, "onlineStatus").isEmpty() ? "1" : Store.str(v, "onlineStatus"));
		m.put("onlineStatus", seed <= 0 ? seed : Tracks.position(st, v, System.currentTimeMillis()).speed > 0 ? 2 : 1);
		m.put("unbindTime", unbindTime);
		m.put("distance", distance);
		return m;
	}

	private static Map<String, Object> driver(Request r) {
		Map<String, Object> u = r.store.find("users", "userId", r.str("driverId"));
		if (u == null || !"EntDriverV3".equals(Store.str(u, "roleId"))) throw new Reply.Fail(2, "司机不存在");
		return u;
	}
}
