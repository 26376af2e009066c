package com.cytevik.living.request;

/**
 * A server answer as the callbacks receive it; result holds the body.
 */
public class HttpResponse2<T> {

	public T result;

	public HttpResponse2(T result) {
		this.result = result;
	}
}
