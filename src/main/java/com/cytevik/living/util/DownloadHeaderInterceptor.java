/*
 * Apache HttpClient request interceptor that adds default headers to each outgoing request:
 * compression, channel, sub-channel, device id and app version.
 */
package com.cytevik.living.util;

import com.cytevik.living.HynApplication;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 请求拦截器
 *
 */
class DownloadHeaderInterceptor implements HttpRequestInterceptor {
	final DownloadManager deviceInfo;

	DownloadHeaderInterceptor(DownloadManager deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		// Each header is added only when absent, so a value the caller already set for the same
		// header is kept.
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
		if (!request.containsHeader("channelId")) {
			request.addHeader("channelId", "android");
		}
		if (!request.containsHeader("subChannelId")) {
			request.addHeader("subChannelId", "1");
		}
		if (!request.containsHeader("deviceId")) {
			// The device id is read from the shared DownloadManager each time a request is
			// processed, not copied once at construction.
			request.addHeader("deviceId", deviceInfo.deviceId);
		}
		if (!request.containsHeader("version")) {
			request.addHeader("version", AppUtils.getVersionName(HynApplication.getInstance()));
		}
	}
}
