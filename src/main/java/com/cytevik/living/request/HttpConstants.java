package com.cytevik.living.request;

/**
 * Lets callers write HttpConstants.HttpMethod.GET for the http.HttpMethod that HttpManager takes.
 */
public class HttpConstants {

	public static class HttpMethod {
		public static final com.cytevik.living.request.http.HttpMethod GET = com.cytevik.living.request.http.HttpMethod.GET;
	}
}
