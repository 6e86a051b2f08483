// Stand-in for the fleet-management server: statistics commands (fleet costs, daily mileage/fuel, comprehensive
// statistics, abnormal-transport ranking, driver list, driver statistics and trips), computed from Tracks and the
// store's "alarmCosts" and "nmlsTrans" for the scope asked (a department's subtree, or one vehicle).
package com.tordalia.stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

public final class StatCommands {

	public static void register(FleetServer s) {
		s.add("feeExpendStic", StatCommands::feeExpendStic);
		s.add("distanceOilStic", StatCommands::distanceOilStic);
		s.add("comprehensiveStic", StatCommands::comprehensiveStic);
		s.add("nmlsTransSummaryDetail", StatCommands::nmlsTransSummaryDetail);
		s.add("driverListV3", StatCommands::driverListV3);
		s.add("driverStatistics", StatCommands::driverStatistics);
		s.add("driverTrackList", StatCommands::driverTrackList);
	}

	/** Costs by fee type for the months startDate..endDate: a cost counts in the month of its processTime, else alarmTime. */
	static Object feeExpendStic(Request r) {
		Set<String> ids = ids(scope(r));
		String from = r.str("startDate"), to = r.str("endDate");
		Map<Integer, Map<String, Object>> types = new TreeMap<Integer, Map<String, Object>>();
		double total = 0;
		for (Map<String, Object> c : r.store.list("alarmCosts")) {
			String t = Store.str(c, "processTime").isEmpty() ? Store.str(c, "alarmTime") : Store.str(c, "processTime");
			String month = t.length() < 7 ? "" : t.substring(0, 7);
			if (!ids.contains(Store.str(c, "vehicleId")) || month.compareTo(from) < 0 || month.compareTo(to) > 0) continue;
			double cost = CarCommands.number(Store.str(c, "cost"));
			int feeType = (int) CarCommands.number(Store.str(c, "feeType"));
			Map<String, Object> type = types.get(feeType);
			if (type == null) {
				type = new LinkedHashMap<String, Object>();
				type.put("objId", Store.str(c, "feeType"));
				type.put("objName", Store.str(c, "feeTypeName"));
				type.put("totalFee", 0.0);
				types.put(feeType, type);
			}
			type.put("totalFee", (Double) type.get("totalFee") + cost);
			total += cost;
		}
		for (Map<String, Object> type : types.values()) type.put("totalFee", dec((Double) type.get("totalFee")));
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("expendList", new ArrayList<Object>(types.values()));
		d.put("totalFee", Math.round(total * 100) / 100.0);
		return d;
	}

	/** One entry per day of the months startDate..endDate: km, litres and hours driven that day. */
	static Object distanceOilStic(Request r) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(start(r.str("startDate")));
		long end = end(r.str("endDate"));
		List<Tracks.Trip> trips = trips(r.store, scope(r), day.getTimeInMillis(), end);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		List<Object> days = new ArrayList<Object>();
		for (; day.getTimeInMillis() < end; day.add(Calendar.DAY_OF_MONTH, 1)) {
			String name = f.format(day.getTime());
			double km = 0, fuel = 0, hours = 0;
			for (Tracks.Trip t : trips) {
				if (!f.format(t.start).equals(name)) continue;
				km += t.km;
				fuel += t.fuel;
				hours += t.hours();
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("objValue", name);
			m.put("dayDistance", dec(km));
			m.put("dayFuel", dec(fuel));
			m.put("transTime", dec(hours));
			days.add(m);
		}
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("dataList", days);
		return d;
	}

	/** Totals of the department (or vehicle) for the month, a row per direct sub-department (its subtree) and per vehicle in it. */
	static Object comprehensiveStic(Request r) {
		String month = r.str("month");
		long from = start(month), to = end(month);
		List<Map<String, Object>> scope = scope(r);
		Map<String, Object> d = totals(r.store, scope, month, from, to);
		Map<String, Object> org = r.store.find("depts", "deptId", org(r));
		boolean corp = org(r).equals(corpId(r));
		d.put("corpName", Store.str(org, "deptName"));
		d.put("deptName", corp ? "" : Store.str(org, "deptName"));
		List<Map<String, Object>> depts = new ArrayList<Map<String, Object>>(), vehicles = new ArrayList<Map<String, Object>>();
		rows(r, depts, vehicles, "vehiclePlateNo", some -> totals(r.store, some, month, from, to));
		for (Map<String, Object> row : vehicles) {
			row.remove("onlinePercent");
			row.put("isOnline", CarCommands.number(Store.str(r.store.find("vehicles", "objId", row.get("vehicleId")), "onlineStatus")) > 0 ? "1" : "0");
		}
		d.put("deptDetail", depts);
		d.put("vehicleDetail", vehicles);
		return d;
	}

