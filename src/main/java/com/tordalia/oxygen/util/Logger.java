/*
 * Static wrappers over Android's Log at info, debug and verbose levels; a null message is logged
 * as the text null.
 */
package com.tordalia.oxygen.util;

import android.util.Log;

public class Logger {

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logResult(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
