/*
 * Checks the door fee screen from the loaded fees through the pay-way dialog to the order and
 * prepay requests sent to the backend stub, ending in the "支付失败" toast. choose() is static so that
 * ParkingTest can reuse it on its own pay dialog.
 */
package com.cytevik.living.door;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.accesscontrol.DoorFeeAct;
import com.cytevik.living.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The door fee, chosen and paid with Alipay, which the stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class DoorFeeTest {

	/** Picks the given item of the pay-way dialog shown last. */
	static void choose(String item) {
		// The dialog's list items are compared by equals with the label, so the adapter has to
		// hold plain strings; the position is passed as the id too.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_record);
		for (int i = 0; i < list.getCount(); i++) {
			if (item.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		// No item matched the label, so the test fails and names it.
		throw new AssertionError("no \"" + item + "\" to choose");
	}

	@Test
	public void theChosenFeeIsOrderedAndLeftUnpaid() throws Exception {
		AppTestSupport.startServer();
		Door.logIn();
		// as the door-open dialog's "门禁缴费" opens it
		DoorFeeAct fee = Robolectric.buildActivity(DoorFeeAct.class, new Intent(Door.app(), DoorFeeAct.class)).setup().get();
		AppTestSupport.settle();
		ListView fees = (ListView) fee.findViewById(R.id.listView);
		// populateItems lays out the rows so that find can reach the fee labels.
		shadowOf(fees).populateItems();
		assertEquals("合计：¥30.00", Door.text(fee, R.id.total_tv));// the first fee starts chosen
		// Choosing the 300.0 fee replaces the total rather than adding to it: 30.00 becomes
		// 300.00.
		Door.find(fees, "300.0 元").performClick();
		assertEquals("合计：¥300.00", Door.text(fee, R.id.total_tv));
		fee.findViewById(R.id.pay_btn).performClick();
		choose("支付宝");
		AppTestSupport.settle();
		// The fee order goes out with payId P12, and order id 3001 then reaches the Alipay prepay
		// request.
		assertEquals("P12", BackendStub.lastCall("access/getDoorKeyOrderId.json").params.get("payId"));
		assertEquals("3001", BackendStub.lastCall("alipay/prePayRequest.json").params.get("orderId"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}
}
