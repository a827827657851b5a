// Part of the stand-in for the SDK vendor's account and payment client (see NoxClient).
package com.nox.client.entity;

public class KSAppEntity {
	private String appId;
	private String appKey;
	private String packageName;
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

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageSign() {
		return packageSign;
	}

	public void setPackageSign(String packageSign) {
		this.packageSign = packageSign;
	}
}
