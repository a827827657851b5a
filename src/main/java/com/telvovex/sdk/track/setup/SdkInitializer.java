package com.telvovex.sdk.track.setup;

import android.content.Context;

import com.telvovex.sdk.common.cache.CacheManager;

public class SdkInitializer {

	/**
	 * Gives the cache the app's cache folder.
	 */
	public static void init(Context context) {
		CacheManager.getInstance().init(context.getCacheDir());
	}
}
