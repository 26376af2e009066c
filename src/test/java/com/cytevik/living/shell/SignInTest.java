/*
 * Checks the daily sign-in that opening the main screen triggers. A logged-in first opening sends
 * sign/doSign.json and shows the streak and the points won. A run that is logged out, or already
 * marked signed for today, records no such call. Each test sets its state in preferences through
 * the shell helpers before Shell.start launches the app.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first opening of the main screen of a day signs the user in for the day's points. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void firstOpeningOfTheDaySignsIn() throws Exception {
		Shell.guideSeen();
		Shell.logIn();
		Activity main = Shell.start();
		assertTrue(BackendStub.lastCall("sign/doSign.json") != null);
		assertEquals("连续签到3天", ((TextView) main.findViewById(R.id.sign_day_text)).getText().toString());
		assertEquals("+5", ((TextView) main.findViewById(R.id.sign_point_text)).getText().toString());
		assertTrue(AppPrefs.isSignedToday(main));
		// The stored user starts at leftPoint 100, so the +5 shown above leaves 105 in the saved
		// user JSON.
		assertEquals(Long.valueOf(105), JSON.parseObject(AppPrefs.getUserInfo(main), UserData.class).getLeftPoint());
	}

	@Test
	public void signedTodayOrLoggedOutSendsNothing() throws Exception {
		Shell.guideSeen();
		// Taken before any start, so assertSame below holds only if neither start records a new
		// sign request.
		BackendStub.Call before = BackendStub.lastCall("sign/doSign.json");
		Shell.start();
		Shell.logIn();
		// Marks today as signed after logging in, so the second start meets the already-signed
		// case.
		AppPrefs.setSignedToday(Shell.app(), true);
		Shell.start();
		assertSame(before, BackendStub.lastCall("sign/doSign.json"));
	}
}
