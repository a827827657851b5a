/*
 * Carries the message and the two button labels a guide dialog shows; all three start null until
 * set, and the dialog reads them as they are.
 */
package com.telvovex.sdk.share.ui.model;

public class BaseState {
	private String message;
	private String cancelText;
	private String confirmText;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCancelText() {
		return cancelText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public String getConfirmText() {
		return confirmText;
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
	}
}
