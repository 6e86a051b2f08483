// Stand-in for the fleet-management server: message commands (vmgAlarmMsgList, queryUserRemindCfg, userRemindCfg).
package com.tordalia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MsgCommands {
	/** Reminder types a user can switch off (serviceId = message type); 27 (order) and 28 (notice) always come. */
	static final List<String> REMIND_TYPES = Arrays.asList("7", "1", "8", "24", "25", "13", "16", "2", "15", "9", "20");

	public static void register(FleetServer s) {
		s.add("vmgAlarmMsgList", MsgCommands::vmgAlarmMsgList);
		s.add("queryUserRemindCfg", MsgCommands::queryUserRemindCfg);
		s.add("userRemindCfg", MsgCommands::userRemindCfg);
	}

	/** The caller's undelivered messages of the types he is reminded of, each handed out once, as detail.dataList. */
	static Object vmgAlarmMsgList(Request r) {
		Map<String, Object> u = r.user();
		String userId = Store.str(u, "userId");
		queueAlarms(r.store, u);
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> m : r.store.list("messages")) {
			String type = Store.str(m, "type");
			if (!userId.equals(Store.str(m, "userId")) || Boolean.TRUE.equals(m.get("delivered"))
					|| REMIND_TYPES.contains(type) && remind(r.store, userId, type) == 0) continue;
			m.put("delivered", true);
			Map<String, Object> d = new LinkedHashMap<String, Object>();
			d.put("type", Integer.parseInt(type));
			for (String k : new String[] { "msg", "objId", "name", "lpno", "orderId" }) d.put(k, Store.str(m, k));
			out.add(d);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("dataList", out);
		return detail;
	}

	/** On a manager's first poll: queues the seed's alarms of the vehicles in his department (or below) for him. */
	private static void queueAlarms(Store st, Map<String, Object> u) {
		String userId = Store.str(u, "userId"), role = Store.str(u, "roleId");
		List<Object> done = st.rawList("alarmsQueued");
		if (done.contains(userId) || "EntDriverV3".equals(role) || "TransportUser".equals(role)) return;
		done.add(userId);
		for (Map<String, Object> a : st.list("alarms")) {
			Map<String, Object> v = st.find("vehicles", "objId", a.get("vehicleId"));
			if (v == null || !st.within(Store.str(v, "deptId"), Store.deptOf(u))) continue;
			Map<String, Object> extra = new LinkedHashMap<String, Object>();
			extra.put("objId", v.get("objId"));
			extra.put("name", v.get("idName"));
			extra.put("lpno", v.get("lpno"));
			st.queueMessage(userId, Integer.parseInt(Store.str(a, "type")), Store.str(a, "msg"), extra);
		}
	}

	/** The user's setting for a reminder type: 1 (on, also when never set) or 0. */
	private static int remind(Store st, String userId, String serviceId) {
		for (Map<String, Object> c : st.list("remindCfg")) {
			if (userId.equals(Store.str(c, "userId")) && serviceId.equals(Store.str(c, "serviceId"))) return Integer.parseInt(Store.str(c, "isRemind"));
		}
		return 1;
	}

	private static String userId(Request r) {
		if (r.store.find("users", "userId", r.str("userId")) == null) throw new Reply.Fail(2, "用户不存在");
		return r.str("userId");
	}

	/** detail.cfgList: every reminder type with the user's setting. */
	static Object queryUserRemindCfg(Request r) {
		String userId = userId(r);
		List<Object> cfg = new ArrayList<Object>();
		for (String t : REMIND_TYPES) {
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			c.put("serviceId", t);
			c.put("isRemind", remind(r.store, userId, t));
			cfg.add(c);
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("cfgList", cfg);
		return detail;
	}

	/** Stores the settings of params.cfgList [{serviceId, isRemind}]; all or nothing. */
	@SuppressWarnings("unchecked")
	static Object userRemindCfg(Request r) {
		String userId = userId(r);
		List<Map<String, Object>> list = r.params.get("cfgList") instanceof List ? (List<Map<String, Object>>) r.params.get("cfgList")
				: new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : list) {
			String isRemind = Store.str(c, "isRemind");
			if (!REMIND_TYPES.contains(Store.str(c, "serviceId")) || !"0".equals(isRemind) && !"1".equals(isRemind))
				throw new Reply.Fail(1, "提醒设置有误：" + Store.str(c, "serviceId"));
		}
		for (Map<String, Object> c : list) {
			Map<String, Object> rec = null;
			for (Map<String, Object> old : r.store.list("remindCfg")) {
				if (userId.equals(Store.str(old, "userId")) && Store.str(c, "serviceId").equals(Store.str(old, "serviceId"))) rec = old;
			}
			if (rec == null) r.store.list("remindCfg").add(rec = new LinkedHashMap<String, Object>());
			rec.put("userId", userId);
			rec.put("serviceId", Store.str(c, "serviceId"));
			rec.put("isRemind", Integer.parseInt(Store.str(c, "isRemind")));
		}
		return queryUserRemindCfg(r);
	}
}
