/*
 * Builds an app entity for the running package. It always sets the package name, and sets
 * packageSign to the hex MD5 of the first signing certificate when the package manager reports at
 * least one signature. A missing package or digest algorithm is logged at info level and leaves
 * the sign unset.
 */
package com.telvovex.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nox.client.entity.KSAppEntity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

	private static final String TAG = "AppUtils";

	/**
	 * The app's package name, and the MD5 of its signing certificate as packageSign.
	 */
	public static KSAppEntity getAppInfo(Context context) {
		KSAppEntity app = new KSAppEntity();
		app.setPackageName(context.getPackageName());
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (info.signatures != null && info.signatures.length > 0) {
				StringBuilder sign = new StringBuilder();
				for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
					// Each byte becomes two lowercase hex digits, so -1 gives "ff" and 10 gives
					// "0a", and the 16-byte digest gives 32 characters.
					sign.append(String.format("%02x", b));
				}
				app.setPackageSign(sign.toString());
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
			SdkLogger.info(TAG, "no package sign: " + e);
		}
		return app;
	}
}
