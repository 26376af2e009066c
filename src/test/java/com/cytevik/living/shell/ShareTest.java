/*
 * Opens the share screen from the home tab through openShare, which starts the logged-in main
 * group, clicks the share area and settles, then tests two share types by grid position. Position
 * 2 should start an SMS send intent whose body names the community and should finish the share
 * screen. Position 1, with a minimum discount saved, should request both share operation codes in
 * one call.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.ShareToFriendAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share the app from the home tab: by SMS with the user's community, or to WeChat with the month's discount. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private ShareToFriendAct openShare() throws Exception {
		Shell.guideSeen();
		Shell.logIn();
		MainActGroup main = (MainActGroup) Shell.start();
		main.getCurrentActivity().findViewById(R.id.index_share_layout).performClick();
		// next returns the activity the click started, and the cast fails if it is not the share
		// screen.
		ShareToFriendAct share = (ShareToFriendAct) AppTestSupport.next();
		AppTestSupport.settle();
		return share;
	}

	@Test
	public void smsInvitesWithTheCommunity() throws Exception {
		ShareToFriendAct share = openShare();
		assertTrue(BackendStub.lastCall("company/getJfqQrcode.json") != null);
		GridView types = (GridView) share.findViewById(R.id.gv_share_types);
		assertEquals(3, types.getAdapter().getCount());
		assertTrue(types.getHeight() > 0 && share.findViewById(R.id.iv_qrcode).getHeight() > 0);
		// With a null view, performItemClick passes only position and id, here both 2, the third
		// of the three types.
		types.performItemClick(null, 2, 2);
		// getNextStartedActivity takes the next intent from the application's record of started
		// activities.
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		String body = sms.getStringExtra("sms_body");
		assertTrue(body, body.contains("幸福小区"));
		assertTrue(share.isFinishing());
	}

	@Test
	public void momentsAskForTheShareTextWhenADiscountIsDrawn() throws Exception {
		// Logging in and saving the discount run before openShare, which logs in again, so the
		// discount is already stored when the share screen loads.
		Shell.logIn();
		AppPrefs.setMinDiscount(Shell.app(), "8.5");
		Activity share = openShare();
		((GridView) share.findViewById(R.id.gv_share_types)).performItemClick(null, 1, 1);
		AppTestSupport.settle();
		// codeList is compared as exact JSON text, so both codes must be sent in this order.
		assertEquals("[\"SHARE_SUPRISE_PIC\",\"SHARE_SUPRISE_TXT\"]",
				BackendStub.lastCall("operation/qryOperationMulti.json").params.get("codeList"));
	}
}
