/*
 * Creates all three shared HttpManager instances together the first time the holder is used.
 */
package com.cytevik.living.util;

class HttpManagerHolder {
	static final HttpManager instance = new HttpManager();
	static final HttpManager shortTimeout = new HttpManager();
	static final HttpManager longTimeout = new HttpManager();
}
