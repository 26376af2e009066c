/*
 * Tests the logged-in user's shop orders against the backend stub. openOrders goes from the orders
 * menu to the shop-order list and waits for its rows. Each test then acts on one row: confirming
 * receipt, opening the pay screen of an unpaid order, or filing a refund through its two screens.
 * One test recreates the list screen, as the system may, and checks that it loads its rows again.
 */
package com.cytevik.living.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.mine.MyOrderListAct;
import com.cytevik.living.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * My orders and refunds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		ShopSupport.logIn();
	}

	@Test
	public void ordersListByStateAndAShippedOneIsReceived() throws Exception {
		Activity orders = openOrders();
		String screen = AppTestSupport.screen(orders);
		// The list holds both states, an unpaid order and a shipped one, so both actions below
		// find their buttons.
		assertTrue(screen, screen.contains("去付款"));
		assertTrue(screen, screen.contains("已发货"));

		ShopSupport.tap(orders, "确认收货");
		// Confirming receipt asks first; the request goes out on the dialog's confirm.
		ShopSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		ShopSupport.awaitText(orders, "已收货");
		BackendStub.Call call = BackendStub.lastCall("ebuyNew/confirmReceived.json");
		// The request names both the order, 9002, and its delivery order, d2.
		assertEquals("9002", call.params.get("orderId"));
		assertEquals("d2", call.params.get("deliveryOrderId"));
		screen = AppTestSupport.screen(orders);
		assertTrue(screen, screen.contains("已收货"));

		// an unpaid order goes to its pay screen, which shows only its own controls
		ShopSupport.tap(orders, "去付款");
		screen = AppTestSupport.screen(AppTestSupport.next());
		assertTrue(screen, screen.contains("￥30.30") && screen.contains("去支付"));
		// The dump also holds view class names, so a ProgressBar left on the pay screen would show
		// here.
		assertFalse(screen, screen.contains("提交订单") || screen.contains("ProgressBar"));
	}

	@Test
	public void ordersLoadAgainWhenTheSystemRecreatesTheScreen() throws Exception {
		ActivityController<MyOrderAct> orders = Robolectric.buildActivity(MyOrderAct.class).setup();
		AppTestSupport.settle();
		// recreate destroys the screen and builds it anew from its saved state. The rows must come
		// from a new load, which the settle below lets answer.
		orders.recreate();
		AppTestSupport.settle();
		String screen = AppTestSupport.screen(orders.get());
		assertTrue(screen, screen.contains("去付款"));
	}

	@Test
	public void refundIsFiledWithTheChosenReason() throws Exception {
		Activity orders = openOrders();
		ShopSupport.tap(orders, "申请退款");
		Activity refund = AppTestSupport.next();
		ShopSupport.awaitText(refund, "共退1件");
		// Opening the refund screen already asks the backend about delivery order d2.
		assertEquals("d2", BackendStub.lastCall("ebuy/applyRefund.json").params.get("edoId"));
		String screen = AppTestSupport.screen(refund);
		// a whole refund is offered first: its count and amount
		assertTrue(screen, screen.contains("共退1件"));
		assertTrue(screen, screen.contains("39.00"));

		ShopSupport.tap(refund, "下一步");
		Activity reason = AppTestSupport.next();
		// The reason screen loads in two steps, hence the two settles before its row is tapped.
		AppTestSupport.settle();
		AppTestSupport.settle();
		reason.findViewById(R.id.refund_reason_layout).performClick();
		// Confirming the dialog with no other pick takes its first reason, 不想要了, sent below as
		// reasonId 1.
		ShopSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertTrue(AppTestSupport.screen(reason).contains("不想要了"));
		ShopSupport.tap(reason, "提交");
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("ebuy/saveRefund.json");
		assertEquals("d2", call.params.get("deliID"));
		assertEquals("1", call.params.get("reasonId"));
		// Submitting also closes the refund screen before the reason screen, not only the reason
		// screen itself.
		assertTrue(refund.isFinishing());
	}

	/**
	 * Opens the shop-order list from the orders menu and waits for the unpaid row, which every
	 * test here uses.
	 */
	private Activity openOrders() throws Exception {
		Activity mine = Robolectric.buildActivity(MyOrderListAct.class).setup().get();
		ShopSupport.tap(mine, "商城订单");
		Activity orders = AppTestSupport.next();
		ShopSupport.awaitText(orders, "去付款");
		return orders;
	}
}
