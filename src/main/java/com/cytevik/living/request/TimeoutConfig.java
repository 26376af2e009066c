package com.cytevik.living.request;

/**
 * How long a stored answer stays usable for ResponseCallback.onCacheLoaded.
 */
public class TimeoutConfig {

	/**
	 * One day, in milliseconds.
	 */
	public static long getDefaultCacheMaxAge() {
		return 24 * 60 * 60 * 1000L;
	}
}
