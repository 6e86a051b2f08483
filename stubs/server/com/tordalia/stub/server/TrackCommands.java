// Stand-in for the fleet-management server: vehicle detail commands (live condition, trips, stops, live position,
// playback, vehicle record), all computed from the simulated history in Tracks so that they agree.
package com.tordalia.stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrackCommands {
	static final long DAY = 24 * 60 * Tracks.MINUTE;
	/** Names of the abnormal-transport types of "nmlsTrans". */
	static final Map<String, String> NMLS_TYPES = new LinkedHashMap<String, String>();
	static {
		NMLS_TYPES.put("2", "设备拆除");
		NMLS_TYPES.put("5", "节假日用车");
		NMLS_TYPES.put("6", "越界行驶");
		NMLS_TYPES.put("7", "人车不匹配");
		NMLS_TYPES.put("12", "违章");
		NMLS_TYPES.put("20", "超速");
	}

	public static void register(FleetServer s) {
		s.add("realTimeDetectV1", TrackCommands::realTimeDetect);
		s.add("trackSegmentListWithTime", TrackCommands::trackSegments);
		s.add("historyDockedLocation", TrackCommands::dockedLocations);
		s.add("serviceObjsRealTrack", TrackCommands::realTrack);
		s.add("segTrackData", TrackCommands::segTrackData);
		s.add("vehiclePropertyV1", TrackCommands::vehicleProperty);
	}

	static Map<String, Object> vehicle(Request r, String objId) {
		Map<String, Object> v = r.store.find("vehicles", "objId", objId);
		if (v == null) throw new Reply.Fail(1, "车辆不存在：" + objId);
		return v;
	}

	/** Trips begun in [from, to], the one under way cut at now. */
	static List<Tracks.Trip> driven(Store st, Map<String, Object> v, long from, long to) {
		long now = System.currentTimeMillis();
		List<Tracks.Trip> out = new ArrayList<Tracks.Trip>();
		for (Tracks.Trip t : Tracks.trips(st, v, from, to + 1)) {
			if (t.end > now) {
				Tracks.Trip c = new Tracks.Trip();
				double f = (double) (now - t.start) / (t.end - t.start);
				c.vehicleId = t.vehicleId;
				c.startLocation = t.startLocation;
				c.endLocation = "行驶中";
				c.start = t.start;
				c.end = now;
				c.km = Math.round(t.km * f * 10) / 10.0;
				c.fuel = Math.round(t.fuel * f * 100) / 100.0;
				for (Tracks.Point p : t.points) {
					if (p.time <= now) c.points.add(p);
				}
				t = c;
			}
			out.add(t);
		}
		return out;
	}

	static String fmt(String pattern, double value) {
		return String.format(pattern, value);
	}

	/** km and litres driven up to now. */
	static double[] total(Store st, Map<String, Object> v) {
		double[] kmFuel = new double[2];
		for (Tracks.Trip t : driven(st, v, 0, System.currentTimeMillis())) {
			kmFuel[0] += t.km;
			kmFuel[1] += t.fuel;
		}
		return kmFuel;
	}

	/** Odometer text: the seed's "vehicleProps" startMiles plus the km driven since, "" when not recorded. */
	static String odometer(Store st, Map<String, Object> v, double km, String pattern) {
		Map<String, Object> props = st.find("vehicleProps", "objId", Store.str(v, "objId"));
		return props == null || props.get("startMiles") == null ? "" : fmt(pattern, ((Number) props.get("startMiles")).doubleValue() + km);
	}

	/** Live OBD readings: odometer and fuel from the history, speed/rpm/pressure/voltage from the current state. */
	static Object realTimeDetect(Request r) {
		Map<String, Object> v = vehicle(r, r.str("vehicleId"));
		if ("0".equals(Store.str(v, "isOBD"))) throw new Reply.Fail(1, "该车辆没有安装OBD设备");
		long now = System.currentTimeMillis();
		double[] total = total(r.store, v);
		double km = total[0], fuel = total[1];
		Tracks.Point p = Tracks.position(r.store, v, now);
		boolean running = p.speed > 0;
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("vehicleTotalDistance", odometer(r.store, v, km, "%.1f km"));
		d.put("fuelConsumption", km > 0 ? fmt("%.1f L/100km", fuel * 100 / km) : "--");
		d.put("totalFuelConsumption", fmt("%.2f L", fuel));
		d.put("outsideAirTemp", Math.round(24 + 5 * Math.sin(Math.PI * (hour - 9) / 12)) + " ℃");
		d.put("vehicleSpeed", String.valueOf(Math.round(p.speed)));
		d.put("fuelPressure", running ? "380 kPa" : "0 kPa");
		d.put("storageBatteryVoltage", running ? "14.1 V" : "12.6 V");
		d.put("engineRpm", running ? (800 + Math.round(p.speed * 30)) + " rpm" : "0 rpm");
		return d;
	}

	/** Trips begun between beginTime and endTime with their totals; errors still carry detail.segList. */
	static Object trackSegments(Request r) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		List<Object> segs = new ArrayList<Object>();
		d.put("segList", segs);
		long from, to;
		Map<String, Object> v;
		try {
			v = vehicle(r, r.str("objId"));
			from = Tracks.time(r.str("beginTime"));
			to = Tracks.time(r.str("endTime"));
			if (from > to) throw new Reply.Fail(1, "开始时间不能晚于结束时间");
		} catch (Reply.Fail f) {
			return Reply.error(f.result, f.getMessage()).with("detail", d);
		}
		double km = 0, fuel = 0;
		for (Tracks.Trip t : driven(r.store, v, from, to)) {
			Map<String, Object> s = new LinkedHashMap<String, Object>();
			s.put("startTime", Tracks.format(t.start));
			s.put("endTime", Tracks.format(t.end));
			s.put("startLocation", t.startLocation);
			s.put("endLocation", t.endLocation);
			s.put("mileAge", fmt("%.1f", t.km));
			segs.add(s);
			km += t.km;
			fuel += t.fuel;
		}
		d.put("totalFuelAge", fmt("%.2f L", fuel));
		d.put("totalMileAge", fmt("%.1f km", km));
		d.put("averageFuel", km > 0 ? fmt("%.1f L/100km", fuel * 100 / km) : "--");
		return d;
	}

	/** Stops that began on the day: from the end of each trip to the start of the next one (or now). */
	static Object dockedLocations(Request r) {
		Map<String, Object> v = vehicle(r, r.str("vehicleId"));
		long day = Tracks.time(r.str("date")), now = System.currentTimeMillis();
		List<Tracks.Trip> trips = Tracks.trips(r.store, v, day, day + 2 * DAY);
		List<Object> stops = new ArrayList<Object>();
		SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
		for (int i = 0; i < trips.size(); i++) {
			Tracks.Trip t = trips.get(i);
			if (t.end >= day + DAY || t.end > now) break;
			long until = i + 1 < trips.size() ? trips.get(i + 1).start : now;
			Tracks.Point at = t.points.get(t.points.size() - 1);
			long min = (until - t.end) / Tracks.MINUTE;
			Map<String, Object> s = new LinkedHashMap<String, Object>();
			s.put("vehicleId", t.vehicleId);
			s.put("beginTime", hm.format(t.end));
			s.put("endTime", hm.format(until));
			s.put("latitude", at.lat);
			s.put("longitude", at.lng);
			s.put("endLocation", t.endLocation);
			s.put("hour", (min >= 60 ? min / 60 + "小时" : "") + min % 60 + "分钟");
			stops.add(s);
		}
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("dataList", stops);
		return d;
	}

	/** Where the vehicle (paraValue = objId) is now. */
	static Object realTrack(Request r) {
		Map<String, Object> v = vehicle(r, r.str("paraValue"));
		Tracks.Point p = Tracks.position(r.store, v, System.currentTimeMillis());
		Map<String, Object> o = new LinkedHashMap<String, Object>();
		o.put("objId", Store.str(v, "objId"));
		o.put("lpno", Store.str(v, "lpno"));
		o.put("idName", Store.str(v, "idName"));
		o.put("onlineStatus", p.speed > 0 ? 2 : "0".equals(Store.str(v, "onlineStatus")) ? 0 : 1);
		o.put("posSpeed", String.valueOf(Math.round(p.speed)));
		o.put("posTime", Tracks.format(p.time));
		o.put("latitude", p.lat);
		o.put("longitude", p.lng);
		List<Object> objs = new ArrayList<Object>();
		objs.add(o);
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("objList", objs);
		return d;
	}

	/** Points driven in the window, and the violations/faults (of feeType alarmType if given) and abnormal events in it. */
	static Object segTrackData(Request r) {
		Map<String, Object> v = vehicle(r, r.str("objId"));
		long from = Tracks.time(r.str("beginTime")), to = Tracks.time(r.str("endTime"));
		String type = r.str("alarmType"), objId = Store.str(v, "objId");
		List<Object> points = new ArrayList<Object>();
		for (Tracks.Trip t : driven(r.store, v, from - DAY, to)) {
			for (Tracks.Point p : t.points) {
				if (p.time < from || p.time > to) continue;
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("latitude", p.lat);
				m.put("longitude", p.lng);
				m.put("time", Tracks.format(p.time));
				points.add(m);
			}
		}
		List<Object> alarms = new ArrayList<Object>();
		for (Map<String, Object> a : r.store.list("alarmCosts")) {
			String c = Store.str(a, "category");
			if (objId.equals(Store.str(a, "vehicleId")) && ("violation".equals(c) || "fault".equals(c))
					&& (type.isEmpty() || type.equals(Store.str(a, "feeType")))) {
				addAlarm(r.store, v, alarms, Store.str(a, "alarmType"), Store.str(a, "alarmTime"), from, to);
			}
		}
		for (Map<String, Object> n : r.store.list("nmlsTrans")) {
			if (type.isEmpty() && objId.equals(Store.str(n, "vehicleId"))) {
				addAlarm(r.store, v, alarms, NMLS_TYPES.get(Store.str(n, "typeId")), Store.str(n, "time"), from, to);
			}
		}
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("pointList", points);
		d.put("alarmMsgList", alarms);
		return d;
	}

	private static void addAlarm(Store st, Map<String, Object> v, List<Object> out, String type, String time, long from, long to) {
		long t = Tracks.time(time);
		if (t < from || t > to) return;
		Tracks.Point p = Tracks.position(st, v, t);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("alarmType", type);
		m.put("alarmTime", time);
		m.put("latitude", p.lat);
		m.put("longitude", p.lng);
		out.add(m);
	}

	/** Vehicle record: seed vehicle and "vehicleProps", odometer from the history, due dates from the insurance reminders. */
	static Object vehicleProperty(Request r) {
		Map<String, Object> v = vehicle(r, r.str("objId"));
		String objId = Store.str(v, "objId");
		Map<String, Object> props = r.store.find("vehicleProps", "objId", objId);
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("vehicleId", objId);
		d.put("lpno", Store.str(v, "lpno"));
		d.put("idName", Store.str(v, "idName"));
		d.put("deptId", Store.str(v, "deptId"));
		d.put("deptName", Store.str(r.store.find("depts", "deptId", v.get("deptId")), "deptName"));
		d.put("brandName", Store.str(props, "brandName"));
		d.put("productName", Store.str(props, "productName"));
		d.put("maintainMile", props != null && props.get("maintainMile") != null ? props.get("maintainMile") + " km" : "");
		d.put("currentMiles", odometer(r.store, v, total(r.store, v)[0], "%.0f km"));
		d.put("insuraceDueTime", dueDate(r.store, objId, "9"));
		d.put("vehicleAuditTime", dueDate(r.store, objId, "8"));
		return d;
	}

	/** Next due day of the vehicle's latest insurance reminder of that fee type, "" when none. */
	private static String dueDate(Store st, String objId, String feeType) {
		String due = "", at = "";
		for (Map<String, Object> a : st.list("alarmCosts")) {
			if ("insurance".equals(Store.str(a, "category")) && objId.equals(Store.str(a, "vehicleId"))
					&& feeType.equals(Store.str(a, "feeType")) && Store.str(a, "alarmTime").compareTo(at) > 0) {
				at = Store.str(a, "alarmTime");
				due = Store.str(a, a.get("nextInsuranceTime") != null ? "nextInsuranceTime" : "dueTime");
			}
		}
		return due;
	}
}
