/*
 * Runs one HTTP request on a worker thread and reports back on the main thread through a Handler.
 * run first posts START. If the spec has a store key, it then posts the stored answer as CACHE. It
 * ends with SUCCESS and the body, or FAILURE and an error. handleMessage turns each message into a
 * ResponseCallback call; for tasks that are not quiet, it also brackets the exchange with
 * RequestListener start and end calls. start must hand over the spec before run executes, because
 * run reads it. A 2xx body is saved in HttpManager.store under the key, for later cache reads.
 */
package com.cytevik.living.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cytevik.living.request.callback.RequestListener;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.http.RequestSpec;
import com.cytevik.living.request.http.RetryHandler;
import com.cytevik.living.util.HttpManager;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * One request, run on HttpManager's executor with its client and context. The callback and the
 * listener are called on the main thread.
 */
public class RequestTask<T> implements Runnable, Handler.Callback {

	/**
	 * Message codes: START and CACHE leave the exchange open, while SUCCESS and FAILURE end it and
	 * lead to onRequestEnd.
	 */
	private static final int START = 1;
	private static final int CACHE = 2;
	private static final int SUCCESS = 3;
	private static final int FAILURE = 4;

	/**
	 * Bound to the main looper, so handleMessage runs on the main thread whichever thread sends
	 * the message.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), this);

	private final DefaultHttpClient client;

	private final HttpContext context;

	private final String charset;

	private final ResponseCallback<T> callback;

	/**
	 * Copied into each run's own context under RetryHandler.RETRY.
	 */
	private final boolean retry;

	private final boolean quiet;

	/**
	 * How old a stored answer may be and still go to onCacheLoaded, in milliseconds.
	 */
	private long cacheMaxAge;

	private RequestListener listener;

	private RequestSpec spec;

	/**
	 * Written on the worker thread by fail before the FAILURE message is sent, then read by
	 * handleMessage.
	 */
	private String failureMsg;

	public RequestTask(DefaultHttpClient client, HttpContext context,
			String charset, ResponseCallback<T> callback) {
		// Retry is on by default.
		this(client, context, charset, callback, true);
	}

	public RequestTask(DefaultHttpClient client, HttpContext context,
			String charset, ResponseCallback<T> callback, boolean retry) {
		// Not quiet by default.
		this(client, context, charset, callback, retry, false);
	}

	/**
	 * A quiet task is not reported to the RequestListener.
	 */
	public RequestTask(DefaultHttpClient client, HttpContext context,
			String charset, ResponseCallback<T> callback, boolean retry,
			boolean quiet) {
		this.client = client;
		this.context = context;
		this.charset = charset;
		this.callback = callback;
		this.retry = retry;
		this.quiet = quiet;
	}

	/**
	 * Until this is called, cacheMaxAge stays 0.
	 */
	public void setCacheMaxAge(long cacheMaxAge) {
		this.cacheMaxAge = cacheMaxAge;
	}

	public void setRequestListener(RequestListener listener) {
		this.listener = listener;
	}

	public String getCharset() {
		return charset;
	}

	public void start(Executor executor, RequestSpec spec) {
		// Stored before execute, so run sees it.
		this.spec = spec;
		executor.execute(this);
	}

	@Override
	public void run() {
		// Sent first, so onStart comes before any cache or result callback; the main looper
		// handles the messages in the order they were sent.
		handler.sendEmptyMessage(START);
		String key = spec.getStoreKey();
		if (key != null) {
			// The store is asked with cacheMaxAge, and whatever it returns goes to onCacheLoaded
			// unchanged.
			handler.obtainMessage(CACHE, HttpManager.store.get(key, cacheMaxAge))
					.sendToTarget();
		}
		// A child of the shared context, so this task's retry flag and request stay its own.
		HttpContext local = new BasicHttpContext(context);
		local.setAttribute(RetryHandler.RETRY, Boolean.valueOf(retry));
		try {
			HttpResponse response = client.execute(spec.getRequest(), local);
			StatusLine status = response.getStatusLine();
			HttpEntity entity = response.getEntity();
			// A response without an entity gives a null body.
			String body = entity == null ? null : EntityUtils.toString(entity, charset);
			// Integer division gives the status class: 204 / 100 = 2 counts as success, while 304
			// / 100 = 3 does not.
			if (status.getStatusCode() / 100 == 2) {
				// Only a 2xx answer with a body is stored, so an error body never replaces a
				// stored answer.
				if (key != null && body != null) {
					HttpManager.store.put(key, body);
				}
				handler.obtainMessage(SUCCESS, body).sendToTarget();
			} else {
				// For any other status, the status line becomes the error and the body, if any,
				// goes as the message.
				fail(new RequestError(status.toString()), body);
			}
		} catch (IOException e) {
			// On a network failure, the exception's message goes as the message.
			fail(new RequestError(e), e.getMessage());
		}
	}

	private void fail(RequestError error, String msg) {
		// Set before the message is sent, so handleMessage reads this value.
		failureMsg = msg;
		handler.obtainMessage(FAILURE, error).sendToTarget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case START:
			if (listener != null && !quiet) {
				listener.onRequestStart(this);
			}
			callback.onStart();
			// Returns early, so START and CACHE skip the onRequestEnd call below.
			return true;
		case CACHE:
			callback.onCacheLoaded((String) msg.obj);
			return true;
		case SUCCESS:
			// The body is a String, cast to T without a check.
			callback.onSuccess(new HttpResponse2<T>((T) msg.obj));
			break;
		// Covers FAILURE.
		default:
			callback.onFailure((RequestError) msg.obj, failureMsg);
			break;
		}
		// Reached only after SUCCESS or FAILURE, so each exchange that is not quiet ends exactly
		// once.
		if (listener != null && !quiet) {
			listener.onRequestEnd(this);
		}
		return true;
	}
}
