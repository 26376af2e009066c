/*
 * Tests adding a delivery address against the backend stub, after setUp has logged in. One test
 * starts at the checkout, goes through the address list to the form and back, then checks the
 * request sent and the checkout now showing the new name. The other checks that a short phone
 * number stops the form before any request. fill does the user's part of the form, including the
 * room picked on the city screen.
 */
package com.cytevik.living.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.buy.OrderPayConfirmAct;
import com.cytevik.living.act.buy.ShippingAddressInfoAct;
import com.cytevik.living.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Delivery addresses, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		ShopSupport.logIn();
	}

	@Test
	public void newAddressIsSavedAndTakenByTheCheckout() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayConfirmAct.class)
				.putExtra("shops", "[{\"productId\":\"101\",\"productQty\":2}]");
		Activity confirm = Robolectric.buildActivity(OrderPayConfirmAct.class, intent).setup().get();
		// Waits until the checkout shows the address from the backend's answer, not the login's
		// default room, so the tap below meets a loaded screen.
		ShopSupport.awaitText(confirm, "幸福小区 1栋101");
		confirm.findViewById(R.id.outer_address).performClick();
		Activity list = AppTestSupport.next();
		String screen = ShopSupport.awaitText(list, "李四");
		assertTrue(screen, screen.contains("李四"));

		ShopSupport.tap(list, "新增");
		Activity form = AppTestSupport.next();
		fill(form, "王五", "13700000000");
		ShopSupport.tap(form, "保存");
		// Saving returns to the checkout, which must come to show the new address before the
		// request is examined.
		ShopSupport.awaitText(confirm, "王五");
		BackendStub.Call call = BackendStub.lastCall("ebuy/addDeliveryAddress.json");
		assertEquals("王五", call.params.get("userName"));
		assertEquals("13700000000", call.params.get("userPhone"));
		// The city screen's extras are joined as city, bloclName, gbName and buildStr, then a
		// hyphen and roomStr: 北京市 + 朝阳区 + 幸福小区 + 1栋 + "-" + 101.
		assertEquals("北京市朝阳区幸福小区1栋-101", call.params.get("addressDetail"));
		screen = AppTestSupport.screen(confirm);
		assertTrue(screen, screen.contains("王五"));
	}

	@Test
	public void aWrongPhoneNumberIsNotSent() throws Exception {
		// Read before the tap, so assertSame below proves that no new add request was recorded.
		BackendStub.Call before = BackendStub.lastCall("ebuy/addDeliveryAddress.json");
		Activity form = Robolectric.buildActivity(ShippingAddressInfoAct.class).setup().get();
		// Seven digits, which the form answers with the format toast checked below instead of
		// sending.
		fill(form, "王五", "1370000");
		ShopSupport.tap(form, "保存");
		AppTestSupport.settle();
		assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
		assertSame(before, BackendStub.lastCall("ebuy/addDeliveryAddress.json"));
	}

	/** Enters name and phone, and the room chosen on the city screen the address field opens. */
	private void fill(Activity form, String name, String phone) {
		((EditText) form.findViewById(R.id.name_edit)).setText(name);
		((EditText) form.findViewById(R.id.phone_edit)).setText(phone);
		form.findViewById(R.id.address_text).performClick();
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent room = new Intent().putExtra("city", "北京市").putExtra("bloclName", "朝阳区").putExtra("gbName", "幸福小区")
				.putExtra("buildStr", "1栋").putExtra("roomStr", "101");
		// Request code 2 hands the chosen room to the form's onActivityResult, as the city screen
		// would.
		shadowOf(form).receiveResult(pick, 2, room);
	}
}
