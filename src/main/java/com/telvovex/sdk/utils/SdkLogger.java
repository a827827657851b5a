/*
 * Info lines always reach the Android log; debug lines reach it only after init has found the app
 * debuggable.
 */
package com.telvovex.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The SDK's log: debug lines only for a debuggable app.
 */
public class SdkLogger {

	/**
	 * False until init runs, so debug lines are dropped before then.
	 */
	private static boolean debug;

	public static void init(Context context) {
		debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void debug(String tag, String message) {
		if (debug) {
			Log.d(tag, message);
		}
	}
}
