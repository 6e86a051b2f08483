/*
 * Static helpers for converting dp to pixels, sharing text or an image file through the system
 * chooser, opening the dialer and checking strings for blank or dash. Others read telephony and
 * Wi-Fi identifiers or launch the package installer for an APK. Each method works only on its
 * arguments and on the context's system services.
 */
package com.tordalia.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.ShareCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CommonUtils {

	static int count;

	private static Map<String, Object> cache = new HashMap<String, Object>();

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 * 
	 * @param context
	 *            the current context
	 * @param dp
	 *            A value in density-independent pixels (DP) unit. Which we need
	 *            to convert into pixels
	 * @return An int value to represent px equivalent to dp depending on
	 *         device density
	 */
	public static int dipToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 11 dp at density 1.5 gives
		// 16.5 + 0.5 = 17.
		int px = (int) (dp * scale + 0.5f);
		return px;
	}

	public static void share(Activity context, String title, File file, String txt) {
		// A null file shares plain text only; otherwise the file is attached as an image stream
		// together with the text.
		if (file == null) {
			ShareCompat.IntentBuilder.from(context).setType("text/plain").setText(txt).startChooser();
		} else {
			ShareCompat.IntentBuilder.from(context).setType("image/*").setText(txt).setStream(Uri.fromFile(file)).startChooser();
		}
	}

	public static void dialPhone(Context context, String number) {
		// ACTION_DIAL only fills in the dialer, and number is appended as given with no encoding.
		Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		context.startActivity(callIntent);
	}

	/**
	 * 判断字符串是否为null、空白或"--"
	 */
	public static boolean isEmptyOrDash(String str) {
		// null, "", "   " and " -- " all count as empty.
		if (str != null) {
			String s = str.trim();
			return s.equals("") || "--".equals(s);
		}
		return true;
	}

	public static String getSubscriberId(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	// 通过系统安装器安装apk，失败时忽略
public static void installApk(Context context,String filePath){
	// A null or empty path does nothing. The intent names the system installer component
	// explicitly, and NEW_TASK lets a non-activity context start it. Any exception from
	// startActivity is swallowed, so the caller cannot tell whether the installer opened.
	if (!TextUtils.isEmpty(filePath)) {
		File file=new File(filePath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory("android.intent.category.DEFAULT");
			intent.setComponent(new ComponentName("com.android.packageinstaller",
					"com.android.packageinstaller.PackageInstallerActivity"));
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
			}

		}

	}

	public static String getMacAddress(Context ctx) {
		WifiManager wifiMan = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInf = wifiMan.getConnectionInfo();
		return wifiInf.getMacAddress();
	}

}
