/*
 * Result of an SDK call: a status, the message text for that status looked up once at
 * construction, and the call's data, readable only through getters.
 */
package com.telvovex.sdk.common.result;

import java.io.Serializable;

import com.telvovex.sdk.error.message.ErrorMessages;

public class NoxResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private int status;
	private String message;
	private T data;

	public NoxResult(int status, T data) {
		this.status = status;
		this.message = ErrorMessages.getMessage(status);
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
