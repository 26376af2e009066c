package com.cytevik.living.request.error;

/**
 * Why a request failed: the connection's exception, or the status line of a non-2xx answer.
 */
public class RequestError extends Exception {

	public RequestError(String message) {
		super(message);
	}

	public RequestError(Throwable cause) {
		super(cause);
	}
}
