// Stand-in for the Umeng analytics SDK. The app reports screen visits and named events to it;
// here each one is written to the local log (tag MobclickAgent) and nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "debug " + debug);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "event " + event);
	}

	public static void onEvent(Context context, String event, Map<String, String> values) {
		Log.i(TAG, "event " + event + " " + values);
	}
}
