package com.telvovex.sdk.export.listener;

/**
 * What the SDK answers the game: a status code (0 is success), its message and the object the
 * call returns.
 */
public class NoxEvent<T> {
	private final int status;
	private String message;
	private T object;

	public NoxEvent(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
