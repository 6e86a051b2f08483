/*
 * Caches the signed-in user's profile, organisation, role, binding and feature values from a
 * SharedPreferences instance in public fields. The caller supplies the preferences, and
 * getDefaultPrefs returns the app's default file for that purpose. The constructor registers this
 * object as a change listener and loads once. Every later change logs the key and reloads all
 * fields from that same instance. finalize unregisters the listener when the object is collected.
 * Missing string keys read as empty strings, while dataType, firstOpen, rememberPasswd and
 * autoLogin have their own defaults.
 */
package com.tordalia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tordalia.oxygen.util.Logger;

public class UserPrefs implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Log tag taken from the runtime class, so a subclass logs under its own name.
	 */
	public String tag = getClass().getSimpleName();

	public boolean firstOpen;
	public int dataType;
	public boolean rememberPasswd;

	public boolean autoLogin;
	public String passwd;
	public String userId;
	public String userName;
	public String realName;
	public String nickName;
	public String userType;
	public String age;
	public String sex;
	public String birthday;
	public String email;
	public String address;
	public String endPlatform;
	public String loginIpAddress;
	public String corpId;
	public String corpName;

	public String appType;
	public String appTypeName;
	public String appLogo;
	public String deptId;
	public String deptName;
	public String roleId;
	public String roleName;
	public String provinceId;
	public String provinceName;
	public String cityId;
	public String cityName;
	public String regionName;
	public String corpDomain;
	public String latitude;
	public String longitude;
	public String operatorCorpId;
	public String operatorCorpName;
	public String operatorDeptId;
	public String operatorDeptName;
	public String appName;
	public String aaaToken;
	public String mobile;
	public String operator_corp_id;
	public String operator_dept_id;
	public String lightFirePush;
	public String demo;
	public String defaultPrivObjId;
	public String privLpno;
	public String privIdName;
	public String vspId;
	public String vspName;
	public String authId;
	public String authName;
	public String isBind;
	public String defaultShareObjId;
	public String shareLpno;
	public String shareIdName;
	public String openRentSet;
	public String openSecondhandSaleSet;
	public String openRescueSet;
	public String openBehalfDriveSet;
	public String openAccessorySet;
	public String openSendDangerSet;
	public String bindObjId;
	public String bindLpno;
	public String bindIdName;
	public String bindTime;
	public String qqTokenExpireTime;
	public String sinaTokenExpireTime;
	/**
	 * The same instance is used to register, for every reload and to unregister in finalize.
	 */
	private final SharedPreferences prefs;

	/**
	 * preferences must not be null, because it is dereferenced at once.
	 */
	public UserPrefs(SharedPreferences preferences) {
		this.prefs = preferences;
		this.prefs.registerOnSharedPreferenceChangeListener(this);
		load(prefs);
	}

	public static SharedPreferences getDefaultPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Numeric and boolean values use typed getters. If a value is stored under one of those keys
	 * with another type, the getter throws ClassCastException.
	 */
	private void load(SharedPreferences preferences) {
		// dataType defaults to 1 and firstOpen defaults to true, so a fresh install reads as a
		// first launch with type 1.
		dataType = preferences.getInt("dataType", 1);
		firstOpen = preferences.getBoolean("firstOpen", true);
		// The key is spelled "remberPasswd", not like the field, and writers must use that same
		// spelling.
		rememberPasswd = preferences.getBoolean("remberPasswd", false);
		autoLogin = preferences.getBoolean("autoLogin", false);
		// The key "Passwd" starts with a capital letter, unlike the keys around it.
		passwd = preferences.getString("Passwd", "");
		userId = preferences.getString("userId", "");
		userName = preferences.getString("userName", "");
		realName = preferences.getString("realName", "");
		nickName = preferences.getString("nickName", "");
		userType = preferences.getString("userType", "");
		age = preferences.getString("age", "");
		sex = preferences.getString("sex", "");
		birthday = preferences.getString("birthday", "");
		email = preferences.getString("email", "");
		address = preferences.getString("address", "");
		// Some keys are snake_case ("end_platform", "login_ipaddress") even though their fields
		// are camelCase.
		endPlatform = preferences.getString("end_platform", "");
		loginIpAddress = preferences.getString("login_ipaddress", "");
		corpId = preferences.getString("corpId", "");
		corpName = preferences.getString("corpName", "");
		appType = preferences.getString("appType", "");
		appTypeName = preferences.getString("appTypeName", "");
		appLogo = preferences.getString("appLogo", "");
		deptId = preferences.getString("deptId", "");
		deptName = preferences.getString("deptName", "");
		roleId = preferences.getString("roleId", "");
		roleName = preferences.getString("roleName", "");
		provinceId = preferences.getString("provinceId", "");
		provinceName = preferences.getString("provinceName", "");
		cityId = preferences.getString("cityId", "");
		cityName = preferences.getString("cityName", "");
		regionName = preferences.getString("regionName", "");
		corpDomain = preferences.getString("corpDomain", "");
		latitude = preferences.getString("latitude", "");
		longitude = preferences.getString("longitude", "");
		operatorCorpId = preferences.getString("operatorCorpId", "");
		operatorCorpName = preferences.getString("operatorCorpName", "");
		operatorDeptId = preferences.getString("operatorDeptId", "");
		operatorDeptName = preferences.getString("operatorDeptName", "");
		appName = preferences.getString("appName", "");
		aaaToken = preferences.getString("aaaToken", "");
		mobile = preferences.getString("mobile", "");
		// operator_corp_id reads a different key than operatorCorpId, so the two fields can hold
		// different values. The same is true of operator_dept_id and operatorDeptId.
		operator_corp_id = preferences.getString("operator_corp_id", "");
		operator_dept_id = preferences.getString("operator_dept_id", "");
		lightFirePush = preferences.getString("lightFirePush", "");
		demo = preferences.getString("demo", "");
		defaultPrivObjId = preferences.getString("defaultPrivObjId", "");
		privLpno = preferences.getString("privLpno", "");
		privIdName = preferences.getString("privIdName", "");
		vspId = preferences.getString("vspId", "");
		vspName = preferences.getString("vspName", "");
		authId = preferences.getString("authId", "");
		authName = preferences.getString("authName", "");
		isBind = preferences.getString("isBind", "");
		defaultShareObjId = preferences.getString("defaultShareObjId", "");
		shareLpno = preferences.getString("shareLpno", "");
		shareIdName = preferences.getString("shareIdName", "");
		openRentSet = preferences.getString("openRentSet", "");
		openSecondhandSaleSet = preferences.getString("openSecondhandSaleSet", "");
		// The key is "openResuceSet". A writer using the field's spelling would leave
		// openRescueSet empty.
		openRescueSet = preferences.getString("openResuceSet", "");
		openBehalfDriveSet = preferences.getString("openBehalfDriveSet", "");
		openAccessorySet = preferences.getString("openAccessorySet", "");
		openSendDangerSet = preferences.getString("openSendDangerSet", "");
		bindObjId = preferences.getString("bindObjId", "");
		bindLpno = preferences.getString("bindLpno", "");
		bindIdName = preferences.getString("bindIdName", "");
		bindTime = preferences.getString("bindTime", "");
		qqTokenExpireTime = preferences.getString("qqTokenExpireTime", "");
		sinaTokenExpireTime = preferences.getString("sinaTokenExpireTime", "");
	}

	/**
	 * This runs only when the object is collected. That can happen while it is still registered
	 * because SharedPreferences keeps no strong reference to its listeners.
	 */
	@Override
	protected void finalize() {
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * The key is only logged. load then re-reads every field from the stored prefs, not from the
	 * sharedPreferences argument.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		Logger.debug(tag, "onSharedPreferenceChanged(): " + key);

		load(prefs);
	}
}
