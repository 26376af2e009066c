package com.cytevik.living.request.callback;

import com.cytevik.living.request.RequestTask;

/**
 * Hears every request of an HttpManager start and end, on the main thread. Quiet requests are
 * not reported.
 */
public interface RequestListener {

	void onRequestStart(RequestTask<?> task);

	void onRequestEnd(RequestTask<?> task);
}
