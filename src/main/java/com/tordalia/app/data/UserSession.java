/*
 * Static helpers for switching user. resetLogin turns off auto-login, cancels the scheduled
 * MessageService alarm and finishes open activities. resetData drops cached items and session
 * cookies.
 */
package com.tordalia.app.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tordalia.app.activity2.AppManager;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.app.service.MessageService;
import com.tordalia.oxygen.net.DnaHttpsClients;

/**
 * 切换用户时清理登录状态和缓存数据
 */
public class UserSession {

	/**
	 * 取消自动登录，停止消息轮询，关闭已打开的界面
	 */
	public static void resetLogin() {
		Context context = MyApplication.appContext;
		SharedPreferences.Editor editor = UserPrefs.getDefaultPrefs(context).edit();
		editor.putBoolean("autoLogin", false);
		// commit writes synchronously, so the flag is stored before the following steps run.
		editor.commit();
		Intent intent = new Intent(context, MessageService.class);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The alarm is cancelled only if this PendingIntent matches the scheduled one: the same
		// service intent and request code 0.
		alarmManager.cancel(PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		AppManager.finishAll();
	}

	/**
	 * 清除上一用户的临时数据和会话cookie
	 */
	public static void resetData() {
		MyApplication.removeTempData("driver");
		MyApplication.removeTempData("order");
		MyApplication.removeTempData("points");
		// Without this, the next login would send the previous user's cookies.
		DnaHttpsClients.cookieStore.clear();
	}
}
