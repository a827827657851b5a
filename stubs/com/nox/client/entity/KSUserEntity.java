// Part of the stand-in for the SDK vendor's account and payment client (see NoxClient).
package com.nox.client.entity;

import java.io.Serializable;

public class KSUserEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uid;
	private String userName;
	private String password;
	private String accessToken;
	private String tel;
	private boolean guest;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public boolean isGuest() {
		return guest;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}
}
