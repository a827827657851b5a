/*
 * Serializable config holder with a single string field and its getter and setter.
 */
package com.telvovex.sdk.config.entity;

import java.io.Serializable;

public class NoxConfigEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String qq;

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}
}
