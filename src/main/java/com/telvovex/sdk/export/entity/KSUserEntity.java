/*
 * Serializable account description: user id, user name, access token and phone number, all strings
 * that start null.
 */
package com.telvovex.sdk.export.entity;

import java.io.Serializable;

public class KSUserEntity implements Serializable {
	/**
	 * Fixed at 1 so serialized copies stay readable while the class keeps compatible fields.
	 */
	private static final long serialVersionUID = 1L;
	private String uid;
	private String userName;
	private String accessToken;
	private String tel;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
