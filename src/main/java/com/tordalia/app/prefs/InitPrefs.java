/*
 * Copies the string values from the private preference file named by PREF_NAME into public fields.
 * The constructor opens the file, registers this object as a change listener and calls load. After
 * that, every change to the file calls load again, so each field follows its stored value. A
 * missing key reads as an empty string.
 */
package com.tordalia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class InitPrefs implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Name of the file that getPrefs opens. It is a mutable static, so changing it before
	 * construction redirects every later instance.
	 */
	public static String PREF_NAME = "initpre";

	public String filePath = "";
	public String fileSize = "";
	
	public String domain;
	public String apiUrl;
	public String poiIconPath;
	public String vecIconDomain;
	public String vecIconPath;
	public String insuranceLogoPath;
	public String appLogoPath;
	public String saasApiVersion;
	public String buildTime;
	public String showStore;
	public String examAmount;
	public String backHomeExam;
	public String examTime;
	public String moreExamDetail;
	public String rescuePhone;
	public String bdMoreExamDetail;
	public String partnerNavi;
	public String picShowInterval;
	
	public String emailMsg = "";
	public String smsMsg = "";
	public String browserPrompt = "";
	public String purchaseUrl="";
	SharedPreferences prefs;

	public InitPrefs(Context context) {
		prefs = getPrefs(context);
		// Registering before load means that any write landing after this point still triggers a
		// reload.
		prefs.registerOnSharedPreferenceChangeListener(this);
		load();
	}

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public void load() {
		filePath = prefs.getString("filePath", "");
		fileSize = prefs.getString("fileSize", "");
		domain = prefs.getString("domain", "");
		// The stored key is "apiURL", which is spelled differently from the field; it must match
		// whatever writes the file.
		apiUrl = prefs.getString("apiURL", "");
		poiIconPath = prefs.getString("poiIconPath", "");
		vecIconDomain = prefs.getString("vecIconDomain", "");
		vecIconPath = prefs.getString("vecIconPath", "");
		insuranceLogoPath = prefs.getString("insuranceLogoPath", "");
		appLogoPath = prefs.getString("appLogoPath", "");
		saasApiVersion = prefs.getString("saasApiVersion", "");
		buildTime = prefs.getString("buildTime", "");
		showStore = prefs.getString("showStore", "");
		examAmount = prefs.getString("examAmount", "");
		backHomeExam = prefs.getString("backHomeExam", "");
		examTime = prefs.getString("examTime", "");
		moreExamDetail = prefs.getString("moreExamDetail", "");
		rescuePhone = prefs.getString("rescuePhone", "");
		bdMoreExamDetail = prefs.getString("bdMoreExamDetail", "");
		partnerNavi = prefs.getString("pinganNavi", "");
		picShowInterval = prefs.getString("picShowInterval", "");
		emailMsg = prefs.getString("emailMsg", "");
		smsMsg = prefs.getString("smsMsg", "");
		browserPrompt = prefs.getString("browserPrompt", "");
		purchaseUrl=prefs.getString("purchaseUrl", "");
	}

	/**
	 * The changed key is ignored; every field is read again.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		load();
	}

}
