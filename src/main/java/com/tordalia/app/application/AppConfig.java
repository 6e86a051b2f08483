package com.tordalia.app.application;

import android.view.View;

public class AppConfig {

	public static final int DEFAULT_APP_TYPE = 0;

	/** 服务器地址的设置项（系统属性），未设置时为本机 */
	public static final String SERVER_PROPERTY = "chewutong.server";
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

	public static String appName = "chewutong";

	// 按下变暗，松开还原
	static final float[] PRESS_FILTER = new float[] { 1, 0, 0, 0, -50, 0, 1, 0, 0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0 };
	static final float[] ALT_PRESS_FILTER = new float[] { 1, 0, 0, 0, -25, 0, 1, 0, 0, -25, 0, 0, 1, 0, -25, 0, 0, 0, 1, 0 };
	static final float[] RELEASE_FILTER = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };

	/**
	 * 服务器根地址
	 */
	public static String resolveBaseUrl(int appType, int index) {
		return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
	}

	/**
	 * 控件按下时的颜色效果，控件须有背景
	 */
	public static void setClickEffect(View v, boolean alt) {
		v.setOnTouchListener(alt ? new AltColorFilterTouchListener() : new ColorFilterTouchListener());
	}
}
