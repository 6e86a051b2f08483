// Stand-in for the fleet-management server: electric fences of the caller's company (list, on/off, delete, view, create, modify).
package com.tordalia.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FenceCommands {

	public static void register(FleetServer s) {
		s.add("listEfence", FenceCommands::list);
		s.add("activeEfence", r -> status(r, 1));
		s.add("deactiveEfence", r -> status(r, 0));
		s.add("deleteEfence", FenceCommands::delete);
		s.add("viewEfenceV1", FenceCommands::view);
		s.add("createEfenceV1", r -> save(r, new LinkedHashMap<String, Object>()));
		s.add("modifyEfenceV1", r -> save(r, fence(r, first(map(r.params.get("basic")).get("efenceId")))));
	}

	/** The company's fences, a page of them (pageNo/onePageNum at the request root, page 0 first). */
	static Object list(Request r) {
		String corpId = Store.str(r.user(), "corpId");
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> f : r.store.list("fences")) {
			if (!Store.str(f, "corpId").equals(corpId)) continue;
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (String k : new String[] { "efenceId", "efenceName", "efenceStatus", "timeStart", "timeEnd", "triggerMode", "vehicleIds" })
				row.put(k, f.get(k));
			rows.add(row);
		}
		int pageNo = num(r.body.get("pageNo"), 0), size = num(r.body.get("onePageNum"), 10);
		return Reply.page(rows, pageNo, size, "efenceList");
	}

	static Object status(Request r, int on) {
		for (String id : some(r.params.get("efenceId"))) fence(r, id).put("efenceStatus", on);
		return new LinkedHashMap<String, Object>();
	}

	static Object delete(Request r) {
		List<String> ids = some(r.params.get("efenceId"));
		for (String id : ids) fence(r, id);
		for (Iterator<Map<String, Object>> it = r.store.list("fences").iterator(); it.hasNext();) {
			if (ids.contains(Store.str(it.next(), "efenceId"))) it.remove();
		}
		return new LinkedHashMap<String, Object>();
	}

	/** The fence's area; a rectangle's points are its four corners. */
	static Object view(Request r) {
		Map<String, Object> area = new LinkedHashMap<String, Object>(map(fence(r, first(r.params.get("efenceId"))).get("area")));
		if (num(area.get("areaType"), 1) == 1) area.put("points", corners(map(area.get("startPoint")), map(area.get("endPoint"))));
		else if (!(area.get("points") instanceof List)) area.put("points", new ArrayList<Object>());
		return area;
	}

	/** create/modify: name, category, area, time, trigger mode and targets from the request; status stays (new: on). */
	static Object save(Request r, Map<String, Object> f) {
		Map<String, Object> basic = map(r.params.get("basic")), in = map(r.params.get("area")), time = map(r.params.get("time"));
		Map<String, Object> target = map(map(r.params.get("object")).get("target"));
		String name = Store.str(basic, "efenceName").trim();
		if (name.isEmpty()) throw new Reply.Fail(1, "请输入围栏名称");
		if (!(in.get("startPoint") instanceof Map) || !(in.get("endPoint") instanceof Map)) throw new Reply.Fail(1, "请设置围栏区域");
		if (f.isEmpty()) {
			int max = 50000;
			for (Map<String, Object> o : r.store.list("fences")) max = Math.max(max, num(o.get("efenceId"), 0));
			f.put("efenceId", String.valueOf(max + 1));
			f.put("corpId", Store.str(basic, "corpId").isEmpty() ? Store.str(r.user(), "corpId") : Store.str(basic, "corpId"));
			f.put("efenceStatus", 1);
			r.store.list("fences").add(f);
		}
		f.put("efenceName", name);
		f.put("category", Store.str(basic, "category"));
		f.put("timeStart", Store.str(time, "timeStart"));
		f.put("timeEnd", Store.str(time, "timeEnd"));
		f.put("triggerMode", num(in.get("triggerMode"), 0));
		f.put("vehicleIds", ids(target.get("vehicleIds")));
		f.put("deptIds", ids(target.get("deptIds")));
		Map<String, Object> area = new LinkedHashMap<String, Object>();
		area.put("areaType", num(in.get("areaType"), 1));
		area.put("zoomLevel", num(in.get("zoomLevel"), 14));
		area.put("startPoint", point(map(in.get("startPoint"))));
		area.put("endPoint", point(map(in.get("endPoint"))));
		f.put("area", area);
		return new LinkedHashMap<String, Object>();
	}

	private static Map<String, Object> fence(Request r, String id) {
		Map<String, Object> f = r.store.find("fences", "efenceId", id);
		if (f == null || !Store.str(f, "corpId").equals(Store.str(r.user(), "corpId"))) throw new Reply.Fail(1, "电子围栏不存在");
		return f;
	}

	/** Bottom-left, top-left, top-right, bottom-right. */
	private static List<Object> corners(Map<String, Object> start, Map<String, Object> end) {
		List<Object> l = new ArrayList<Object>();
		l.add(point(start));
		l.add(latLng(end.get("lat"), start.get("lng")));
		l.add(point(end));
		l.add(latLng(start.get("lat"), end.get("lng")));
		return l;
	}

	private static Map<String, Object> point(Map<String, Object> p) {
		return latLng(p.get("lat"), p.get("lng"));
	}

	private static Map<String, Object> latLng(Object lat, Object lng) {
		Map<String, Object> p = new LinkedHashMap<String, Object>();
		p.put("lat", Double.parseDouble(String.valueOf(lat)));
		p.put("lng", Double.parseDouble(String.valueOf(lng)));
		return p;
	}

	/** Ids of a JSON array (or one text), "" left out. */
	private static List<String> ids(Object v) {
		List<String> l = new ArrayList<String>();
		for (Object o : v instanceof List ? (List<?>) v : Collections.singletonList(v)) {
			if (o != null && !String.valueOf(o).isEmpty()) l.add(String.valueOf(o));
		}
		return l;
	}

	/** The ids named, at least one. */
	private static List<String> some(Object v) {
		List<String> l = ids(v);
		if (l.isEmpty()) throw new Reply.Fail(1, "电子围栏不存在");
		return l;
	}

	private static String first(Object v) {
		return some(v).get(0);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object v) {
		return v instanceof Map ? (Map<String, Object>) v : Collections.<String, Object>emptyMap();
	}

	private static int num(Object v, int def) {
		try {
			return (int) Double.parseDouble(String.valueOf(v));
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