	/** Abnormal-transport events of one type in the months, per direct sub-department (its subtree) and per vehicle in the department. */
	static Object nmlsTransSummaryDetail(Request r) {
		List<Map<String, Object>> depts = new ArrayList<Map<String, Object>>(), vehicles = new ArrayList<Map<String, Object>>();
		rows(r, depts, vehicles, "vehicleName", some -> events(r, some, r.str("nmlsTransType")));
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("deptList", depts);
		d.put("vehicleList", vehicles);
		return d;
	}

	/** Drivers of the department's subtree, with the vehicle each drives. */
	static Object driverListV3(Request r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> u : drivers(r)) {
			Map<String, Object> v = r.store.find("vehicles", "driverId", u.get("userId"));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("driverId", Store.str(u, "userId"));
			m.put("driverRealname", Store.str(u, "realName"));
			m.put("driverMobile", Store.str(u, "mobile"));
			m.put("vehicleId", Store.str(v, "objId"));
			m.put("lpno", Store.str(v, "lpno"));
			list.add(m);
		}
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("driverList", list);
		return d;
	}

	/** One row per driver of the department's subtree: sums of the driver's trips in startDate..endDate (days), paged. */
	static Object driverStatistics(Request r) {
		long from = start(r.str("startDate")), to = end(r.str("endDate"));
		if (from >= to) throw new Reply.Fail(1, "开始日期不能晚于结束日期");
		double days = (to - from) / (24 * 60 * Tracks.MINUTE);
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> u : drivers(r)) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("deptName", Store.str(r.store.find("depts", "deptId", Store.deptOf(u)), "deptName"));
			m.put("driverName", Store.str(u, "realName"));
			List<Tracks.Trip> trips = driverTrips(r.store, Store.str(u, "userId"), from, to);
			m.putAll(tripSums(r.store, trips));
			double km = 0, fuel = 0;
			for (Tracks.Trip t : trips) {
				km += t.km;
				fuel += t.fuel;
			}
			m.put("avgMileage", dec(km / days));
			m.put("avgFuelConsumption", dec(fuel / days));
			rows.add(m);
		}
		return Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 10), "dataList");
	}

	/** The driver's trips in startDate..endDate (days), newest first, paged. */
	static Object driverTrackList(Request r) {
		long from = start(r.str("startDate")), to = end(r.str("endDate"));
		if (from >= to) throw new Reply.Fail(1, "开始日期不能晚于结束日期");
		List<Object> rows = new ArrayList<Object>();
		for (Tracks.Trip t : driverTrips(r.store, r.str("driverId"), from, to)) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("objId", t.vehicleId);
			m.put("lpno", Store.str(r.store.find("vehicles", "objId", t.vehicleId), "lpno"));
			m.putAll(tripSums(r.store, Collections.singletonList(t)));
			m.put("startLocation", t.startLocation);
			m.put("endLocation", t.endLocation);
			m.put("startTime", Tracks.format(t.start));
			m.put("endTime", Tracks.format(t.end));
			rows.add(0, m);
		}
		return Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 10), "dataList");
	}

	/** Figures per direct sub-department of the department asked (over its subtree) and per vehicle directly in it (or the one vehicle asked). */
	private static void rows(Request r, List<Map<String, Object>> depts, List<Map<String, Object>> vehicles, String plateKey,
			Function<List<Map<String, Object>>, Map<String, Object>> figures) {
		String org = org(r), vehicleId = r.str("vehicleId");
		for (Map<String, Object> sub : vehicleId.isEmpty() ? r.store.list("depts") : new ArrayList<Map<String, Object>>()) {
			if (!Store.str(sub, "parentId").equals(org)) continue;
			Map<String, Object> row = figures.apply(vehicles(r.store, Store.str(sub, "deptId")));
			row.put("deptId", Store.str(sub, "deptId"));
			row.put("deptName", Store.str(sub, "deptName"));
			depts.add(row);
		}
		for (Map<String, Object> v : scope(r)) {
			if (!vehicleId.isEmpty() || Store.str(v, "deptId").equals(org)) {
				Map<String, Object> row = figures.apply(Collections.singletonList(v));
				row.put("vehicleId", Store.str(v, "objId"));
				row.put(plateKey, Store.str(v, "lpno"));
				vehicles.add(row);
			}
		}
	}

	/** Sums of trips as the driver screens show them (minutes for times; poweroff/violation/fence events of the vehicle during a trip). */
	private static Map<String, Object> tripSums(Store st, List<Tracks.Trip> trips) {
		double km = 0, fuel = 0, minutes = 0;
		int idle = 0, acc = 0, dec = 0, brake = 0, speeding = 0, poweroff = 0, peccancy = 0, fence = 0;
		for (Tracks.Trip t : trips) {
			km += t.km;
			fuel += t.fuel;
			minutes += (t.end - t.start) / (double) Tracks.MINUTE;
			idle += t.idleMinutes;
			acc += t.rapidAcc;
			dec += t.rapidDec;
			brake += t.brake;
			speeding += t.speeding;
			for (Map<String, Object> e : st.list("nmlsTrans")) {
				long at = Tracks.time(Store.str(e, "time"));
				if (!t.vehicleId.equals(Store.str(e, "vehicleId")) || at < t.start || at > t.end) continue;
				String type = Store.str(e, "typeId");
				poweroff += "2".equals(type) ? 1 : 0;
				peccancy += "12".equals(type) ? 1 : 0;
				fence += "6".equals(type) ? 1 : 0;
			}
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("mileage", dec(km));
		m.put("fuelConsumption", dec(fuel));
		m.put("trackTime", String.valueOf(Math.round(minutes)));
		m.put("idlespeedTime", String.valueOf(idle));
		m.put("poweroffNum", String.valueOf(poweroff));
		m.put("rapidDecNum", String.valueOf(dec));
		m.put("rapidAccNum", String.valueOf(acc));
		m.put("brakeNum", String.valueOf(brake));
		m.put("speedingNum", String.valueOf(speeding));
		m.put("peccancyNum", String.valueOf(peccancy));
		m.put("efenceNum", String.valueOf(fence));
		return m;
	}

	/** Comprehensive figures of some vehicles for a month. */
	private static Map<String, Object> totals(Store st, List<Map<String, Object>> vehicles, String month, long from, long to) {
		double km = 0, fuel = 0, hours = 0;
		int idleCount = 0, idleMinutes = 0, speeding = 0, unbound = 0;
		Set<String> drivenDays = new HashSet<String>();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		for (Tracks.Trip t : trips(st, vehicles, from, to)) {
			km += t.km;
			fuel += t.fuel;
			hours += t.hours();
			idleCount += t.idleMinutes > 0 ? 1 : 0;
			idleMinutes += t.idleMinutes;
			speeding += t.speeding;
			unbound += t.driverId.isEmpty() ? 1 : 0;
			drivenDays.add(t.vehicleId + f.format(t.start));
		}
		Set<String> ids = ids(vehicles);
		int poweroff = 0, fence = 0, repair = 0, alarms = 0;
		for (Map<String, Object> e : st.list("nmlsTrans")) {
			if (!ids.contains(Store.str(e, "vehicleId")) || !Store.str(e, "time").startsWith(month)) continue;
			poweroff += "2".equals(Store.str(e, "typeId")) ? 1 : 0;
			fence += "6".equals(Store.str(e, "typeId")) ? 1 : 0;
		}
		for (Map<String, Object> c : st.list("alarmCosts")) {
			if (!ids.contains(Store.str(c, "vehicleId"))) continue;
			String done = Store.str(c, "processTime").isEmpty() ? Store.str(c, "alarmTime") : Store.str(c, "processTime");
			String type = Store.str(c, "feeType"), category = Store.str(c, "category");
			repair += ("10".equals(type) || "12".equals(type)) && done.startsWith(month) ? 1 : 0;
			alarms += ("fault".equals(category) || "violation".equals(category)) && Store.str(c, "alarmTime").startsWith(month) ? 1 : 0;
		}
		long days = Math.max(1, (Math.min(to, System.currentTimeMillis()) - from + 24 * 60 * Tracks.MINUTE - 1) / (24 * 60 * Tracks.MINUTE));
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("hKMFuel", dec(km == 0 ? 0 : fuel * 100 / km));
		m.put("onlinePercent", vehicles.isEmpty() ? "0.0%" : String.format("%.1f%%", drivenDays.size() * 100.0 / (vehicles.size() * days)));
		m.put("mile", dec(km));
		m.put("fuel", dec(fuel));
		m.put("accumulativeDriveTime", dec(hours));
		m.put("unbindDriveCount", String.valueOf(unbound));
		m.put("idlespeedCount", String.valueOf(idleCount));
		m.put("idlespeedTime", String.valueOf(idleMinutes));
		m.put("speedingCount", String.valueOf(speeding));
		m.put("efenceCount", String.valueOf(fence));
		m.put("poweroffCount", String.valueOf(poweroff));
		m.put("repairMaintCount", String.valueOf(repair));
		m.put("alarmCount", String.valueOf(alarms));
		return m;
	}

	/** Count and minutes of the events of one type of some vehicles in the months startDate..endDate. */
	private static Map<String, Object> events(Request r, List<Map<String, Object>> vehicles, String type) {
		Set<String> ids = ids(vehicles);
		int count = 0, minutes = 0;
		for (Map<String, Object> e : r.store.list("nmlsTrans")) {
			String time = Store.str(e, "time");
			if (!ids.contains(Store.str(e, "vehicleId")) || !type.equals(Store.str(e, "typeId")) || time.compareTo(r.str("startDate")) < 0
					|| time.compareTo(r.str("endDate") + "~") > 0) continue;
			count++;
			minutes += (int) CarCommands.number(Store.str(e, "minutes"));
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("nmlsTransNum", String.valueOf(count));
		m.put("nmlsTransTime", String.valueOf(minutes));
		return m;
	}

	/** Finished trips of the vehicles that start in [from, to). */
	private static List<Tracks.Trip> trips(Store st, List<Map<String, Object>> vehicles, long from, long to) {
		List<Tracks.Trip> out = new ArrayList<Tracks.Trip>();
		for (Map<String, Object> v : vehicles) {
			for (Tracks.Trip t : Tracks.trips(st, v, from, to)) {
				if (t.end <= System.currentTimeMillis()) out.add(t);
			}
		}
		return out;
	}

	/** Finished trips driven by the driver (the driver of the vehicle), oldest first. */
	private static List<Tracks.Trip> driverTrips(Store st, String driverId, long from, long to) {
		List<Map<String, Object>> driven = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> v : st.list("vehicles")) {
			if (!driverId.isEmpty() && driverId.equals(Store.str(v, "driverId"))) driven.add(v);
		}
		List<Tracks.Trip> out = trips(st, driven, from, to);
		out.sort((a, b) -> Long.compare(a.start, b.start));
		return out;
	}

	/** Driver users of the department's subtree. */
	private static List<Map<String, Object>> drivers(Request r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		String org = org(r);
		for (Map<String, Object> u : r.store.list("users")) {
			if ("EntDriverV3".equals(Store.str(u, "roleId")) && r.store.within(Store.deptOf(u), org)) out.add(u);
		}
		return out;
	}

	/** The caller's company. */
	private static String corpId(Request r) {
		return Store.str(r.user(), "corpId");
	}

	/** The department asked (Request.dept), one of the caller's company. */
	private static String org(Request r) {
		String dept = r.dept();
		if (r.store.find("depts", "deptId", dept) == null || !r.store.within(dept, corpId(r))) throw new Reply.Fail(1, "部门不存在");
		return dept;
	}

	/** The vehicle asked, else the vehicles of the department's subtree. */
	private static List<Map<String, Object>> scope(Request r) {
		String org = org(r);
		if (r.str("vehicleId").isEmpty()) return vehicles(r.store, org);
		Map<String, Object> v = r.store.find("vehicles", "objId", r.str("vehicleId"));
		if (v == null || !r.store.within(Store.str(v, "deptId"), org)) throw new Reply.Fail(1, "车辆不存在");
		return Collections.singletonList(v);
	}

	private static List<Map<String, Object>> vehicles(Store st, String dept) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> v : st.list("vehicles")) {
			if (st.within(Store.str(v, "deptId"), dept)) out.add(v);
		}
		return out;
	}

	private static Set<String> ids(List<Map<String, Object>> vehicles) {
		Set<String> ids = new HashSet<String>();
		for (Map<String, Object> v : vehicles) ids.add(Store.str(v, "objId"));
		return ids;
	}

	/** Start of a month ("yyyy-MM") or a day ("yyyy-MM-dd"). */
	private static long start(String monthOrDay) {
		if (monthOrDay.trim().isEmpty()) throw new Reply.Fail(1, "请选择统计日期");
		return Tracks.time(monthOrDay);
	}

	/** End of a month ("yyyy-MM") or a day ("yyyy-MM-dd"), exclusive. */
	private static long end(String monthOrDay) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start(monthOrDay));
		c.add(monthOrDay.trim().length() == 7 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis();
	}

	private static String dec(double v) {
		return String.valueOf(Math.round(v * 100) / 100.0);
	}
}
