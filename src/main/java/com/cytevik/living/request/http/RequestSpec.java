package com.cytevik.living.request.http;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.RequestTask;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * What one request sends: method, full URL and params. An API request also names its bare path,
 * under which its answer is stored.
 */
public class RequestSpec {

	private final HttpMethod method;

	private final String url;

	private final String path;

	private HttpUriRequest request;

	private String storeKey;

	public RequestSpec(HttpMethod method, String url) {
		this(method, url, null);
	}

	public RequestSpec(HttpMethod method, String url, String path) {
		this.method = method;
		this.url = url;
		this.path = path;
	}

	/**
	 * Builds the request in the task's charset. GET puts the params in the query; POST sends them
	 * as a form, or as multipart when upload is set and files are among them.
	 */
	public void setParams(RequestParams params, RequestTask<?> task,
			boolean upload) {
		String charset = task.getCharset();
		String query = params == null ? "" : params.getQuery(charset);
		if (method == HttpMethod.GET) {
			if (query.length() == 0) {
				request = new HttpGet(url);
			} else {
				request = new HttpGet(url + (url.indexOf('?') < 0 ? "?" : "&") + query);
			}
		} else {
			HttpPost post = new HttpPost(url);
			if (params != null) {
				try {
					post.setEntity(params.getEntity(charset, upload));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalArgumentException(e);
				}
			}
			request = post;
		}
		if (path != null) {
			storeKey = method + " " + path + "?" + query;
		}
	}

	public HttpUriRequest getRequest() {
		return request;
	}

	/**
	 * Null for a URL outside the API: its answer is not stored.
	 */
	public String getStoreKey() {
		return storeKey;
	}
}
