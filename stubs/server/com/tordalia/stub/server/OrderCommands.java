// Stand-in for the fleet-management server: vehicle orders (apply, approve with driver and vehicle, cancel, finish) and idle drivers.
package com.tordalia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Order status: 0 pending, 1 approved, 2 executing, 3 completed, 4 refused, 5 cancelled. Times "yyyy-MM-dd HH:mm". */
public final class OrderCommands {
	static final List<String> MANAGERS = Arrays.asList("EntAdminV3", "EntDptAdminV3");
	/** What the applicant fills in. */
	static final List<String> FORM = Arrays.asList("applySubject", "startPoint", "endPoint", "passengerNum", "planStartTime", "planEndTime");

	public static void register(FleetServer s) {
		s.add("addVehicleOrder", OrderCommands::addVehicleOrder);
		s.add("applicantVehicleOrderList", OrderCommands::applicantVehicleOrderList);
		s.add("vehicleOrderList", OrderCommands::vehicleOrderList);
		s.add("vehicleOrderInfo", OrderCommands::vehicleOrderInfo);
		s.add("auditVehicleOrder", OrderCommands::auditVehicleOrder);
		s.add("cancelVehicleOrder", OrderCommands::cancelVehicleOrder);
		s.add("applicantCompleteVehicleOrder", OrderCommands::applicantCompleteVehicleOrder);
		s.add("idleDriverList", OrderCommands::idleDriverList);
	}

