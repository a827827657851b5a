package com.telvovex.sdk.plugin.callable;

import android.content.Intent;

import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.utils.SdkLogger;

/**
 * Nothing in the SDK starts an activity for a result: the game's results only reach the log.
 */
public class ActivityResultCallable implements Runnable {

	private final int requestCode;
	private final int resultCode;
	private final Intent intent;

	public ActivityResultCallable(NoxPayContext noxContext, int requestCode, int resultCode, Intent intent) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.intent = intent;
	}

	@Override
	public void run() {
		SdkLogger.info("ActivityResultCallable", "requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + intent);
	}
}
