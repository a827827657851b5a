// Part of the stand-in for the GuoPan channel SDK (an outside sign-in and payment service, not
// served by any registry); LocalGPApi does its work.
package com.flamingo.sdk.access;

import android.content.Context;

public class GPApiFactory {

	/** Answers at once with a new API for the app. */
	public static void getGPApiForMarshmellow(Context context, Callback callback) {
		callback.onCallBack(new LocalGPApi(context));
	}
}
