/*
 * Simulates the push library's broadcasts by sending intents with PushMessageReceiver.ACTION to
 * the app's own package, then checks what the app did. A bind message should mark the app as bound
 * and report its channel id to the server. Notification clicks should start activities, which are
 * checked in the order AppTestSupport.next returns them. Each test starts the test server before
 * the first push.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.ShareToFriendAct;
import com.cytevik.living.act.main.ShoppingNewAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push service's bind is reported to the server; a tapped push opens the main screen and what it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private void push(Intent intent) {
		// setPackage limits the broadcast to this app's receivers, and the action comes from the
		// receiver class's own constant.
		Shell.app().sendBroadcast(intent.setAction(PushMessageReceiver.ACTION).setPackage(Shell.app().getPackageName()));
		// The idle call follows every send, so each push is processed before the caller checks
		// anything.
		AppTestSupport.idle(0);
	}

	@Test
	public void bindIsReportedAndATapOpensTheMainScreen() throws Exception {
		AppTestSupport.startServer();
		push(new Intent().putExtra("method", "bind").putExtra("userId", "u1").putExtra("channelId", "c1"));
		AppTestSupport.settle();
		assertTrue(AppPrefs.isBound(Shell.app()));
		assertEquals("c1", BackendStub.lastCall("msgpush/refreshPushConfig.json").params.get("baiduChannelId"));
		push(new Intent().putExtra("method", "notificationClicked").putExtra("customContentString", "{\"pushId\":0}"));
		// For pushId 0, two activities are expected in this order: first the share screen, then
		// the main group.
		assertTrue(AppTestSupport.next() instanceof ShareToFriendAct);
		assertTrue(AppTestSupport.next() instanceof MainActGroup);
	}

	@Test
	public void aShopPushTappedOnAColdStartOpensTheShopTab() throws Exception {
		AppTestSupport.startServer();
		// No bind is sent before this click and no main screen is running, which is the cold-start
		// case the test name refers to.
		push(new Intent().putExtra("method", "notificationClicked").putExtra("customContentString", "{\"pushType\":1}"));
		MainActGroup main = (MainActGroup) AppTestSupport.next();
		assertEquals(R.id.activity_group_radioButton2, main.getCheckedTabId());
		assertTrue(main.getCurrentActivity() instanceof ShoppingNewAct);
	}
}
