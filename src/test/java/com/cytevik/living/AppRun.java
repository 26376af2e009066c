package com.cytevik.living;

import android.app.Activity;
import android.widget.RadioGroup;

import com.cytevik.living.act.MainActGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher activity against the backend stand-in, following the activities it starts
 * and printing each screen: the splash, the guide (left with its button, as a user would), then the
 * main screen with each of its tabs. Not part of `mvn test`; see the README.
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
			if (activity instanceof GuideAct) {
				activity.findViewById(R.id.base_guide_start).performClick();
			}
			if (activity instanceof MainActGroup) {
				RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.tabs);
				for (int i = 1; i < tabs.getChildCount(); i++) {
					tabs.getChildAt(i).performClick();
					AppTestSupport.settle();
					System.out.println(AppTestSupport.screen(activity));
				}
			}
			AppTestSupport.idle(1500);
			activity = AppTestSupport.next();
		}
	}
}
