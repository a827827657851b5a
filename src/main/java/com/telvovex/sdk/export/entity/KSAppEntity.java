/*
 * Plain holder for a game's app id, app key and package signature, given to the platform's init;
 * each field starts null.
 */
package com.telvovex.sdk.export.entity;

public class KSAppEntity {
	private String appId;
	private String appKey;
	private String packageSign;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getPackageSign() {
		return packageSign;
	}

	public void setPackageSign(String packageSign) {
		this.packageSign = packageSign;
	}
}
