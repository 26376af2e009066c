/*
 * Adds default headers to each request sent by the HttpClient it is registered on: gzip
 * Accept-Encoding, fixed channel ids, the stored session key, the owning manager's device id and
 * the app version name. A header is added only when the request does not already carry it, so a
 * value the caller set wins.
 */
package com.cytevik.living.util;

import android.text.TextUtils;

import com.cytevik.living.HynApplication;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

class HeaderInterceptor implements HttpRequestInterceptor {
	
	final HttpManager manager;

	HeaderInterceptor(final HttpManager manager) {
		this.manager = manager;
	}

	public void process(HttpRequest request, HttpContext context) {
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
		if (!request.containsHeader("channelId")) {
			request.addHeader("channelId", "android");
		}
		if (!request.containsHeader("subChannelId")) {
			request.addHeader("subChannelId", "1");
		}
		// The session key is read from preferences on every request, so a new login takes effect
		// on the next call; a null or empty key means no sessionKey header is sent.
		if (!request.containsHeader("sessionKey")) {
			String sessionKey = AppPrefs
					.getSessionKey(HynApplication.getInstance());
			if (!TextUtils.isEmpty(sessionKey)) {
				request.addHeader("sessionKey", sessionKey);
			}
		}
		if (!request.containsHeader("deviceId")) {
			request.addHeader("deviceId", manager.deviceId);
		}
		if (!request.containsHeader("version")) {
			request.addHeader("version", AppUtils
					.getVersionName(HynApplication.getInstance()));
		}
	}
}
