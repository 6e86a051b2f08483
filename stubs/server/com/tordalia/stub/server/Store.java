// Stand-in for the fleet-management server: in-memory data, loaded from stubs/server/seed.json (one top-level key per entity).
package com.tordalia.stub.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
	public static final String SEED = "stubs/server/seed.json";

	final Map<String, Object> data;
	/** userId -> pushId, from syncPushId. */
	public final Map<String, String> pushIds = new HashMap<String, String>();
	private File seed;

	public Store(Map<String, Object> data) {
		this.data = data;
	}

	public static Store load(File seed) throws IOException {
		Store st = new Store(read(seed));
		st.seed = seed;
		return st;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> read(File seed) throws IOException {
		return (Map<String, Object>) relative(Json.parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
	}

	/** Back to the seed data (tests start from it). */
	public synchronized void reset() throws IOException {
		data.clear();
		data.putAll(read(seed));
		pushIds.clear();
	}

	private static final Pattern DAYS_AGO = Pattern.compile("@(-?\\d+)(?: (\\d\\d:\\d\\d(?::\\d\\d)?))?");

	/** Seed dates relative to today: "@-3" is the day three days ago, "@-3 08:30" / "@-3 08:30:00" a time on it. */
	static Object relative(Object v) {
		if (v instanceof String) {
			Matcher m = DAYS_AGO.matcher((String) v);
			if (!m.matches()) return v;
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
			String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
			if (m.group(2) == null) return day;
			return day + " " + m.group(2) + (m.group(2).length() == 5 ? ":00" : "");
		}
		if (v instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) e.setValue(relative(e.getValue()));
		} else if (v instanceof List) {
			List<Object> l = (List<Object>) v;
			for (int i = 0; i < l.size(); i++) l.set(i, relative(l.get(i)));
		}
		return v;
	}

	/** Queues a message (seed/app type code, text, extra fields such as orderId) for a user; vmgAlarmMsgList hands it out once. */
	public synchronized void queueMessage(String userId, int type, String msg, Map<String, Object> extra) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		if (extra != null) m.putAll(extra);
		m.put("userId", userId);
		m.put("type", type);
		m.put("msg", msg);
		m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		m.put("delivered", false);
		list("messages").add(m);
	}

	/** seed.json under the working directory (Maven runs) or above the compiled classes (java -cp target/test-classes). */
	public static File defaultSeed() {
		File f = new File(SEED);
		if (f.isFile()) return f;
		try {
			File d = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (; d != null; d = d.getParentFile()) {
				f = new File(d, SEED);
				if (f.isFile()) return f;
			}
		} catch (Exception e) {
			// no code location: fall through
		}
		throw new IllegalStateException("找不到种子数据 " + SEED);
	}

	/** Top-level list of an entity, e.g. "users", "vehicles" (created empty when the seed has none). */
	@SuppressWarnings("unchecked")
	public synchronized List<Map<String, Object>> list(String key) {
		Object v = data.get(key);
		if (!(v instanceof List)) data.put(key, v = new ArrayList<Object>());
		return (List<Map<String, Object>>) v;
	}

	/** Top-level list of plain values, e.g. "trackSchedule". */
	@SuppressWarnings("unchecked")
	public synchronized List<Object> rawList(String key) {
		return (List<Object>) (List<?>) list(key);
	}

	/** Top-level object, e.g. "init", "files" (created empty when the seed has none). */
	@SuppressWarnings("unchecked")
	public synchronized Map<String, Object> map(String key) {
		Object v = data.get(key);
		if (!(v instanceof Map)) data.put(key, v = new LinkedHashMap<String, Object>());
		return (Map<String, Object>) v;
	}

	/** First record of list {@code key} whose {@code field} equals {@code value} as text, or null. */
	public Map<String, Object> find(String key, String field, Object value) {
		for (Map<String, Object> m : list(key)) {
			if (m.get(field) != null && String.valueOf(m.get(field)).equals(String.valueOf(value))) return m;
		}
		return null;
	}

	/** User by login name (case does not matter), or null. */
	public Map<String, Object> user(String userName) {
		for (Map<String, Object> u : list("users")) {
			if (str(u, "userName").equalsIgnoreCase(userName)) return u;
		}
		return null;
	}

	/** The user's own department: his deptId, the company's root department (deptId = corpId) for a corp-wide user (deptId ""). */
	public static String deptOf(Map<String, ?> u) {
		return str(u, "deptId").isEmpty() ? str(u, "corpId") : str(u, "deptId");
	}

	/** Whether department deptId is dept or lies under it. */
	public boolean within(String deptId, String dept) {
		for (String d = deptId; !d.isEmpty(); d = str(find("depts", "deptId", d), "parentId")) {
			if (d.equals(dept)) return true;
		}
		return false;
	}

	/** Field as text, "" when the record or the field is absent. */
	public static String str(Map<String, ?> m, String key) {
		Object v = m == null ? null : m.get(key);
		return v == null ? "" : String.valueOf(v);
	}
}