	static Object addVehicleOrder(Request r) {
		Map<String, Object> applicant = r.store.find("users", "userId", r.str("applyUserId"));
		if (applicant == null) throw new Reply.Fail(1, "申请人不存在");
		for (String k : FORM) {
			if (r.str(k).trim().isEmpty()) throw new Reply.Fail(1, "申请信息不完整");
		}
		long start = Tracks.time(r.str("planStartTime")), end = Tracks.time(r.str("planEndTime"));
		if (end < start) throw new Reply.Fail(1, "结束时间不能早于出发时间");
		if (start < minute(System.currentTimeMillis())) throw new Reply.Fail(1, "出发时间不能早于当前时间");
		int id = 60000;
		for (Map<String, Object> o : r.store.list("orders")) id = Math.max(id, Integer.parseInt(Store.str(o, "orderId")));
		Map<String, Object> o = new LinkedHashMap<String, Object>();
		o.put("orderId", String.valueOf(id + 1));
		o.put("corpId", Store.str(applicant, "corpId"));
		o.put("deptId", Store.deptOf(applicant));
		o.put("applyUserId", Store.str(applicant, "userId"));
		o.put("applyRealname", Store.str(applicant, "realName"));
		o.put("applicantMobile", Store.str(applicant, "mobile"));
		o.put("applyTime", Tracks.format(System.currentTimeMillis()));
		for (String k : FORM) o.put(k, r.str(k));
		o.put("status", "0");
		r.store.list("orders").add(o);
		for (Map<String, Object> u : r.store.list("users")) {
			if (MANAGERS.contains(Store.str(u, "roleId")) && r.store.within(Store.str(o, "deptId"), Store.deptOf(u))) {
				r.store.queueMessage(Store.str(u, "userId"), 27, o.get("applyRealname") + "申请用车：" + o.get("applySubject"), extra(o));
			}
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("orderId", o.get("orderId"));
		return detail;
	}

	static Object applicantVehicleOrderList(Request r) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> o : orders(r.store)) {
			if (Store.str(o, "applyUserId").equals(r.str("applyUserId")) && hasStatus(o, r.str("status"))) rows.add(row(o));
		}
		return Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 20), "orderList");
	}

	/** A driver's orders (driverId given), else the orders of the department and its sub-departments. */
	static Object vehicleOrderList(Request r) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> o : orders(r.store)) {
			boolean mine = r.str("driverId").isEmpty() ? Store.str(o, "corpId").equals(r.str("corpId")) && r.store.within(Store.str(o, "deptId"), r.dept())
					: Store.str(o, "driverId").equals(r.str("driverId"));
			if (mine && hasStatus(o, r.str("status"))) rows.add(row(o));
		}
		return Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 10), "orderList");
	}

	static Object vehicleOrderInfo(Request r) {
		return row(order(r));
	}

	static Object auditVehicleOrder(Request r) {
		Map<String, Object> o = order(r);
		if (!"0".equals(Store.str(o, "status"))) throw new Reply.Fail(1, "该申请已处理");
		String status = r.str("status");
		if ("1".equals(status)) {
			Map<String, Object> driver = r.store.find("users", "userId", r.str("driverId"));
			Map<String, Object> vehicle = r.store.find("vehicles", "objId", r.str("vehicleId"));
			if (driver == null || vehicle == null) throw new Reply.Fail(1, "请选择司机和车辆");
			if (busy(r.store, r.str("driverId"), Store.str(o, "planStartTime"), Store.str(o, "planEndTime"))) throw new Reply.Fail(1, "该司机在此时间段已有任务");
			o.put("driverId", Store.str(driver, "userId"));
			o.put("driverName", Store.str(driver, "realName"));
			o.put("driverMobile", Store.str(driver, "mobile"));
			o.put("objId", Store.str(vehicle, "objId"));
			o.put("licensePlateNo", Store.str(vehicle, "lpno"));
			o.put("vehicleSeries", Store.str(r.store.map("vehicleSeries"), Store.str(vehicle, "objId")));
		} else if (!"4".equals(status)) {
			throw new Reply.Fail(1, "审批状态错误");
		}
		o.put("status", status);
		o.put("auditNote", r.str("auditNote"));
		o.put("auditUserId", r.str("auditUserId"));
		o.put("auditTime", Tracks.format(System.currentTimeMillis()));
		String what = o.get("planStartTime") + " " + o.get("startPoint") + "→" + o.get("endPoint");
		if ("1".equals(status)) r.store.queueMessage(Store.str(o, "driverId"), 27, "新的调度任务：" + what, extra(o));
		r.store.queueMessage(Store.str(o, "applyUserId"), 27, ("1".equals(status) ? "用车申请已通过：" : "用车申请被拒绝：") + what, extra(o));
		return new LinkedHashMap<String, Object>();
	}

	static Object cancelVehicleOrder(Request r) {
		Map<String, Object> o = order(r);
		if (!"0".equals(Store.str(o, "status")) && !"1".equals(Store.str(o, "status"))) throw new Reply.Fail(1, "该申请当前不能取消");
		o.put("status", "5");
		o.put("cancelTime", Tracks.format(System.currentTimeMillis()));
		o.put("cancleRealname", Store.str(r.store.find("users", "userId", r.str("cancelUserId")), "realName"));
		return new LinkedHashMap<String, Object>();
	}

	static Object applicantCompleteVehicleOrder(Request r) {
		Map<String, Object> o = order(r);
		if (!"2".equals(Store.str(o, "status"))) throw new Reply.Fail(1, "只有执行中的用车可以完成");
		o.put("status", "3");
		o.put("endTime", Tracks.format(System.currentTimeMillis()));
		return new LinkedHashMap<String, Object>();
	}

	/** Drivers of the department (and below) with their vehicle; status "1" when they have no approved or executing order overlapping the range. */
	static Object idleDriverList(Request r) {
		advance(r.store);
		Calendar month = Calendar.getInstance();
		month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
		long now = System.currentTimeMillis();
		List<Object> drivers = new ArrayList<Object>();
		for (Map<String, Object> u : r.store.list("users")) {
			if (!"EntDriverV3".equals(Store.str(u, "roleId")) || !r.store.within(Store.deptOf(u), r.dept())) continue;
			Map<String, Object> v = r.store.find("vehicles", "objId", u.get("bindObjId"));
			if (v == null) v = r.store.find("vehicles", "driverId", u.get("userId"));
			double km = 0;
			if (v != null) {
				for (Tracks.Trip t : Tracks.trips(r.store, v, month.getTimeInMillis(), now)) km += t.end <= now ? t.km : 0;
			}
			Map<String, Object> d = new LinkedHashMap<String, Object>();
			d.put("driverId", Store.str(u, "userId"));
			d.put("driverRealname", Store.str(u, "realName"));
			d.put("driverMobile", Store.str(u, "mobile"));
			d.put("vehicleId", Store.str(v, "objId"));
			d.put("lpno", Store.str(v, "lpno"));
			d.put("vehicleSeries", Store.str(r.store.map("vehicleSeries"), Store.str(v, "objId")));
			d.put("monthMile", String.format("%.1f", km));
			d.put("status", v == null || busy(r.store, Store.str(u, "userId"), r.str("planStartTime"), r.str("planEndTime")) ? "0" : "1");
			drivers.add(d);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("driverList", drivers);
		return detail;
	}

	/** An approved order is under way once its planned start has passed. */
	static void advance(Store st) {
		long now = System.currentTimeMillis();
		for (Map<String, Object> o : st.list("orders")) {
			if ("1".equals(Store.str(o, "status")) && Tracks.time(Store.str(o, "planStartTime")) <= now) o.put("status", "2");
		}
	}

	/** All orders, newest application first, with the statuses brought up to now. */
	static List<Map<String, Object>> orders(Store st) {
		advance(st);
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(st.list("orders"));
		all.sort((a, b) -> Store.str(b, "applyTime").compareTo(Store.str(a, "applyTime")));
		return all;
	}

	static Map<String, Object> order(Request r) {
		advance(r.store);
		Map<String, Object> o = r.store.find("orders", "orderId", r.str("orderId"));
		if (o == null) throw new Reply.Fail(1, "调度单不存在");
		return o;
	}

	/** The order as the app's beans read it: every field a text, planned times to the minute. */
	static Map<String, Object> row(Map<String, Object> o) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (String k : Arrays.asList("orderId", "objId", "applyUserId", "applyTime", "passengerNum", "applyRealname", "applySubject", "driverName",
				"driverMobile", "planStartTime", "planEndTime", "startPoint", "endPoint", "applicantMobile", "status", "licensePlateNo", "vehicleSeries",
				"cancelTime", "cancleRealname", "auditTime", "auditNote", "endTime")) {
			m.put(k, Store.str(o, k));
		}
		m.put("planStartTime", Tracks.format(Tracks.time(Store.str(o, "planStartTime"))).substring(0, 16));
		m.put("planEndTime", Tracks.format(Tracks.time(Store.str(o, "planEndTime"))).substring(0, 16));
		return m;
	}

	/** status: "" for all, or a comma list of codes. */
	static boolean hasStatus(Map<String, Object> o, String status) {
		return status.isEmpty() || Arrays.asList(status.split(",")).contains(Store.str(o, "status"));
	}

	/** Whether the driver has an approved or executing order overlapping [start, end]. */
	static boolean busy(Store st, String driverId, String start, String end) {
		long s = Tracks.time(start), e = Tracks.time(end);
		for (Map<String, Object> o : st.list("orders")) {
			if (driverId.equals(Store.str(o, "driverId")) && hasStatus(o, "1,2") && Tracks.time(Store.str(o, "planStartTime")) <= e
					&& Tracks.time(Store.str(o, "planEndTime")) >= s) return true;
		}
		return false;
	}

	private static Map<String, Object> extra(Map<String, Object> o) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("orderId", o.get("orderId"));
		return m;
	}

	private static long minute(long t) {
		return t - t % Tracks.MINUTE;
	}
}
