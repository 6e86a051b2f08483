/*
 * Builds the JSON request bodies the app sends to its server, one static method per command, each
 * returning the serialized text or null when org.json throws a JSONException while building. A
 * typical body is an object whose "cmd" key names the server command and whose "params" key holds
 * a nested object of arguments, though a few methods put their fields at the top level instead.
 * All methods except signinFromNet, initFromNet and syncPushId finish through autoAdd, which adds
 * an "auth" object with the stored user name, password and a fixed map type before serializing.
 * Many builders read corpId, deptId, userId and other values from the shared
 * MyApplication.getUserPrefs() object, so they only work once the user prefs are loaded. The class
 * keeps no state between calls apart from the constant ver.
 */
package com.tordalia.app.net;

import android.text.TextUtils;

import com.tordalia.app.application.AppConfig;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.FenceArea;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.app.util.CommonUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackagePostData {

	/**
	 * Protocol version written as a top-level "ver" key by modifyVehicleTotalMile and
	 * vehRecentDaySum only; nothing in this class changes it, so both send 1.
	 */
	private static int ver = 1;

	/**
	 * 用户登录
	 */
	public static String signinFromNet(String userName, String password,
			String ua, String imei, String imsi, String appVersion, String sdk) {
		// Login body built without autoAdd, so the credentials appear only inside params and the
		// output has no auth block.
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "signin");
			// params is attached before its fields are filled; org.json keeps the reference to the
			// nested object, so the later puts still appear when json.toString() runs. Every
			// builder here relies on this order.
			json.put("params", params);
			// A null argument makes org.json's put remove the key instead of writing a JSON null,
			// so a missing userName or password simply disappears from params.
			params.put("userName", userName);
			params.put("password", password);
			params.put("ua", ua);
			params.put("sdk", sdk);
			params.put("imei", imei);
			params.put("imsi", imsi);
			params.put("appVersion", appVersion);
			// The map type is a fixed string, not a caller argument, and it matches the value
			// autoAdd puts in auth for the other commands.
			params.put("mapType", "google");
			params.put("appName", AppConfig.appName);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when a put throws JSONException. Callers must be ready for null, because
		// the stack trace is printed and nothing else is reported.
		return null;
	}

	/**
	 * 初始化
	 */
	public static String initFromNet(String ua, String sdk, String imei,
			String imsi, String appVersion) {
		// Same device fields as the login body, minus the credentials, and likewise serialized
		// directly without an auth block.
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "init");
			json.put("params", params);
			params.put("ua", ua);
			params.put("sdk", sdk);
			params.put("imei", imei);
			params.put("imsi", imsi);
			params.put("appVersion", appVersion);
			params.put("mapType", "google");
			params.put("appName", AppConfig.appName);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 同步推送ID
	 */
	public static String syncPushId(String userId, String pushId, int flag) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "syncPushId");
			json.put("params", params);
			params.put("userId", userId);
			// platform goes out as the JSON number 0 while firstOpen is the string "0"; both are
			// fixed, whatever the caller passes.
			params.put("platform", 0);
			params.put("pushId", pushId);
			params.put("firstOpen", "0");
			params.put("appName", AppConfig.appName);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取群组树结构
	 */
	public static String corpDeptVehTreeFromNet(String corpId, String deptId,
			boolean isbind) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "corpDeptVehTree");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			// When isbind is false, both filter keys are left out entirely rather than sent as
			// "0", so the request carries only corpId and deptId.
			if (isbind) {
				params.put("hiddenNoContractVec", "1");
				params.put("isBind", "1");
			}
			// autoAdd adds auth to this same json object, beside cmd and params, and returns its
			// serialized text.
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取精简版群组树结构
	 */
	public static String mobVecTree(String deptId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "mobVecTree");
			json.put("params", params);
			// getUserPrefs() is dereferenced without a null check, so calling this before the
			// prefs exist throws NullPointerException, which the JSONException handler does not
			// catch.
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			// deptId is sent only when CommonUtils.isEmptyOrDash rejects it and it differs from
			// the user's corpId. For example, with corpId "C1", passing "C1" sends corpId alone,
			// while passing "D7" sends both keys.
			if (!CommonUtils.isEmptyOrDash(deptId)
					&& !MyApplication.getUserPrefs().corpId.equals(deptId)) {
				params.put("deptId", deptId);
			}
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取当前群组信息
	 */
	public static String listDepart() {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "listDepart");
			json.put("params", params);
			// The user's own deptId is written under parentId and deptName comes from prefs as
			// well. The other filter keys are fixed: empty strings, plus the number 1 for
			// subClass.
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("parentId", MyApplication.getUserPrefs().deptId);
			params.put("deptName", MyApplication.getUserPrefs().deptName);
			params.put("contactPerson", "");
			params.put("subClass", 1);
			params.put("listStyle", "");
			params.put("contactPersonPhone", "");
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取群组下的车辆列表
	 */
	public static String corpDeptVehicleListV1FromNet(String corpId,
			List<String> deptIds, List<String> vehicleIds) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		JSONArray deptIdsArray = new JSONArray();
		JSONArray vehicleIdsArray = new JSONArray();
		try {
			json.put("cmd", "corpDeptVehicleListV2");
			json.put("params", params);
			params.put("corpId", corpId);
			// A null or empty list leaves the array empty, but the key is still sent as [].
			// Entries for which CommonUtils.isEmptyOrDash returns true are skipped, so the array
			// can be shorter than the list, while list order is kept.
			if (deptIds != null && deptIds.size() != 0) {
				for (int i = 0; i < deptIds.size(); i++) {
					if (!CommonUtils.isEmptyOrDash(deptIds.get(i))) {
						deptIdsArray.put(deptIds.get(i));
					}
				}
			}
			// Same filtering for vehicle ids. Both arrays are attached below, after they are fully
			// built.
			if (vehicleIds != null && vehicleIds.size() != 0) {
				for (int i = 0; i < vehicleIds.size(); i++) {
					if (!CommonUtils.isEmptyOrDash(vehicleIds.get(i))) {
						vehicleIdsArray.put(vehicleIds.get(i));
					}
				}
			}
			params.put("corpId", corpId);
			params.put("deptIds", deptIdsArray);
			params.put("vehicleIds", vehicleIdsArray);
			// From here on the filters are fixed: the two binding flags are "1" and every text
			// filter is an empty string.
			params.put("licensePlateNo", "");// 车牌号
			params.put("driverName", "");
			params.put("isBind", "1");
			params.put("hiddenNoContractVec", "1");
			params.put("serviceId", "");
			params.put("onlineStatus", "");
			params.put("idName", "");
			params.put("deviceSn", "");
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 车辆属性
	 */
	public static String vehiclePropertyV1FromNet(String objId, String lpno) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// Both identifiers are copied as given. A null lpno drops the key, leaving objId alone
			// in params.
			json.put("cmd", "vehiclePropertyV1");
			json.put("params", params);
			params.put("objId", objId);
			params.put("lpno", lpno);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 车辆详情
	 */
	public static String vehicleDetail(String objId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// The command string is vehicleProperty, and objId is the only parameter.
			json.put("cmd", "vehicleProperty");
			json.put("params", params);
			params.put("objId", objId);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 实时追踪
	 */
	public static String realTimeDetectFromNet(String vehicleId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// The command string is realTimeDetectV1, with a single vehicleId parameter.
			json.put("cmd", "realTimeDetectV1");
			json.put("params", params);
			params.put("vehicleId", vehicleId);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 修改密码
	 */
	public static String changePassword(String userName, String oldPassword,
			String newPassword) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "changePassword");
			json.put("params", params);
			// The old and new passwords go inside params, and autoAdd still adds the stored
			// password to auth, so the body carries the stored password and both arguments.
			params.put("userName", userName);
			params.put("oldPassword", oldPassword);
			params.put("newPassword", newPassword);
			// encryptMethod and clientType are fixed strings here; addFeedback uses the same
			// clientType value.
			params.put("encryptMethod", "0");
			params.put("clientType", "2");
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 重置密码
	 */
	public static String resetPassWordFromNet(String userName, int flag,
			String mobile, String email) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "userPasswordReset");
			json.put("params", params);
			params.put("userName", userName);
			// The int flag is turned into a string by concatenation, so 2 becomes "2" rather than
			// a JSON number.
			params.put("flag", flag + "");
			params.put("mobile", mobile);
			params.put("email", email);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 修改用户手机号
	 */
	public static String updateUserInfoMobile(String userName, String mobile) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// The modUser command is sent with only userName and mobile, so no other user field is
			// written.
			json.put("cmd", "modUser");
			json.put("params", params);
			params.put("userName", userName);
			params.put("mobile", mobile);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取空闲车列表
	 */
	public static String idleVehicleList(String corpId, String deptId,
			String lpno, String idName, int pageNo) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "idleVehicleList");
			json.put("params", params);
			// corpId and deptId are read from user prefs at call time, not from the arguments of
			// the same name.
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", MyApplication.getUserPrefs().deptId);
			params.put("lpno", lpno);
			params.put("idName", idName);
			params.put("pageNo", pageNo);
			// The page size is fixed at 10 and pageNo is sent as a JSON number, so page 3 covers
			// what the server returns for rows 21 to 30.
			params.put("onePageNum", 10);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取空闲司机列表
	 */
	public static String idleDriverList(String deptId, String planStartTime,
			String planEndTime) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "idleDriverList");
			json.put("params", params);
			// corpId comes from prefs while deptId and the planned time window are taken from the
			// arguments.
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", deptId);
			params.put("planStartTime", planStartTime);
			params.put("planEndTime", planEndTime);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 司机获取附近车辆列表
	 */
	public static String driverNearestVehList(int pageNo, double latitude,
			double longitude, String lpno) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "driverNearestVehList");
			json.put("params", params);
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", MyApplication.getUserPrefs().deptId);
			// Coordinates go in as JSON numbers. Android's org.json throws JSONException for NaN
			// or infinite doubles, so such a value makes this method return null.
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			// This params mapType is a different fixed string from the one autoAdd writes into
			// auth.
			params.put("mapType", "baidu");
			params.put("lpno", lpno);
			params.put("onePageNum", 10);
			params.put("pageNo", pageNo);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 司机获取最近使用的车辆列表
	 */
	public static String driverLatestVehList(int pageNo, String lpno) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "driverLatestVehList");
			json.put("params", params);
			// driverId is the logged-in user's userId, so the list is scoped to whoever is signed
			// in.
			params.put("driverId", MyApplication.getUserPrefs().userId);
			params.put("lpno", lpno);
			params.put("onePageNum", 10);
			params.put("pageNo", pageNo);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取司机列表
	 */
	public static String driverListV3(String deptId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "driverListV3");
			json.put("params", params);
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", deptId);
			// isBind and driverName go as empty strings, leaving deptId and the prefs corpId as
			// the only non-empty values.
			params.put("isBind", "");
			params.put("driverName", "");
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取车辆列表
	 */
	public static String searchVehicle(String lpnoOrAlias, int pageNo) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "searchVehicle");
			json.put("params", params);
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", MyApplication.getUserPrefs().deptId);
			// A single search text is sent under idNameOrLpno, and the binding flag is fixed at
			// "0".
			params.put("idNameOrLpno", lpnoOrAlias);
			params.put("isBind", "0");
			params.put("pageNo", pageNo);
			params.put("onePageNum", 10);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取调度单列表
	 */
	public static String vehicleOrderList(String status, int pageNo,
			String driverId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "vehicleOrderList");
			json.put("params", params);
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			// TextUtils.isEmpty treats null and "" the same. With no driverId, the user's deptId
			// scopes the list; with a driverId such as "U5", deptId is sent as "" and driverId
			// carries the filter.
			if (TextUtils.isEmpty(driverId)) {
				params.put("deptId", MyApplication.getUserPrefs().deptId);
			} else {
				params.put("deptId", "");
			}
			params.put("status", status);
			params.put("pageNo", pageNo);
			params.put("onePageNum", 10);
			// A null driverId is dropped from params by org.json, whereas "" is sent as an empty
			// string.
			params.put("driverId", driverId);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 申请人获取调度单列表
	 */
	public static String applicantVehicleOrderList(int pageNo, String status) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "applicantVehicleOrderList");
			json.put("params", params);
			// onePageNum is the string "20" while pageNo is a JSON number; the server receives the
			// two with different types.
			params.put("onePageNum", "20");// 每页条数
			params.put("pageNo", pageNo);// 当前第几页
			params.put("status", status);// 单子状态
			params.put("applyUserId", MyApplication.getUserPrefs().userId);// 申请用户id
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 申请单完结api
	 */
	public static String applicantCompleteVehicleOrder(String orderId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "applicantCompleteVehicleOrder");
			json.put("params", params);
			params.put("orderId", orderId);// 调度单id
			// applyUserId is the logged-in user, so only the orderId comes from the caller.
			params.put("applyUserId", MyApplication.getUserPrefs().userId);// 申请用户id
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取调度单详情
	 */
	public static String vehicleOrderInfo(String orderId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "vehicleOrderInfo");
			json.put("params", params);
			// Single-key lookup; a null orderId leaves params empty.
			params.put("orderId", orderId);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 申请车辆调度单
	 */
	public static String addVehicleOrder(String applySubject,
			String planStartTime, String planEndTime, String startPoint,
			String endPoint, String passengerNum) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "addVehicleOrder");
			json.put("params", params);
			// The four identity fields come from user prefs, and realName becomes vehicleUser.
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", MyApplication.getUserPrefs().deptId);
			params.put("applyUserId", MyApplication.getUserPrefs().userId);
			params.put("vehicleUser", MyApplication.getUserPrefs().realName);
			params.put("applySubject", applySubject);
			params.put("planStartTime", planStartTime);
			params.put("planEndTime", planEndTime);
			params.put("startPoint", startPoint);
			params.put("endPoint", endPoint);
			params.put("passengerNum", passengerNum);
			// The four coordinates are always empty strings; only the text of startPoint and
			// endPoint describes the places.
			params.put("startLng", "");
			params.put("startLat", "");
			params.put("endLng", "");
			params.put("endLat", "");
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 审核调度单
	 */
	public static String auditVehicleOrder(String orderId, String status,
			String reason, String driverId, String vehicleId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "auditVehicleOrder");
			json.put("params", params);
			params.put("orderId", orderId);
			params.put("status", status);
			// The caller's reason is written under auditNote, and auditUserId is the logged-in
			// user.
			params.put("auditNote", reason);
			params.put("vehicleId", vehicleId);
			params.put("driverId", driverId);
			params.put("auditUserId", MyApplication.getUserPrefs().userId);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 申请单取消api
	 */
	public static String cancelVehicleOrder(String orderId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "cancelVehicleOrder");
			json.put("params", params);
			params.put("orderId", orderId);
			// cancelUserId is the logged-in user; the caller supplies only the order id.
			params.put("cancelUserId", MyApplication.getUserPrefs().userId);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 绑定车辆与司机
	 */
	public static String bindDriverVehicle(String objId, String lpno,
			String bindTime) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "bindDriverVehicleV3");
			json.put("params", params);
			params.put("objId", objId);
			// The plate number goes under the key lnpo, the same key unbindDriverVehicle writes.
			params.put("lnpo", lpno);
			// Unlike unbindDriverVehicle, which takes the driver id as an argument, binding always
			// uses the logged-in user's userId.
			params.put("driverId", MyApplication.getUserPrefs().userId);
			params.put("bindTime", bindTime);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 解绑车辆与司机
	 */
	public static String unbindDriverVehicle(String objId, String lpno,
			String currentUserId, String time, String reason) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "unbindDriverVehicleV3");
			json.put("params", params);
			params.put("objId", objId);
			params.put("lnpo", lpno);
			// The unbind time and reason are written under unbindTime and note.
			params.put("unbindTime", time);
			params.put("driverId", currentUserId);
			params.put("note", reason);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取车辆故障码
	 */
	public static String vehicleTroubleCode(String vehicleId, int pageNo) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "vehicleTroubleCode");
			json.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("pageNo", pageNo);
			// showInOrder is the JSON boolean true, not a string.
			params.put("showInOrder", true);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 修改车辆总里程
	 */
	public static String modifyVehicleTotalMile(String token, String vehicleId,
			String totalMile) {
		JSONObject json = new JSONObject();
		try {
			// No params object is used here: ver, token, vehicleId and totalMile sit at the top
			// level beside cmd, and autoAdd adds auth at that same level.
			json.put("cmd", "modifyVehicleInfo");
			json.put("ver", ver);
			json.put("token", token);
			json.put("vehicleId", vehicleId);
			json.put("totalMile", totalMile);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 车辆最近几天汇总
	 */
	public static String vehRecentDaySum(String token, String vehicleId,
			int recentDay) {
		JSONObject json = new JSONObject();
		try {
			// Same flat layout as modifyVehicleTotalMile; recentDay goes as a JSON number, so 7 is
			// sent as 7.
			json.put("cmd", "vehRecentDaySum");
			json.put("ver", ver);
			json.put("token", token);
			json.put("vehicleId", vehicleId);
			json.put("recentDay", recentDay);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 授权网点列表
	 */
	public static String authStoreListFromNet(String corpId, String deptId,
			String provinceId, String cityId, String regionId, String deptName) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "authStoreList");
			json.put("params", params);
			// All six filters are copied straight into params; any null ones drop out.
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("provinceId", provinceId);
			params.put("cityId", cityId);
			params.put("regionId", regionId);
			params.put("deptName", deptName);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 城市区域列表
	 */
	public static String cityRegionList(String cityId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// The city id is the only parameter.
			json.put("cmd", "cityRegionList");
			json.put("params", params);
			params.put("cityId", cityId);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 查询费用详情
	 */
	public static String alarmCostInfoFromNet(String alarmCostId,
			String corpId, String deptId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "alarmCostInfo");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			// The cost record id is sent under the key recUid.
			params.put("recUid", alarmCostId);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 查询费用列表
	 */
	public static String otherCarCostListFromNet(String corpId, String deptId,
			String lpno, String person) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "otherCarCostList");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			// The plate text is sent as lpnoAlias and person as personInCharge; the date range is
			// always empty strings.
			params.put("lpnoAlias", lpno);
			params.put("personInCharge", person);
			params.put("beginDate", "");
			params.put("endDate", "");
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 修改费用
	 */
	public static String modifyAlarmCostFromNet(String alarmCostId,
			String alarmTime, String processTime, String cost,
			String processer, String auditTime,
			String nextAuditTime, String insuranceDuration,
			String insuranceCompany, String agent,
			String currMileage, String nextMaintainMileage, String lpno,
			String checkInDate, String costReason, String personInCharge) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "modifyAlarmCost");
			json.put("params", params);
			// Every argument is copied under its own name. All are strings, so cost and the
			// mileage fields reach the server as JSON strings, e.g. "1200".
			params.put("alarmCostId", alarmCostId);
			params.put("alarmTime", alarmTime);
			params.put("processTime", processTime);
			params.put("cost", cost);
			params.put("processer", processer);
			params.put("auditTime", auditTime);
			params.put("nextAuditTime", nextAuditTime);
			params.put("insuranceDuration", insuranceDuration);
			params.put("insuranceCompany", insuranceCompany);
			params.put("agent", agent);
			params.put("currMileage", currMileage);
			params.put("nextMaintainMileage", nextMaintainMileage);
			params.put("lpno", lpno);
			params.put("checkInDate", checkInDate);
			params.put("costReason", costReason);
			params.put("personInCharge", personInCharge);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 故障告警处理列表
	 */
	public static String troubleRepairAlarmListFromNet(String onePageNum,
			int pageNo, String corpId, String deptId, String lpno,
			String deptName, String alarmType, String processStatus,
			String timeFrom, String timeTo) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "troubleRepairAlarmList");
			json.put("params", params);
			// onePageNum is whatever string the caller gives, while pageNo is a number; timeFrom
			// and timeTo become beginDate and endDate.
			params.put("onePageNum", onePageNum);
			params.put("pageNo", pageNo);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("lpnoAlias", lpno);
			params.put("deptName", deptName);
			params.put("alarmType", alarmType);
			params.put("processStatus", processStatus);
			params.put("beginDate", timeFrom);
			params.put("endDate", timeTo);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 保险告警处理列表
	 */
	public static String insuranceAuditAlarmListFromNet(String onePageNum,
			int pageNo, String corpId, String deptId, String lpno,
			String userName, String alarmType, String processStatus,
			String timeFrom, String timeTo) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// Sends the insuranceAuditAlarmListForApp command with paging, corpId, deptId, the
			// plate text under lpnoAlias and the status under processStatue.
			json.put("cmd", "insuranceAuditAlarmListForApp");
			json.put("params", params);
			params.put("onePageNum", onePageNum);
			params.put("pageNo", pageNo);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("lpnoAlias", lpno);
			params.put("processStatue", processStatus);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 违规处理列表
	 */
	public static String ruleViolationAlarmListFromNet(String onePageNum,
			int pageNo, String corpId, String deptId, String lpno,
			String driver, String deptName, String alarmType,
			String processStatus, String timeFrom, String timeTo) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "ruleViolationAlarmList");
			json.put("params", params);
			params.put("onePageNum", onePageNum);
			params.put("pageNo", pageNo);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("lpnoAlias", lpno);
			// Same layout as troubleRepairAlarmListFromNet, with the extra driver filter.
			params.put("driver", driver);
			params.put("deptName", deptName);
			params.put("alarmType", alarmType);
			params.put("processStatus", processStatus);
			params.put("beginDate", timeFrom);
			params.put("endDate", timeTo);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 服务对象实时轨迹
	 */
	public static String serviceObjsRealTrackFromNet(String corpId,
			String serviceId, String pageSize) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "serviceObjsRealTrack");
			json.put("params", params);
			// paraType and resultCope are fixed at "1", and the serviceId argument becomes
			// paraValue.
			params.put("paraType", "1");
			params.put("paraValue", serviceId);
			params.put("resultCope", "1");
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 告警类型统计
	 */
	public static String alarmTypeCountFromNet(String corpId, String deptId,
			String userId, String processStatus) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "cityRegionList");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("userId", userId);
			params.put("processStatus", processStatus);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 查询用户提醒配置
	 */
	public static String queryUserRemindCfg(String userId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "queryUserRemindCfg");
			json.put("params", params);
			params.put("userId", userId);
			// serviceId is sent as an empty string, so the query is keyed by userId alone.
			params.put("serviceId", "");
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 设置用户提醒配置
	 */
	public static String userRemindCfg(String userId, JSONArray remindCfgList) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "userRemindCfg");
			json.put("params", params);
			params.put("userId", userId);
			// The caller's JSONArray is embedded by reference, so changing it before the returned
			// string is built would change the request; a null array drops cfgList.
			params.put("cfgList", remindCfgList);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 分段轨迹数据
	 */
	public static String segTrackDataFromNet(String objId, String startTime,
			String endTime, String alarmType, String gidKey, String gidStatus,
			String beforeGid, String resultPage, String pageNo) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "segTrackData");
			json.put("params", params);
			params.put("objId", objId);
			params.put("beginTime", startTime);
			params.put("endTime", endTime);
			// alarmType is added only when CommonUtils.isEmptyOrDash rejects it. Otherwise the key
			// is absent rather than empty.
			if (!CommonUtils.isEmptyOrDash(alarmType)) {
				params.put("alarmType", alarmType);
			}
			params.put("gidKey", gidKey);
			params.put("gidStatus", gidStatus);
			// beforeGid is written under useGid. All paging values here, including pageNo, are
			// strings.
			params.put("useGid", beforeGid);
			params.put("resultPage", resultPage);
			params.put("pageNo", pageNo);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 发送反馈
	 */
	public static String addFeedback(String userName, String content) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "addFeedback");
			json.put("params", params);
			params.put("userName", userName);
			// clientType is the same fixed "2" as in changePassword.
			params.put("clientType", "2");
			params.put("content", content);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 虚拟电子栅栏列表
	 */
	public static String fenceListFromNet(int pageNo, int pageSize) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "listEfence");
			json.put("params", params);
			// pageNo and onePageNum are put on json beside cmd, so params goes out as an empty
			// object.
			json.put("pageNo", pageNo);
			json.put("onePageNum", pageSize);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 虚拟电子栅栏启用、停用
	 */
	public static String fenceActive(String id, boolean isStart) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// isStart only selects the command name; both branches send the same params.
			if (isStart) {
				json.put("cmd", "activeEfence");
			} else {
				json.put("cmd", "deactiveEfence");
			}
			json.put("params", params);
			// The single id is wrapped in a one-element array under efenceId, the same shape that
			// fenceDel and fenceDetail build from a list.
			JSONArray array = new JSONArray();
			array.put(id);
			params.put("efenceId", array);
			return autoAdd(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 虚拟电子栅栏删除
	 */
	public static String fenceDel(String ids) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "deleteEfence");
			json.put("params", params);
			JSONArray array = new JSONArray();
			// ids is a semicolon-separated list. String.split drops trailing empty strings, so
			// "11;12;" gives ["11","12"], while "11;;12" keeps an empty middle entry. A null ids
			// throws NullPointerException, which the JSONException handler does not catch.
			List<String> list = Arrays.asList(ids.split(";"));
			for (int i = 0; i < list.size(); i++) {
				array.put(list.get(i));
			}
			params.put("efenceId", array);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 虚拟电子栅栏详情
	 */
	public static String fenceDetail(String ids) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "viewEfenceV1");
			json.put("params", params);
			JSONArray array = new JSONArray();
			// The ids are split exactly as in fenceDel, so the same trailing and middle-separator
			// behaviour applies.
			List<String> list = Arrays.asList(ids.split(";"));
			for (int i = 0; i < list.size(); i++) {
				array.put(list.get(i));
			}
			params.put("efenceId", array);
			// Unlike fenceDel, a fixed mapType is also added to params.
			params.put("mapType", "google");
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 兴趣点列表
	 */
	public static String interPOIListFromNet(String corpId, String isPage) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "InterPOIList");
			json.put("params", params);
			params.put("corpId", corpId);
			// isPage is passed as a caller-supplied string, not a boolean.
			params.put("isPage", isPage);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 网点搜索
	 */
	public static String poiSearchBranchFromNet(String city, String searchNo,
			String searchName, String longitude, String latitude, String type) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "poiSearchBranch");
			json.put("pageNo", "pageNo");
			json.put("pageSize", "pageSize");
			json.put("params", params);
			// searchName is sent as category. The coordinates stay strings, and the caller's type
			// becomes mapType.
			params.put("category", searchName);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("mapType", type);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取天气状况
	 */
	public static String getWeatherAndWashIndex(String cityName) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "getWeatherAndWashIndex");
			json.put("params", params);
			// cityId is always blank, so the lookup depends on cityName.
			params.put("cityId", "");
			params.put("cityName", cityName);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 历史停靠点查询
	 */
	public static String hisDockedLocationFromNet(String corpId, String deptId, String lpno,
			String vehicleId, String date) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "historyDockedLocation");
			json.put("params", params);
			// The five arguments are copied into params unchanged, each under its own name.
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("lpno", lpno);
			params.put("vehicleId", vehicleId);
			params.put("date", date);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 综合统计
	 */
	public static String comprehensiveStic(String corpId, String deptId, String vehicleId,
			String month) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "comprehensiveStic");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("vehicleId", vehicleId);
			// month is passed as the caller formats it; no date handling happens here.
			params.put("month", month);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 车辆行驶统计
	 */
	public static String distanceOilStic(String corpId, String statisticType, String statisContent,
			String deptId, String lpno, String timeType, String startDate,
			String endDate, String vehicleId) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "distanceOilStic");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("statisticType", statisticType);
			params.put("statisContent", statisContent);
			params.put("deptId", deptId);
			// The plate argument is written under lpnoAlias, while the other eight keys match
			// their argument names.
			params.put("lpnoAlias", lpno);
			params.put("timeType", timeType);
			params.put("startDate", startDate);
			params.put("endDate", endDate);
			params.put("vehicleId", vehicleId);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 车辆成本统计
	 */
	public static String feeExpendStic(String corpId, String deptId, String vehicleId,
			String lpno, String idName, String deptName, String startDate,
			String endDate) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "feeExpendStic");
			json.put("params", params);
			// Same identity and date keys as feeExpendDetailStic, without feeType.
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("vehicleId", vehicleId);
			params.put("lpno", lpno);
			params.put("idName", idName);
			params.put("deptName", deptName);
			params.put("startDate", startDate);
			params.put("endDate", endDate);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 车辆成本明细统计
	 */
	public static String feeExpendDetailStic(String corpId, String deptId, String vehicleId,
			String lpno, String idName, String deptName, String feeType,
			String startDate, String endDate) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "feeExpendDetailStic");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("vehicleId", vehicleId);
			params.put("lpno", lpno);
			params.put("idName", idName);
			params.put("deptName", deptName);
			// feeType is the one key this request adds on top of feeExpendStic's layout.
			params.put("feeType", feeType);
			params.put("startDate", startDate);
			params.put("endDate", endDate);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 车辆轨迹
	 */
	public static String trackSegmentListWithTimeFromNet(String objId, String speed, String beginTime, String endTime) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "trackSegmentListWithTime");
			json.put("params", params);
			// Only objId and the time window are written into params.
			params.put("objId", objId);
			params.put("beginTime", beginTime);
			params.put("endTime", endTime);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 司机统计
	 */
	public static String driverStatistics(String deptId, int pageNo, String startDate, String endDate) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "driverStatistics");
			json.put("params", params);
			// corpId comes from prefs and deptId from the argument; the page size is fixed at 10.
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", deptId);
			params.put("startDate", startDate);
			params.put("endDate", endDate);
			params.put("pageNo", pageNo);
			params.put("onePageNum", 10);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 司机轨迹列表
	 */
	public static String driverTrackList(String driverId, int pageNo, String startDate, String endDate) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "driverTrackList");
			json.put("params", params);
			// Paging is numeric, with 10 rows per page as in driverStatistics.
			params.put("driverId", driverId);
			params.put("startDate", startDate);
			params.put("endDate", endDate);
			params.put("pageNo", pageNo);
			params.put("onePageNum", 10);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 车辆里程统计
	 */
	public static String nmlsTransSummary(String corpId, String statisticType, String statisContent,
			String deptId, String vehicleId, String lpnoAlias, String timeType,
			String accessMode, String startDate, String endDate) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "nmlsTransSummary");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("statisticType", statisticType);
			params.put("statisContent", statisContent);
			params.put("vehicleId", vehicleId);
			// deptId is sent as "" when it is null or equals corpId, so corpId "C1" with deptId
			// "C1" gives "", and "D3" gives "D3". Because equals is called on deptId, a null
			// corpId with a non-null deptId still sends deptId.
			if (deptId != null && !deptId.equals(corpId)) {
				params.put("deptId", deptId);

			} else {
				params.put("deptId", "");
			}
			params.put("lpnoAlias", lpnoAlias);
			params.put("timeType", timeType);
			params.put("accessMode", accessMode);
			params.put("startDate", startDate);
			params.put("endDate", endDate);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 车辆里程统计明细
	 */
	public static String nmlsTransSummaryDetail(String corpId, String deptId,
			String vehicleId, String lpno, String nmlsTransType,
			String startDate, String endDate) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "nmlsTransSummaryDetail");
			json.put("params", params);
			params.put("corpId", corpId);
			// Same deptId rule as nmlsTransSummary: a null deptId or one equal to corpId becomes
			// an empty string.
			if (deptId != null && !deptId.equals(corpId)) {
				params.put("deptId", deptId);

			} else {
				params.put("deptId", "");
			}
			params.put("vehicleId", vehicleId);
			params.put("lpnoAlias", lpno);
			params.put("nmlsTransType", nmlsTransType);
			params.put("startDate", startDate);
			params.put("endDate", endDate);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 获取组织结构列表
	 */
	public static String orgList() {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "orgList");
			json.put("params", params);
			// Both ids come from user prefs, so the request takes no arguments.
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", MyApplication.getUserPrefs().deptId);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 发布车队公告
	 */
	public static String addVehicleTeamNotice(String deptId,
			String noticeContent, String roleList) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "addVehicleTeamNotice");
			json.put("params", params);
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", deptId);
			params.put("noticeContent", noticeContent);
			// roleList is forwarded as one string, and operUserId records the logged-in user.
			params.put("roleList", roleList);
			params.put("operUserId", MyApplication.getUserPrefs().userId);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 车队公告列表
	 */
	public static String vehicleTeamNoticeList(int pageNo) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			json.put("cmd", "vehicleTeamNoticeList");
			json.put("params", params);
			params.put("corpId", MyApplication.getUserPrefs().corpId);
			params.put("deptId", MyApplication.getUserPrefs().deptId);
			// The user's roleId from prefs is sent as role, with 20 notices per page.
			params.put("role", MyApplication.getUserPrefs().roleId);
			params.put("pageNo", pageNo);
			params.put("onePageNum", 20);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/***
	 * 创建电子栅栏
	 */
	public static String fenceAdd(String name,String corpId, String efenceName,List<String> vehicleList,List<String> deptList,
			int triggerMode, FenceArea area,String timeStart,String timeEnd) {
		// The request is nested as params holding basic, area, time, prop and object, with object
		// holding target. All containers are attached first and filled afterwards, relying on
		// org.json keeping references.
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		JSONObject basic = new JSONObject();
		JSONObject area2 = new JSONObject();
		JSONObject time = new JSONObject();
		JSONObject object = new JSONObject();
		JSONObject target = new JSONObject();
		JSONArray	deptIds=new JSONArray();
		JSONArray	vehicleIds=new JSONArray();
		JSONArray	corpIds=new JSONArray();
		JSONObject startPoint = new JSONObject();
		JSONObject endPoint = new JSONObject();
		JSONObject prop = new JSONObject();
		try {
			json.put("cmd", "createEfenceV1");
			json.put("params", params);
			params.put("basic", basic);
			params.put("area", area2);
			params.put("time", time);
			params.put("prop", prop);
			params.put("object", object);
			object.put("target", target);
			
			basic.put("corpId", corpId);
			basic.put("category", name);
			basic.put("efenceName", efenceName);
			basic.put("efenceNote", "");
			// The three factor flags and efenceMode are fixed numeric 1 values, not caller
			// choices.
			basic.put("hasTimeFactor", 1);
			basic.put("hasAreaFactor", 1);
			basic.put("hasPropFactor", 1);
			basic.put("efenceMode", 1);
			basic.put("receiverMobNo", "");
			basic.put("receiverEmail", "");
			
			// With a null area, area2 stays an empty object but is still sent under "area". A
			// non-null area must return non-null start and end points.
			if(area!=null){
				startPoint.put("lng", area.getStartPoint().getLng());
				startPoint.put("lat", area.getStartPoint().getLat());
				endPoint.put("lng", area.getEndPoint().getLng());
				endPoint.put("lat", area.getEndPoint().getLat());
				
				area2.put("triggerMode", triggerMode);
				// The (int) cast truncates, so a zoom level of 15.8 is sent as 15.
				area2.put("zoomLevel", (int) area.getZoomLevel());
				area2.put("areaType", 1);
				area2.put("startPoint", startPoint);
				area2.put("endPoint", endPoint);
				// radius and points go as empty strings, with only the start and end corners
				// describing the area.
				area2.put("radius", "");
				area2.put("points", "");
			}
			
			time.put("timeStart", timeStart);
			time.put("timeEnd", timeEnd);
			
			// The id lists are filtered exactly as in corpDeptVehicleListV1FromNet; a null or
			// empty list gives an empty array that is still sent.
			if (vehicleList != null && vehicleList.size() != 0) {
				for (int i = 0; i < vehicleList.size(); i++) {
					if (!CommonUtils.isEmptyOrDash(vehicleList.get(i))) {
						vehicleIds.put(vehicleList.get(i));
					}
				}
			}
			if (deptList != null && deptList.size() != 0) {
				for (int i = 0; i < deptList.size(); i++) {
					if (!CommonUtils.isEmptyOrDash(deptList.get(i))) {
						deptIds.put(deptList.get(i));
					}
				}
			}
			
			// corpIds holds the single corpId argument and is attached unconditionally here,
			// unlike in fenceModify.
			corpIds.put(corpId);
			target.put("corpIds",corpIds);
			target.put("vehicleIds",vehicleIds);
			target.put("deptIds",deptIds);
			
			// All four prop values are fixed constants that the caller cannot set.
			prop.put("propType", 1);
			prop.put("propKey", "p34123123");
			prop.put("propValue", "2;4");
			prop.put("propOper", ">");
			
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 修改电子栅栏
	 */
	public static String fenceModify(String name,String corpId, String fenceId, String efenceName,List<String> vehicleList,List<String> deptList,
			int triggerMode, FenceArea area,String timeStart,String timeEnd) {
		// Same nested layout as fenceAdd, plus an efenceId array inside basic and a mapType inside
		// area.
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		JSONObject basic = new JSONObject();
		JSONArray	efenceIds=new JSONArray();
		JSONObject area2 = new JSONObject();
		JSONObject time = new JSONObject();
		JSONObject object = new JSONObject();
		JSONObject target = new JSONObject();
		JSONArray	corpIds=new JSONArray();
		JSONArray	deptIds=new JSONArray();
		JSONArray	vehicleIds=new JSONArray();
		JSONObject startPoint = new JSONObject();
		JSONObject endPoint = new JSONObject();
		JSONObject prop = new JSONObject();
		try {
			json.put("cmd", "modifyEfenceV1");
			json.put("params", params);
			params.put("basic", basic);
			params.put("area", area2);
			params.put("time", time);
			params.put("prop", prop);
			params.put("object", object);
			object.put("target", target);
			
			// Every ';' is removed, not split on, so "42;" becomes "42" but "4;2" becomes "42". A
			// null fenceId throws NullPointerException, which is not caught here.
			efenceIds.put(fenceId.replaceAll(";", ""));
			basic.put("efenceId", efenceIds);
			basic.put("corpId", corpId);
			basic.put("category", name);
			basic.put("efenceName", efenceName);
			basic.put("efenceNote", "");
			basic.put("hasTimeFactor", 1);
			basic.put("hasAreaFactor", 1);
			basic.put("hasPropFactor", 1);
			basic.put("efenceMode", 1);
			basic.put("receiverMobNo", "");
			basic.put("receiverEmail", "");
			
			// area is dereferenced without a null check, so a null area throws
			// NullPointerException instead of producing null.
			startPoint.put("lng", area.getStartPoint().getLng());
			startPoint.put("lat", area.getStartPoint().getLat());
			endPoint.put("lng", area.getEndPoint().getLng());
			endPoint.put("lat", area.getEndPoint().getLat());
			
			area2.put("triggerMode", triggerMode);
			area2.put("zoomLevel", (int) area.getZoomLevel());
			area2.put("areaType", 1);
			area2.put("startPoint", startPoint);
			area2.put("endPoint", endPoint);
			area2.put("endPoint", endPoint);
			area2.put("mapType", "google");
			
			time.put("timeStart", timeStart);
			time.put("timeEnd", timeEnd);
			
			if (vehicleList != null && vehicleList.size() != 0) {
				for (int i = 0; i < vehicleList.size(); i++) {
					if (!CommonUtils.isEmptyOrDash(vehicleList.get(i))) {
						vehicleIds.put(vehicleList.get(i));
					}
				}
			}
			if (deptList != null && deptList.size() != 0) {
				for (int i = 0; i < deptList.size(); i++) {
					if (!CommonUtils.isEmptyOrDash(deptList.get(i))) {
						deptIds.put(deptList.get(i));
					}
				}
			}
			
			corpIds.put(corpId);
			// corpIds is attached only when CommonUtils.isEmptyOrDash rejects corpId; otherwise
			// target has just vehicleIds and deptIds.
			if (!CommonUtils.isEmptyOrDash(corpId)) {
				target.put("corpIds",corpIds);
			}
			target.put("vehicleIds",vehicleIds);
			target.put("deptIds",deptIds);
			
			// prop uses type 0 with only an operator, unlike fenceAdd's type 1 with a key and
			// value.
			prop.put("propType", 0);
			prop.put("propOper", ">");
			
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// 附加登录用户的认证信息
	private static String autoAdd(JSONObject json) {
		// This mutates the caller's object by adding "auth" beside cmd and params, then serializes
		// it. Prefs and each field are null-checked separately, so with no prefs loaded, auth
		// holds only mapType.
		JSONObject auth = new JSONObject();
		UserPrefs prefs = MyApplication.getUserPrefs();
		try {
			if (prefs != null && prefs.userName != null) {
				auth.put("userName", prefs.userName);
			}
			if (prefs != null && prefs.passwd != null) {
				auth.put("password", prefs.passwd);
			}
			// The auth map type is the same fixed value for every command that goes through this
			// method.
			auth.put("mapType", "google");
			json.put("auth", auth);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// On JSONException the object is still serialized, possibly without auth, instead of
			// the request being abandoned.
			return json.toString();
		}
	}
	
	/***
	 * 告警消息列表
	 */
	public static String vmgAlarmMsgListFromNet(String corpId, String deptId,
			String vehicleId, String isInOrder) {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// All four filters, including the isInOrder flag, are sent as strings; any null ones
			// drop out of params.
			json.put("cmd", "vmgAlarmMsgList");
			json.put("params", params);
			params.put("corpId", corpId);
			params.put("deptId", deptId);
			params.put("vehicleId", vehicleId);
			params.put("isInOrder", isInOrder);
			return autoAdd(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
