package com.cytevik.living;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher activity against the backend stand-in, following the activities it starts
 * and printing each screen. Not part of `mvn test`; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() throws Exception {
		AppTestSupport.startServer();
		Activity activity = AppTestSupport.launch();
		while (activity != null) {
			AppTestSupport.settle();
			System.out.println(AppTestSupport.screen(activity));
			AppTestSupport.idle(1500);
			activity = AppTestSupport.next();
		}
	}
}
