/*
 * Holds process-wide state in static fields and fills it in when the application is created.
 * onCreate stores the application context, initialises the image loader and both preference
 * wrappers, reads device identifiers through CommonUtils, caches the input method manager and
 * records the version name. Other code reads these statics directly or through the lazy getters,
 * which rebuild the preference wrappers from appContext when they are null, so they depend on
 * onCreate having set appContext first. A shared string-keyed map serves as temporary storage, and
 * startMessageService schedules MessageService to run repeatedly through AlarmManager.
 */
package com.tordalia.app.application;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.tordalia.app.prefs.InitPrefs;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.app.service.MessageService;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.util.ImageLoaderConfig;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    public static String clientId;
    public static String deviceId;
    public static String deviceKey;
    public static String selectedDeptId;
    public static String selectedVehicleId;
    public static String selectedDeptName;
    public static final int appType = AppConfig.DEFAULT_APP_TYPE;
    public static String demoAccount = "demo@sme";
    public static String demoPassword = "000000";
    /**
     * Resolved once during class initialisation; the three final URLs below are built from its
     * value at that moment, so reassigning baseUrl later does not change them.
     */
    public static String baseUrl = AppConfig.resolveBaseUrl(appType, 0);
    public static final String saasApiUrl = baseUrl + "/saasapi";
    public static final String umpApiUrl = baseUrl + "/umpapi";
    public static final String serviceItemUrl = baseUrl + "/serviceitem.html";
    public static final String deviceModel = Build.MODEL;
    public static final String sdkVersion = Build.VERSION.SDK;
    public static InputMethodManager inputMethodManager;

    public static String appVersion;

    private static UserPrefs userPrefs;
    private static InitPrefs preferences;
    private static String shareMessage;
    public static Context appContext;

    public static int retryCount = 0;

    /**
     * A plain unsynchronised HashMap; there is no getter, so a value is read by removing it, and
     * an unknown key yields null.
     */
    private static Map<String, Object> tempData = new HashMap<String, Object>();

    public static String iconBaseUrl = "";

    PendingIntent messageIntent;

    public static String lineSeparator = System.getProperty("line.separator");
    public static int startCount = 0;


    public static Object removeTempData(String key) {
        return tempData.remove(key);
    }

    public static void putTempData(String key, Object obj) {
        tempData.put(key, obj);
    }


    /**
     * Lazily builds the wrapper from the default preferences of appContext if it is still null,
     * which only works once onCreate has set appContext.
     */
    public static UserPrefs getUserPrefs() {
        if (userPrefs == null) {
            userPrefs = new UserPrefs(UserPrefs.getDefaultPrefs(appContext));
        }
        return userPrefs;
    }

    public static void setIconBaseUrl(String url) {
        iconBaseUrl = url;
    }

    /**
     * Same lazy pattern as getUserPrefs, so calling it before onCreate passes a null context to
     * InitPrefs.
     */
    public static InitPrefs getPreferences() {
        if (preferences == null)
            preferences = new InitPrefs(appContext);


        return preferences;
    }

    public static void setShareMessage(String message) {
        shareMessage = message;
    }

    public static String getIconBaseUrl() {
        return iconBaseUrl;
    }

    public static String getShareMessage() {
        return shareMessage;
    }

    /**
     * 启动消息轮询并保持
     */
    public void startMessageService() {
        Intent intent = new Intent(this, MessageService.class);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this intent and request code 0
        // rather than making a second one; newer Android releases require a mutability flag such
        // as FLAG_IMMUTABLE.
        messageIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first run fires immediately on the elapsed-realtime clock, waking the device, then
        // repeats every 2 * 60 * 1000 = 120000 ms; calling this again replaces the alarm because
        // the same PendingIntent is passed.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 2 * 60 * 1000, messageIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("test", "Myapplication onCreate");
        // Set before anything else here, since the lazy preference getters build from appContext.
        appContext = this.getApplicationContext();
        ImageLoaderConfig.initImageLoader(getApplicationContext());
        userPrefs = new UserPrefs(UserPrefs.getDefaultPrefs(this));
        preferences = new InitPrefs(getApplicationContext());

        deviceId = CommonUtils.getImei(getApplicationContext());
        clientId = CommonUtils.getMacAddress(getApplicationContext());
        deviceKey = CommonUtils.getSubscriberId(getApplicationContext());
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        try {
            // If the package lookup fails, the stack trace is printed and appVersion stays null.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
