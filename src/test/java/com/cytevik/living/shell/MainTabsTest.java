/*
 * Checks the main screen group's tab switching in three ways: clicking each tab button, posting
 * the navigation events that other screens send on the EventBus, and pressing back. Each test
 * marks the guide as seen and starts the group through Shell. The tab test walks the five buttons
 * in order, pairing each id with the activity class that should become current. The exit test puts
 * a product into the application's static cart list before pressing back, confirms the dialog, and
 * then looks for that product in the recorded cart upload.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.main.IndexNewAct;
import com.cytevik.living.act.main.KitchenAct;
import com.cytevik.living.act.main.MajordomoAct;
import com.cytevik.living.act.main.MineAct;
import com.cytevik.living.act.main.ShoppingNewAct;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.entity.buy.CarProduct;
import com.cytevik.living.entity.event.MainGoIndexsEvent;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: a screen a tab, the tab switches other screens ask for, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@Test
	public void eachTabShowsItsScreen() throws Exception {
		Shell.guideSeen();
		MainActGroup main = (MainActGroup) Shell.start();
		assertTrue(main.getCurrentActivity() instanceof IndexNewAct);
		// The two arrays are parallel: tabs[i] must match screens[i], so reordering one without
		// the other breaks the loop's pairing.
		int[] tabs = { R.id.activity_group_radioButton1, R.id.activity_group_radioButton2, R.id.activity_group_radioButton3,
				R.id.activity_group_radioButton4, R.id.activity_group_radioButton5 };
		Class<?>[] screens = { MajordomoAct.class, ShoppingNewAct.class, KitchenAct.class, SquareAct.class, MineAct.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			// Settling after each click lets the switch finish before getCurrentActivity is read.
			AppTestSupport.settle();
			assertEquals(screens[i], main.getCurrentActivity().getClass());
		}
	}

	@Test
	public void otherScreensTurnToTheShopAndHomeTabs() throws Exception {
		Shell.guideSeen();
		MainActGroup main = (MainActGroup) Shell.start();
		// No settle follows the post, so the switch must already have happened by the time post
		// returns.
		EventBus.getDefault().post(new MainGoShopEvent());
		assertTrue(main.getCurrentActivity() instanceof ShoppingNewAct);
		EventBus.getDefault().post(new MainGoIndexsEvent());
		assertTrue(main.getCurrentActivity() instanceof IndexNewAct);
	}

	@Test
	public void leavingAsksFirstAndUploadsTheCart() throws Exception {
		Shell.guideSeen();
		MainActGroup main = (MainActGroup) Shell.start();
		CarProduct product = new CarProduct();
		product.setProductId("p1");
		product.setNum(2);
		// Product p1 with quantity 2 gives the exit upload something to send; the last assertion
		// looks for that id in the request.
		HynApplication.cartProducts.add(product);
		main.getCurrentActivity().onBackPressed();
		// getLatestDialog returns null when no dialog was shown, hence the null check before
		// reading its text.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals(main.getString(R.string.confirm_exit), ((TextView) dialog.findViewById(R.id.alert_dialog_text)).getText().toString());
		dialog.findViewById(R.id.alert_dialog_ok).performClick();
		AppTestSupport.settle();
		assertTrue(main.isFinishing());
		// productList is matched as text with contains, so any encoding of the list passes as long
		// as p1 appears in it.
		assertTrue(BackendStub.lastCall("ebuyNew/add2BuyCarBatch.json").params.get("productList").contains("p1"));
	}
}
