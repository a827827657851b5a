/*
 * Holder for one game log entry, a point name and its content, plus the enum of log kinds.
 */
package com.telvovex.sdk.export.entity;

public class KSPointLogEntity {
	private String point;
	private String content;

	/** The kinds of game log. */
	public enum NoxLogType {
		EVENT, ERROR
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
