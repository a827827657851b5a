package com.telvovex.sdk.track;

import android.os.SystemClock;

import com.telvovex.sdk.utils.SdkLogger;

/**
 * Traces how long a step takes: startEvent opens a trace, endEvent closes it with the way it ended.
 */
public class EventTracker {

	private static final String TAG = "EventTracker";
	private static final EventTracker INSTANCE = new EventTracker();
	private String startName;
	private long startTime;

	public static EventTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void startEvent(String name) {
		startName = name;
		startTime = SystemClock.elapsedRealtime();
	}

	public synchronized void endEvent(String name) {
		if (startName == null) {
			SdkLogger.info(TAG, name);
			return;
		}
		SdkLogger.info(TAG, startName + " -> " + name + " " + (SystemClock.elapsedRealtime() - startTime) + "ms");
		startName = null;
	}
}
