package com.cytevik.living.request.http;

/**
 * The request methods HttpManager sends.
 */
public enum HttpMethod {
	GET, POST
}
