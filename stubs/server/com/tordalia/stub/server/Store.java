// Stand-in for the fleet-management server: in-memory data, loaded from stubs/server/seed.json (one top-level key per entity).
package com.tordalia.stub.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
	public static final String SEED = "stubs/server/seed.json";

	final Map<String, Object> data;
	/** userId -> pushId, from syncPushId. */
	public final Map<String, String> pushIds = new HashMap<String, String>();

	public Store(Map<String, Object> data) {
		this.data = data;
	}

	@SuppressWarnings("unchecked")
	public static Store load(File seed) throws IOException {
		return new Store((Map<String, Object>) Json.parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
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

	/** Field as text, "" when the record or the field is absent. */
	public static String str(Map<String, ?> m, String key) {
		Object v = m == null ? null : m.get(key);
		return v == null ? "" : String.valueOf(v);
	}
}
