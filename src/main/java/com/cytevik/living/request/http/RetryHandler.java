package com.cytevik.living.request.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Sends a request again after an I/O error, up to the given number of times. Not for a task that
 * asked for no retries, a timeout, an unknown host or a TLS error, nor for a POST that reached
 * the server.
 */
public class RetryHandler implements HttpRequestRetryHandler {

	/**
	 * Context attribute: Boolean.TRUE when the task allows retries.
	 */
	public static final String RETRY = "living.retry";

	private final int maxRetries;

	public RetryHandler(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		if (executionCount > maxRetries
				|| !Boolean.TRUE.equals(context.getAttribute(RETRY))) {
			return false;
		}
		if (exception instanceof InterruptedIOException
				|| exception instanceof UnknownHostException
				|| exception instanceof SSLException) {
			return false;
		}
		HttpRequest request = (HttpRequest) context
				.getAttribute(ExecutionContext.HTTP_REQUEST);
		boolean sent = Boolean.TRUE.equals(context
				.getAttribute(ExecutionContext.HTTP_REQ_SENT));
		return !sent || request == null
				|| "GET".equals(request.getRequestLine().getMethod());
	}
}
