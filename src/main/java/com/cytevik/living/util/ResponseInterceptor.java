package com.cytevik.living.util;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks the gzip bodies that HeaderInterceptor asks for.
 */
class ResponseInterceptor implements HttpResponseInterceptor {

	/**
	 * Built with its manager as HeaderInterceptor is; unpacking needs nothing from it.
	 */
	ResponseInterceptor(HttpManager manager) {
	}

	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		if (entity == null) {
			return;
		}
		Header encoding = entity.getContentEncoding();
		if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
			response.setEntity(new GzipDecompressingEntity(entity));
		}
	}
}
