/*
 * Static helpers for Apache HttpClient messages. They read range support and a download file name
 * from a response, read a charset from a request's Content-Type, and count the encoded byte length
 * of a string. Null inputs give false, null or zero rather than throwing.
 */
package com.cytevik.living.net;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;

public class HttpUtil {

	public static boolean supportsRange(HttpResponse response) {
		if (response == null)
			return false;
		// An Accept-Ranges header decides on its own: only the exact value bytes counts, so none
		// gives false. Content-Range is checked only when Accept-Ranges is absent.
		Header ranges = response.getFirstHeader("Accept-Ranges");
		if (ranges != null) {
			return "bytes".equals(ranges.getValue());
		} else {
			Header ceader = response.getFirstHeader("Content-Range");

			if (ceader != null) {
				String value = ceader.getValue();
				return value != null && value.startsWith("bytes");
			}
		}
		return false;
	}

	/**
	 * Parse the "Content-Disposition" header to get the filename offered by the
	 * server.
	 * 
	 * @param response
	 *            the response to get the filename from
	 * @return the filename offered by the server
	 */
	public static String getDispositionFileName(HttpResponse response) {
		if (response == null)
			return null;
		Header dispositionHeader = response.getFirstHeader("Content-Disposition");
		if (dispositionHeader != null) {
			// The first header element that carries a filename parameter wins; its raw value goes
			// through TextDecoder as UTF-8 over its full length.
			for (HeaderElement element : dispositionHeader.getElements()) {
				NameValuePair fileNamePair = element.getParameterByName("filename");
				if (fileNamePair != null) {

					String fileName = fileNamePair.getValue();
					return TextDecoder.decode(fileName, "UTF-8", fileName.length());
				}
			}
		}
		return null;
	}

	public static Charset getCharset(HttpRequestBase httpRequest) {
		Charset charset = null;
		if (httpRequest != null) {
			Header contentTypeHeader = httpRequest.getFirstHeader("Content-Type");
			String charsetName = null;
			if (contentTypeHeader != null) {
				// Only the first charset parameter found is kept.
				for (HeaderElement element : contentTypeHeader.getElements()) {
					NameValuePair charsetPair = element.getParameterByName("charset");
					if (charsetPair != null) {
						charsetName = charsetPair.getValue();
						break;
					}
				}
			}
			boolean isSupported = false;
			if (!TextUtils.isEmpty(charsetName)) {
				// Charset.isSupported throws for illegal names. Any throwable leaves the name
				// treated as unsupported, so the method returns null.
				try {
					isSupported = Charset.isSupported(charsetName);
				} catch (Throwable e) {
				}
			}
			if (isSupported) {
				charset = Charset.forName(charsetName);
			}
		}
		return charset;
	}

	/**
	 * Throws UnsupportedEncodingException when charsetName is unknown; empty or null input returns
	 * 0 before the name is used.
	 */
	public static long getByteLength(String str, String charsetName) throws UnsupportedEncodingException {
		int offset = 0;
		final int sliceSize = 100;
		long length = 0;
		if (TextUtils.isEmpty(str)) {
			return length;
		}
		final int charCount = str.length();
		// Strings under 100 chars are encoded in one go. Longer ones are encoded in 100-char
		// slices and the byte counts summed; for example, 250 chars give slices 0–100, 100–200 and
		// 200–250.
		if (charCount >= sliceSize) {
			// Measure long strings slice by slice
			while (offset < charCount) {
				int addedOffset = offset + sliceSize;
				if (addedOffset >= charCount) {
					addedOffset = charCount;
				}
				// Prepare new segment of chars for length calculation
				String temp = sliceString(str, offset, addedOffset);
				length += temp.getBytes(charsetName).length;
				offset += sliceSize;
			}
		} else {
			int byteArrayLength = str.getBytes(charsetName).length;
			length = byteArrayLength;
		}
		return length;
	}

	/**
	 * Returns a new String copy of the chars from beginIndex up to, but not including, endIndex;
	 * bad indices throw from substring.
	 */
	public static String sliceString(String str, int beginIndex, int endIndex) {
		return new String(str.substring(beginIndex, endIndex));
	}
}
