/*
 * Checks the start path. With no isFirst preference the splash leads to the guide, whose start
 * button stores isFirst as "2", finishes the guide and opens the main screen. Once that value is
 * set, a start opens the main screen directly.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.GuideAct;
import com.cytevik.living.R;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first start shows the guide once, then the main screen; later starts go straight there. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartGoesThroughTheGuide() throws Exception {
		Activity guide = Shell.start();
		assertTrue(guide instanceof GuideAct);
		guide.findViewById(R.id.base_guide_start).performClick();
		// Lets what the click sets off run before the stored value and the next screen are
		// checked.
		AppTestSupport.idle(400);
		assertEquals("2", AppPrefs.getPrefString(guide, "isFirst"));
		assertTrue(guide.isFinishing());
		assertTrue(AppTestSupport.next() instanceof MainActGroup);
	}

	@Test
	public void laterStartOpensTheMainScreen() throws Exception {
		Shell.guideSeen();
		assertTrue(Shell.start() instanceof MainActGroup);
	}
}
