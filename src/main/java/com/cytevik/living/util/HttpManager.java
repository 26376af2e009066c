/*
 * Runs the app's HTTP requests. Each instance owns one Apache HttpClient with a thread-safe pooled
 * connection manager, a retry handler and the header and response interceptors, and hands work to
 * RequestTask objects that run on a five-thread pool shared by all instances. The public request
 * methods build a RequestSpec from the method and URL, mostly by putting AppConstants.apiUrlV321
 * in front of a relative path. One of three execute overloads then creates the task, gives it the
 * manager's context, charset, cache age and listener, attaches the params and starts it. Instances
 * come only from the three static factories, each backed by a HttpManagerHolder singleton whose
 * timeout the factory resets on every call.
 */
package com.cytevik.living.util;

import android.os.Build;

import com.cytevik.living.HynApplication;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.RequestTask;
import com.cytevik.living.request.TimeoutConfig;
import com.cytevik.living.request.callback.RequestListener;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.http.RequestSpec;
import com.cytevik.living.request.http.RetryHandler;
import com.cytevik.living.request.http.SslSocketFactory;
import com.cytevik.living.request.store.RequestStore;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class HttpManager {

	public static final RequestStore store = RequestStore.getInstance(HynApplication
			.getInstance());

	/**
	 * The pool is static, so its five threads serve every manager: at most five tasks run at once
	 * across all instances, while each client allows ten connections.
	 */
	private static final ThreadFactory threadFactory = new HttpThreadFactory();

	private static int threadCount = 5;
	private static Executor executor = Executors.newFixedThreadPool(
			threadCount, threadFactory);

	/**
	 * One context is reused for every task this manager starts, so attributes the client stores in
	 * it stay there for later requests.
	 */
	private final HttpContext httpContext = new BasicHttpContext();

	private final DefaultHttpClient httpClient;

	private String charset = HTTP.UTF_8;

	/**
	 * Read once when the manager is created and copied into each new task.
	 */
	private long cacheMaxAge = TimeoutConfig.getDefaultCacheMaxAge();

	/**
	 * Package-private so HeaderInterceptor can send it as the deviceId header; it is computed once
	 * per instance.
	 */
	String deviceId = AppUtils.getDeviceInfo(HynApplication.getInstance());

	private RequestListener listener;

	/**
	 * The single timeout value sets three limits: waiting for a pooled connection, connecting, and
	 * reading from the socket. Ten connections per route and ten in total lets a single host use
	 * the whole pool.
	 */
	private HttpManager(int socketTimeout) {
		HttpParams httpParams = new BasicHttpParams();

		ConnManagerParams.setTimeout(httpParams, socketTimeout);
		HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
		HttpConnectionParams.setConnectionTimeout(httpParams, socketTimeout);

		ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
				new ConnPerRouteBean(10));
		ConnManagerParams.setMaxTotalConnections(httpParams, 10);

		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setHttpElementCharset(httpParams, HTTP.UTF_8);

		final SchemeRegistry registry = new SchemeRegistry();

		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),
				80));
		registry.register(new Scheme("https",
				SslSocketFactory.getSocketFactory(), 443));

		final ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(
				httpParams, registry);

		httpClient = new DefaultHttpClient(connectionManager, httpParams);

		// RetryHandler is built with 2; both interceptors receive this manager, which is how the
		// header interceptor reaches deviceId.
		httpClient.setHttpRequestRetryHandler(new RetryHandler(2));
		httpClient
				.addRequestInterceptor(new HeaderInterceptor(
						this));
		httpClient
				.addResponseInterceptor(new ResponseInterceptor(this));
	}

	/**
	 * Each factory returns its own shared instance, whose client keeps that factory's timeout.
	 */
	public static final HttpManager getDefault() {
		final HttpManager manager = HttpManagerHolder.instance;
		// The timeout is written again on every call, so any value set earlier through setTimeout
		// on this shared instance is overwritten. All three instances start at 10000 ms from the
		// no-arg constructor.
		manager.setTimeout(10000);
		return manager;
	}

	public static final HttpManager getShortTimeout() {
		final HttpManager manager = HttpManagerHolder.shortTimeout;
		manager.setTimeout(7000);
		return manager;
	}

	public static final HttpManager getLongTimeout() {
		final HttpManager manager = HttpManagerHolder.longTimeout;
		manager.setTimeout(20000);
		return manager;
	}

	/**
	 * HttpManagerHolder uses this for all three instances; it builds a user agent of the form
	 * BRAND:…,MANUFACTURER:…,MODEL:…,VERSION:<Android release>,APP_VERSION:<version name>.
	 */
	HttpManager() {
		this(10000);
		setUserAgent(new StringBuffer()
				.append("BRAND:" + Build.BRAND)
				.append(",MANUFACTURER:" + Build.MANUFACTURER)
				.append(",MODEL:" + Build.MODEL)
				.append(",VERSION:" + Build.VERSION.RELEASE)
				.append(",APP_VERSION:"
						+ AppUtils
								.getVersionName(HynApplication
										.getInstance())).toString());
	}

	public HttpManager setUserAgent(String userAgent) {
		final HttpParams params = httpClient.getParams();
		HttpProtocolParams.setUserAgent(params, userAgent);
		return this;
	}

	/**
	 * Only the client params change here.
	 */
	public HttpManager setTimeout(int timeout) {
		// These are the live params held by the client, so the new limits apply to requests the
		// client executes after this call, on every thread that uses this instance.
		final HttpParams params = httpClient.getParams();

		ConnManagerParams.setTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params, timeout);

		return this;
	}

	/**
	 * The URL is AppConstants.apiUrlV321 plus relativeUrl, and relativeUrl is kept as the spec
	 * path. The request goes through the overload that has no retry flag and passes upload as
	 * true.
	 */
	public <T> RequestTask<T> post(final String relativeUrl,
			final RequestParams params, final ResponseCallback<T> callback) {

		return request(HttpMethod.POST, AppConstants.apiUrlV321
				+ relativeUrl, relativeUrl, params, callback);
	}

	/**
	 * Builds the URL the same way as post, but with the given method and with retry turned on.
	 */
	public <T> RequestTask<T> request(final HttpMethod method,
			final String relativeUrl,
			RequestParams params, final ResponseCallback<T> callback) {

		return request(method, AppConstants.apiUrlV321
				+ relativeUrl, relativeUrl, params, callback, true);
	}

	/**
	 * Same as the relative request above with retry on, and also passes the quiet flag to the
	 * task.
	 */
	public <T> RequestTask<T> requestQuiet(final HttpMethod method,
			final String relativeUrl, final RequestParams params,
			final ResponseCallback<T> callback) {

		return request(method, AppConstants.apiUrlV321
				+ relativeUrl, relativeUrl, params, callback, true, true);
	}

	/**
	 * Takes a complete URL without adding a prefix or params, and ends in the execute overload
	 * that passes upload as false.
	 */
	public <T> RequestTask<T> get(final HttpMethod method,
			final String url, final ResponseCallback<T> callback) {
		return requestWithoutUrlCheck(method, url, null, callback);
	}

	/**
	 * The URL is used exactly as given, with no path. A null URL throws before any task is
	 * created.
	 */
	public <T> RequestTask<T> requestWithoutUrlCheck(
			final HttpMethod method, final String url,
			final RequestParams params, final ResponseCallback<T> callback) {

		if (url == null) {
			throw new IllegalArgumentException("url may not be null");
		}

		final RequestSpec requestSpec = new RequestSpec(
				method, url);
		return execute(requestSpec, params, callback, false);
	}

	/**
	 * The caller gives both the full URL and the path. Retry and quiet are left to the RequestTask
	 * constructor that takes neither flag.
	 */
	public <T> RequestTask<T> request(final HttpMethod method,
			final String url, final String path,
			final RequestParams params, final ResponseCallback<T> callback) {

		if (url == null) {
			throw new IllegalArgumentException("url may not be null");
		}

		final RequestSpec requestSpec = new RequestSpec(
				method, url, path);
		return execute(requestSpec, params, callback, true);
	}

	public <T> RequestTask<T> request(final HttpMethod method,
			final String url, final String path,
			final RequestParams params, final ResponseCallback<T> callback,
			final boolean retry) {

		if (url == null) {
			throw new IllegalArgumentException("url may not be null");
		}

		final RequestSpec requestSpec = new RequestSpec(
				method, url, path);
		return execute(requestSpec, params, callback, retry, true);
	}

	public <T> RequestTask<T> request(final HttpMethod method,
			final String url, final String path,
			final RequestParams params, final ResponseCallback<T> callback,
			final boolean retry, final boolean quiet) {

		if (url == null) {
			throw new IllegalArgumentException("url may not be null");
		}

		final RequestSpec requestSpec = new RequestSpec(
				method, url, path);
		return execute(requestSpec, params, callback, retry, quiet, true);
	}

	/**
	 * The task is set up before it starts. The spec receives the params and the task before start,
	 * so all of it is in place when the task goes onto the shared executor.
	 */
	private <T> RequestTask<T> execute(final RequestSpec r,
			final RequestParams params,
			final ResponseCallback<T> callback, final boolean upload) {
		final RequestTask t = new RequestTask(httpClient,
				httpContext, charset, callback);

		t.setCacheMaxAge(cacheMaxAge);
		t.setRequestListener(listener);
		r.setParams(params, t, upload);
		t.start(executor, r);
		return t;
	}

	/**
	 * Same order of steps, but the retry flag is also passed to the task.
	 */
	private <T> RequestTask<T> execute(final RequestSpec r,
			final RequestParams params,
			final ResponseCallback<T> callback, final boolean retry,
			final boolean upload) {

		final RequestTask t = new RequestTask(httpClient,
				httpContext, charset, callback, retry);

		t.setCacheMaxAge(cacheMaxAge);
		t.setRequestListener(listener);
		r.setParams(params, t, upload);
		t.start(executor, r);
		return t;
	}

	/**
	 * Same order of steps, but both the retry and quiet flags are passed to the task.
	 */
	private <T> RequestTask<T> execute(final RequestSpec r,
			final RequestParams params,
			final ResponseCallback<T> callback, final boolean retry,
			final boolean quiet, final boolean upload) {

		final RequestTask t = new RequestTask(httpClient,
				httpContext, charset, callback, retry, quiet);

		t.setCacheMaxAge(cacheMaxAge);
		t.setRequestListener(listener);
		r.setParams(params, t, upload);
		t.start(executor, r);
		return t;
	}
}
