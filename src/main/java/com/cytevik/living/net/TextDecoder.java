package com.cytevik.living.net;

import java.net.URLDecoder;

/**
 * Decodes the %XX escapes of a header value, such as the filename of a Content-Disposition header,
 * over its first length characters in the given charset.
 */
class TextDecoder {

	static String decode(String text, String charset, int length) {
		try {
			return URLDecoder.decode(text.substring(0, length).replace("+", "%2B"), charset);
		} catch (Exception e) {
			// An unknown charset or a broken escape leaves the text as it came.
			return text;
		}
	}
}
