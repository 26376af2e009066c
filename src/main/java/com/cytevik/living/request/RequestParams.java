package com.cytevik.living.request;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

/**
 * The parameters of one request: text values and files, or a whole body entity. Serializable for
 * AppUtils.putHttpParams; the body entity is not kept then.
 */
public class RequestParams implements Serializable {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	private final Map<String, File> files = new LinkedHashMap<String, File>();

	private transient HttpEntity bodyEntity;

	/**
	 * A value put again under the same key replaces the first.
	 */
	public void put(String key, String value) {
		values.put(key, value);
	}

	public void put(String key, File file) {
		files.put(key, file);
	}

	/**
	 * A body set here is sent as it is, in place of the values and files.
	 */
	public void setBodyEntity(HttpEntity entity) {
		bodyEntity = entity;
	}

	/**
	 * The values in URL form, as a GET query.
	 */
	public String getQuery(String charset) {
		return URLEncodedUtils.format(getPairs(), charset);
	}

	/**
	 * The POST body: the body entity if set, multipart when files may be sent and there are some,
	 * else a form.
	 */
	public HttpEntity getEntity(String charset, boolean upload) throws UnsupportedEncodingException {
		if (bodyEntity != null) {
			return bodyEntity;
		}
		if (upload && !files.isEmpty()) {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			builder.setCharset(Charset.forName(charset));
			ContentType text = ContentType.create("text/plain", charset);
			for (Map.Entry<String, String> e : values.entrySet()) {
				builder.addTextBody(e.getKey(), e.getValue(), text);
			}
			for (Map.Entry<String, File> e : files.entrySet()) {
				builder.addBinaryBody(e.getKey(), e.getValue());
			}
			return builder.build();
		}
		return new UrlEncodedFormEntity(getPairs(), charset);
	}

	private List<NameValuePair> getPairs() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : values.entrySet()) {
			pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return pairs;
	}
}
