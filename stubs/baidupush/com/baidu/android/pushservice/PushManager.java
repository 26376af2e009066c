// Stand-in for the Baidu push SDK. Starting push work binds nothing: no push server is reached,
// so no bind result comes back. Callbacks reach the app only through broadcasts to its
// PushMessageReceiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i("PushManager", "startWork: nothing is bound");
	}
}
