/*
 * Static helpers that turn a numeric status into a label, read the device id, restyle a custom
 * progress bar by percentage and test a string for the phone-number pattern. Other helpers check
 * the user's role or binding as cached in MyApplication's UserPrefs. The role checks read roleId
 * on each call, so they follow the cached prefs as those change.
 */
package com.tordalia.app.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.view.CustomProgressBar;

import java.util.regex.Pattern;

public class AppStateUtils {

	/**
	 * Maps -1, 0, 1 and 2 to labels that each begin with a space; any other status gives an empty
	 * string.
	 */
	public static String getStatusText(int status) {
		String stateTxt = "";
		if (status == -1) {
			stateTxt = " 解绑";
		} else if (status == 0) {
			stateTxt = " 离线";
		} else if (status == 1) {
			stateTxt = " 静止";
		} else if (status == 2) {
			stateTxt = " 运动";
		}
		return stateTxt;
	}

	/**
	 * Fetched from the first caller's context and reused for all later calls.
	 */
	private static TelephonyManager telephonyManager;

	public static String getDeviceId(Context ctx) {
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
		}

		return telephonyManager.getDeviceId();
	}

	public static void updateProgressBar(CustomProgressBar cpb, String num, String parent, int percent, Context context) {
		// Progress drops to 0 before the drawable changes and is set to percent only after the
		// texts, so the final value is drawn with the new drawable.
		cpb.setProgress(0);

		// A higher percent selects a lower-numbered drawable: 95 picks progress_0_1 and 5 picks
		// progress_9. A value below 0 or above 100 keeps the current drawable.
		if (90 <= percent && percent <= 100) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_0_1));
		} else if (80 <= percent && percent < 90) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_1_2));
		} else if (70 <= percent && percent < 80) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_2_3));
		} else if (60 <= percent && percent < 70) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_3_4));
		} else if (50 <= percent && percent < 60) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_4_5));
		} else if (40 <= percent && percent < 50) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_5_6));
		} else if (30 <= percent && percent < 40) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_6_7));
		} else if (20 <= percent && percent < 30) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_7_8));
		} else if (10 <= percent && percent < 20) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_8_9));
		} else if (0 <= percent && percent < 10) {
			cpb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_9));
		}
		cpb.setNumText(num);
		cpb.setParentText(parent);
		cpb.setProgress(percent);
	}

	/**
	 * 是否非司机且不是运输公司
	 */
	public static boolean isNotDriverOrTransport() {
		String roleId = MyApplication.getUserPrefs().roleId;
		// Returns false only for EntDriverV3 and TransportUser; an empty or unknown roleId returns
		// true.
		if ("EntDriverV3".equals(roleId)
				|| "TransportUser".equals(roleId)) {
			return false;
		}
		return true;
	}

	/**
	 * 验证是否手机号码
	 * 
	 * @param s
	 */
	public static boolean isPhoneNumber(String s) {
		// matches() requires the whole string to be exactly 11 digits, so "12345678901" passes and
		// "+12345678901" fails. A null s throws NullPointerException.
		String regex = "\\d{11}$";
		return Pattern.compile(regex).matcher(s).matches();
	}
	
	public static boolean isTransportUser(){
		String roleId = MyApplication.getUserPrefs().roleId;
		if("TransportUser".equals(roleId)){
			return true;
		}
		return false;
	}
	
	public static boolean isDeptAdmin(){
		String roleId = MyApplication.getUserPrefs().roleId;
		if("EntDptAdminV3".equals(roleId)){
			return true;
		}
		return false;
	}
	
	public static boolean isEntAdmin(){
		String roleId = MyApplication.getUserPrefs().roleId;
		if("EntAdminV3".equals(roleId)){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否有绑定终端
	 */
	public static boolean isBound() {
		String bindObjId = MyApplication.getUserPrefs().bindObjId;
		// TextUtils treats null and "" alike, so either value means not bound.
		if (!TextUtils.isEmpty(bindObjId)) {
			return true;
		}
		return false;
	}
}
