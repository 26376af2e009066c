package com.cytevik.living.request.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the body of the last successful answer for each API request, with the time it came.
 */
public class RequestStore {

	private static RequestStore instance;

	private final SharedPreferences prefs;

	private RequestStore(Context context) {
		prefs = context.getSharedPreferences("request_store", Context.MODE_PRIVATE);
	}

	public static synchronized RequestStore getInstance(Context context) {
		if (instance == null) {
			instance = new RequestStore(context);
		}
		return instance;
	}

	/**
	 * The stored body, or null when there is none or it is older than maxAge milliseconds.
	 */
	public String get(String key, long maxAge) {
		long time = prefs.getLong(key + "#time", 0);
		if (System.currentTimeMillis() - time > maxAge) {
			return null;
		}
		return prefs.getString(key, null);
	}

	public void put(String key, String body) {
		prefs.edit().putString(key, body)
				.putLong(key + "#time", System.currentTimeMillis()).commit();
	}
}
