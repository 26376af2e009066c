/*
 * Checks the fifth tab of the main group, the account screen, with and without a logged-in user.
 * The logged-in tests read the nickname and community shown, follow the settings link and the
 * profile row, and expect a tap on the system notice to post SYS_NOTICE to the red-dot endpoint.
 * The logged-out test expects the not-logged-in layout to be visible and its button to start the
 * login screen.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.MyInfoAct;
import com.cytevik.living.act.main.SettingAct;
import com.cytevik.living.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab shows who is logged in and leads to the account's screens; logged out, to the login. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

	@Test
	public void loggedInShowsTheUserAndOpensSettings() throws Exception {
		Shell.guideSeen();
		Shell.logIn();
		MainActGroup main = (MainActGroup) Shell.start();
		// The fifth radio button is the tab that the tab test in this package pairs with MineAct.
		main.findViewById(R.id.activity_group_radioButton5).performClick();
		AppTestSupport.settle();
		Activity me = main.getCurrentActivity();
		assertEquals("王小明", ((TextView) me.findViewById(R.id.nickname_tv)).getText().toString());
		assertEquals("幸福小区", ((TextView) me.findViewById(R.id.group_building_tv)).getText().toString());
		me.findViewById(R.id.set_tv).performClick();
		// next is read right after the click with no settle, so the click must start the settings
		// screen at once.
		assertTrue(AppTestSupport.next() instanceof SettingAct);
		// the avatar and name row takes the tap that opens the profile
		assertTrue(me.findViewById(R.id.avatar_name_view).getHeight() > 0);
		// The tap is located by the nickname text under the content root, and the height check
		// above confirms that the row is laid out before it is tapped.
		Shell.tap(me.findViewById(android.R.id.content), "王小明");
		assertTrue(AppTestSupport.next() instanceof MyInfoAct);
	}

	@Test
	public void systemNoticeClearsItsRedDot() throws Exception {
		Shell.guideSeen();
		Shell.logIn();
		MainActGroup main = (MainActGroup) Shell.start();
		main.findViewById(R.id.activity_group_radioButton5).performClick();
		AppTestSupport.settle();
		main.getCurrentActivity().findViewById(R.id.system_ani_layout).performClick();
		AppTestSupport.settle();
		// Only the last request to the red-dot endpoint is inspected, so an earlier click with
		// another model code would go unseen.
		assertEquals("SYS_NOTICE", BackendStub.lastCall("redpoint/clickRedpointInfo.json").params.get("modelCode"));
	}

	@Test
	public void loggedOutOffersTheLogin() throws Exception {
		Shell.guideSeen();
		MainActGroup main = (MainActGroup) Shell.start();
		// Unlike the logged-in tests, no settle follows this click, so the layout's visibility is
		// read as it stands straight after the click.
		main.findViewById(R.id.activity_group_radioButton5).performClick();
		Activity me = main.getCurrentActivity();
		assertEquals(View.VISIBLE, me.findViewById(R.id.not_login_layout).getVisibility());
		me.findViewById(R.id.jump_login_btn).performClick();
		assertTrue(AppTestSupport.next() instanceof LoginNewAct);
	}
}
