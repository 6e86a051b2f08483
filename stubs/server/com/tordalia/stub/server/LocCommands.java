// Stand-in for the fleet-management server: location commands (POIs, vehicle positions by department, department
// and vehicle trees, vehicle search), computed from the store's depts, vehicles, users and pois and from Tracks.
package com.tordalia.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocCommands {

	public static void register(FleetServer s) {
		s.add("InterPOIList", LocCommands::poiList);
		s.add("corpDeptVehicleListV2", LocCommands::vehicleList);
		s.add("mobVecTree", LocCommands::mobVecTree);
		s.add("searchVehicle", LocCommands::searchVehicle);
		s.add("corpDeptVehTree", LocCommands::deptTree);
	}

	/** The corp's POIs. */
	static Object poiList(Request r) {
		List<Object> pois = new ArrayList<Object>();
		for (Map<String, Object> p : r.store.list("pois")) {
			if (Store.str(p, "corpId").equals(r.str("corpId"))) pois.add(p);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("poiList", pois);
		return detail;
	}

	/** Vehicles of the listed departments (with their sub-departments) and the listed vehicles; neither: those of the caller's department (Request.dept). */
	static Object vehicleList(Request r) {
		List<?> deptIds = r.params.get("deptIds") instanceof List ? (List<?>) r.params.get("deptIds") : new ArrayList<Object>();
		List<?> vehicleIds = r.params.get("vehicleIds") instanceof List ? (List<?>) r.params.get("vehicleIds") : new ArrayList<Object>();
		List<?> depts = deptIds.isEmpty() && vehicleIds.isEmpty() ? Collections.singletonList(r.dept()) : deptIds;
		List<Object> out = new ArrayList<Object>();
		long now = System.currentTimeMillis();
		for (Map<String, Object> v : r.store.list("vehicles")) {
			boolean in = vehicleIds.contains(Store.str(v, "objId"));
			for (Object d : depts) in |= r.store.within(Store.str(v, "deptId"), String.valueOf(d));
			if (!in) continue;
			Tracks.Point at = Tracks.position(r.store, v, now);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("objId", v.get("objId"));
			m.put("lpno", v.get("lpno"));
			m.put("driverName", Store.str(r.store.find("users", "userId", Store.str(v, "driverId")), "realName"));
			m.put("onlineStatus", status(v, at));
			m.put("isOBD", Store.str(v, "isOBD").isEmpty() ? "0" : Store.str(v, "isOBD"));
			m.put("bindDevice", v.get("bindDevice"));
			m.put("picture", Store.str(v, "picture"));
			m.put("latitude", at.lat);
			m.put("longitude", at.lng);
			m.put("direction", at.direction);
			out.add(m);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("vehicleList", out);
		return detail;
	}

	/** Direct sub-departments and vehicles of the department asked (Request.dept). */
	static Object mobVecTree(Request r) {
		String deptId = r.dept();
		Map<String, Object> dept = r.store.find("depts", "deptId", deptId);
		if (dept == null || !Store.str(dept, "corpId").equals(r.str("corpId"))) throw new Reply.Fail(1, "部门不存在");
		List<Object> orgs = new ArrayList<Object>();
		for (Map<String, Object> d : r.store.list("depts")) {
			if (!Store.str(d, "parentId").equals(deptId)) continue;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("deptId", d.get("deptId"));
			m.put("deptName", d.get("deptName"));
			orgs.add(m);
		}
		String corpName = Store.str(r.store.find("corps", "corpId", r.str("corpId")), "corpName");
		long now = System.currentTimeMillis();
		List<Object> vehicles = new ArrayList<Object>();
		for (Map<String, Object> v : r.store.list("vehicles")) {
			if (!Store.str(v, "deptId").equals(deptId)) continue;
			Tracks.Point at = Tracks.position(r.store, v, now);
			Map<String, Object> driver = r.store.find("users", "userId", Store.str(v, "driverId"));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("objId", v.get("objId"));
			m.put("objType", 1);
			m.put("lpno", v.get("lpno"));
			m.put("idName", Store.str(v, "idName"));
			m.put("onlineStatus", status(v, at));
			m.put("curUser", Store.str(driver, "realName"));
			m.put("driverName", Store.str(driver, "realName"));
			m.put("driverTelephone", Store.str(driver, "mobile"));
			m.put("picture", Store.str(v, "picture"));
			m.put("corpName", corpName);
			m.put("speed", String.valueOf(Math.round(at.speed)));
			m.put("direction", at.direction);
			m.put("latitude", at.lat);
			m.put("longitude", at.lng);
			m.put("hasAlarmMsg", 0);
			vehicles.add(m);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("orgList", orgs);
		detail.put("vehicleList", vehicles);
		return detail;
	}

	/** Vehicles of the caller's department tree whose plate or alias holds the text, one page at a time. */
	static Object searchVehicle(Request r) {
		String text = r.str("idNameOrLpno").trim().toUpperCase();
		long now = System.currentTimeMillis();
		List<Object> found = new ArrayList<Object>();
		for (Map<String, Object> v : r.store.list("vehicles")) {
			if (!r.store.within(Store.str(v, "deptId"), r.dept())) continue;
			if (!Store.str(v, "lpno").toUpperCase().contains(text) && !Store.str(v, "idName").toUpperCase().contains(text)) continue;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("objId", v.get("objId"));
			m.put("lpno", v.get("lpno"));
			m.put("idName", Store.str(v, "idName"));
			m.put("onlineStatus", status(v, Tracks.position(r.store, v, now)));
			m.put("picture", Store.str(v, "picture"));
			found.add(m);
		}
		return Reply.page(found, r.num("pageNo", 0), r.num("onePageNum", 10), "objList");
	}

	/** The corp (or, for a department's user, the department) with its sub-departments and vehicles, nested. */
	static Object deptTree(Request r) {
		Map<String, Object> corp = r.store.find("corps", "corpId", r.str("corpId"));
		Map<String, Object> dept = r.store.find("depts", "deptId", r.str("deptId"));
		if (corp == null) throw new Reply.Fail(1, "企业不存在");
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		String root = Store.str(corp, "corpId");
		if (dept == null || Store.str(dept, "deptId").equals(root) || !Store.str(dept, "corpId").equals(root)) {
			detail.put("corpId", root);
			detail.put("corpName", corp.get("corpName"));
		} else {
			root = Store.str(dept, "deptId");
			detail.put("deptId", root);
			detail.put("deptName", dept.get("deptName"));
		}
		detail.put("subDepts", nodes(r.store, root));
		return detail;
	}

	private static List<Object> nodes(Store st, String deptId) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> d : st.list("depts")) {
			if (!Store.str(d, "parentId").equals(deptId)) continue;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("deptId", d.get("deptId"));
			m.put("deptName", d.get("deptName"));
			m.put("type", 1);
			m.put("subDepts", nodes(st, Store.str(d, "deptId")));
			out.add(m);
		}
		for (Map<String, Object> v : st.list("vehicles")) {
			if (!Store.str(v, "deptId").equals(deptId)) continue;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("objId", v.get("objId"));
			m.put("lpno", v.get("lpno"));
			m.put("type", 3);
			m.put("subDepts", new ArrayList<Object>());
			out.add(m);
		}
		return out;
	}

	/** The seed's -1 (unbound) or 0 (offline), else 2 while the simulated vehicle moves and 1 while it stands. */
	static int status(Map<String, Object> vehicle, Tracks.Point at) {
		int seed = (int) Double.parseDouble(Store.str(vehicle, "onlineStatus").isEmpty() ? "1" : Store.str(vehicle, "onlineStatus"));
		return seed <= 0 ? seed : at.speed > 0 ? 2 : 1;
	}
}
