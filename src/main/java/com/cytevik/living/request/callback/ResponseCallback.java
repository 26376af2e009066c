package com.cytevik.living.request.callback;

import java.io.Serializable;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;

/**
 * Receives the outcome of one request, always on the main thread. The order is onStart, then
 * onCacheLoaded for API requests, then onSuccess or onFailure. AppUtils.putHttpParams puts one
 * in a Bundle, hence Serializable.
 */
public abstract class ResponseCallback<T> implements Serializable {

	public void onStart() {
	}

	/**
	 * The body of the last successful answer to the same path and params, or null when none is
	 * stored or it has expired. Called before the request goes out.
	 */
	public void onCacheLoaded(String cached) {
	}

	public void onLoading(long totalSize, long currentSize, boolean isDownloading) {
	}

	/**
	 * A 2xx answer; response.result holds the body.
	 */
	public abstract void onSuccess(HttpResponse2<T> response);

	/**
	 * No answer, or a status other than 2xx.
	 */
	public abstract void onFailure(RequestError error, String msg);
}
