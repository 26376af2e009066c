// Stand-in for the barcode scanner library's idle timer: it closes the capture screen after five
// minutes without a scan, counting only while the screen is resumed.
package com.barcode.scan.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IdleTimer {

	private static final long IDLE_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finish;

	public IdleTimer(final Activity activity) {
		finish = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
	}

	public void onActivity() {
		handler.removeCallbacks(finish);
		handler.postDelayed(finish, IDLE_MS);
	}

	public void onResume() {
		onActivity();
	}

	public void onPause() {
		handler.removeCallbacks(finish);
	}

	public void shutdown() {
		handler.removeCallbacks(finish);
	}
}
