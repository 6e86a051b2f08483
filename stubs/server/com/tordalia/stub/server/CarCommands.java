// Stand-in for the fleet-management server: car management commands (violation/fault/insurance lists, cost records, cost detail, abnormal transport).
package com.tordalia.stub.server;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CarCommands {
	/** Fee type id -> name (store "alarmCosts".feeType). */
	static final Map<String, String> FEE_TYPES = new LinkedHashMap<String, String>();
	/** Abnormal transport type id -> name (store "nmlsTrans".typeId). */
	static final Map<String, String> NMLS_TYPES = new LinkedHashMap<String, String>();
	static {
		String[] fees = { "8", "年检", "9", "保险", "10", "保养", "11", "违章罚款", "12", "维修费", "13", "其他费用" };
		for (int i = 0; i < fees.length; i += 2) FEE_TYPES.put(fees[i], fees[i + 1]);
		String[] nmls = { "2", "拆除设备", "5", "节假日用车", "6", "越界行驶", "7", "人车不匹配", "12", "违章", "20", "超速" };
		for (int i = 0; i < nmls.length; i += 2) NMLS_TYPES.put(nmls[i], nmls[i + 1]);
	}

	public static void register(FleetServer s) {
		s.add("ruleViolationAlarmList", r -> alarmList(r, "violation", r.str("processStatus")));
		s.add("troubleRepairAlarmList", r -> alarmList(r, "fault", r.str("processStatus")));
		s.add("insuranceAuditAlarmListForApp", r -> alarmList(r, "insurance", r.str("processStatue")));
		s.add("alarmCostInfo", CarCommands::alarmCostInfo);
		s.add("otherCarCostList", CarCommands::otherCarCostList);
		s.add("feeExpendDetailStic", CarCommands::feeExpendDetailStic);
		s.add("nmlsTransSummary", CarCommands::nmlsTransSummary);
	}

	/** One page of the category's pending ("0" or "") or processed ("1") records in scope, plate/alias filter; detail.hasDoneNum = processed in scope. */
	static Object alarmList(Request r, String category, String status) {
		boolean done = "1".equals(status);
		String key = r.str("lpnoAlias").trim();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		int hasDone = 0;
		for (Map<String, Object> c : costs(r, category)) {
			boolean processed = "1".equals(Store.str(c, "processStatus"));
			if (processed) hasDone++;
			if (processed != done || !matches(c, key)) continue;
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (String f : new String[] { "vehicleId", "lpno", "deptId", "deptName", "alarmTime", "pic", "personInCharge" })
				row.put(f, c.get(f));
			if ("insurance".equals(category)) {
				row.put("recUid", c.get("recUid"));
				row.put("feeType", c.get("feeType"));
				row.put("feeTypeName", c.get("feeTypeName"));
			} else {
				row.put("alarmCostId", c.get("recUid"));
				row.put("alarmType", c.get("alarmType"));
				row.put("driver", c.get("driverName"));
			}
			rows.add(row);
		}
		Reply page = Reply.page(rows, r.num("pageNo", 0), r.num("onePageNum", 10), "dataList");
		page.detail().put("hasDoneNum", hasDone);
		return page;
	}

	static Object alarmCostInfo(Request r) {
		for (Map<String, Object> c : costs(r, null)) {
			if (Store.str(c, "recUid").equals(r.str("recUid"))) return c;
		}
		throw new Reply.Fail(1, "费用记录不存在");
	}

	static Object otherCarCostList(Request r) {
		String key = r.str("lpnoAlias").trim(), person = r.str("personInCharge").trim();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : costs(r, "other")) {
			if (!matches(c, key) || !Store.str(c, "personInCharge").contains(person)) continue;
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (String f : new String[] { "recUid", "vehicleId", "lpno", "cost", "personInCharge", "pic" })
				row.put(f, c.get(f));
			list.add(row);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("dataList", list);
		return detail;
	}

	/** Costs of one fee type per vehicle in scope; a cost counts in the month of its processTime, else its alarmTime. */
	static Object feeExpendDetailStic(Request r) {
		String type = r.str("feeType");
		if (!FEE_TYPES.containsKey(type)) throw new Reply.Fail(1, "费用类型不存在：" + type);
		Map<String, Double> perVehicle = new LinkedHashMap<String, Double>();
		Map<String, String> plates = new LinkedHashMap<String, String>();
		double total = 0;
		for (Map<String, Object> c : costs(r, null)) {
			if (!type.equals(Store.str(c, "feeType")) || !inMonths(costMonth(c), r)) continue;
			double fee = number(c.get("cost"));
			String id = Store.str(c, "vehicleId");
			perVehicle.put(id, (perVehicle.containsKey(id) ? perVehicle.get(id) : 0) + fee);
			plates.put(id, Store.str(c, "lpno"));
			total += fee;
		}
		DecimalFormat money = new DecimalFormat("0.00");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, Double> e : perVehicle.entrySet()) {
			if (e.getValue() == 0) continue;
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("objId", e.getKey());
			row.put("objName", plates.get(e.getKey()));
			row.put("fee", money.format(e.getValue()));
			row.put("feeTypeName", FEE_TYPES.get(type));
			list.add(row);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("dataList", list);
		detail.put("totalFee", money.format(total));
		detail.put("feeTypeName", FEE_TYPES.get(type));
		return detail;
	}

	/** Counts (and minutes) of abnormal transport events by type for the vehicles in scope and the months asked. */
	static Object nmlsTransSummary(Request r) {
		Set<String> scope = vehicles(r);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, String> t : NMLS_TYPES.entrySet()) {
			int count = 0, minutes = 0;
			for (Map<String, Object> e : r.store.list("nmlsTrans")) {
				String time = Store.str(e, "time");
				if (!t.getKey().equals(Store.str(e, "typeId")) || !scope.contains(Store.str(e, "vehicleId")) || !inMonths(time.substring(0, 7), r)) continue;
				count++;
				minutes += (int) number(e.get("minutes"));
			}
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("nmlsTransTypeId", t.getKey());
			row.put("nmlsTransTypeName", t.getValue());
			row.put("nmlsTransCount", String.valueOf(count));
			row.put("nmlsTransTime", String.valueOf(minutes));
			list.add(row);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("summaryList", list);
		return detail;
	}

	/** Cost records of a category (null = all) for the vehicles in scope, newest first, with the vehicle's plate, alias and department. */
	static List<Map<String, Object>> costs(Request r, String category) {
		Set<String> scope = vehicles(r);
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : r.store.list("alarmCosts")) {
			if (category != null && !category.equals(Store.str(c, "category")) || !scope.contains(Store.str(c, "vehicleId"))) continue;
			Map<String, Object> v = r.store.find("vehicles", "objId", c.get("vehicleId"));
			Map<String, Object> dept = r.store.find("depts", "deptId", v.get("deptId"));
			Map<String, Object> row = new LinkedHashMap<String, Object>(c);
			row.put("lpno", v.get("lpno"));
			row.put("alias", v.get("idName"));
			row.put("deptId", v.get("deptId"));
			row.put("deptName", Store.str(dept, "deptName"));
			row.put("corpName", Store.str(r.store.find("corps", "corpId", Store.str(dept, "corpId")), "corpName"));
			if (Store.str(c, "pic").isEmpty()) row.put("pic", v.get("picture"));
			out.add(row);
		}
		out.sort(Comparator.comparing((Map<String, Object> m) -> Store.str(m, "alarmTime")).reversed());
		return out;
	}

	/** Vehicles asked for: params.vehicleId, else those of the department asked (Request.dept) and its sub-departments. */
	static Set<String> vehicles(Request r) {
		Set<String> ids = new HashSet<String>();
		if (!r.str("vehicleId").isEmpty()) {
			ids.add(r.str("vehicleId"));
			return ids;
		}
		for (Map<String, Object> v : r.store.list("vehicles")) {
			if (r.store.within(Store.str(v, "deptId"), r.dept())) ids.add(Store.str(v, "objId"));
		}
		return ids;
	}

	/** "yyyy-MM" of the record's processTime, else of its alarmTime. */
	static String costMonth(Map<String, Object> c) {
		String t = Store.str(c, "processTime").isEmpty() ? Store.str(c, "alarmTime") : Store.str(c, "processTime");
		return t.length() >= 7 ? t.substring(0, 7) : t;
	}

	/** Month within params startDate..endDate ("yyyy-MM" or longer; an empty bound is open). */
	static boolean inMonths(String month, Request r) {
		String from = r.str("startDate"), to = r.str("endDate");
		return (from.isEmpty() || month.compareTo(from.substring(0, Math.min(7, from.length()))) >= 0)
				&& (to.isEmpty() || month.compareTo(to.substring(0, Math.min(7, to.length()))) <= 0);
	}

	static boolean matches(Map<String, Object> c, String key) {
		return key.isEmpty() || Store.str(c, "lpno").contains(key) || Store.str(c, "alias").contains(key);
	}

	static double number(Object v) {
		try {
			return Double.parseDouble(String.valueOf(v));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
