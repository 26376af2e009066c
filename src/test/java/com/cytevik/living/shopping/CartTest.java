/*
 * Tests the cart and the checkout against the backend stub. The static HynApplication.cartProducts
 * is the local cart: opening the cart or logging out uploads it with ebuyNew/add2BuyCarBatch.json
 * and empties it, and setUp clears it so entries from earlier tests don't leak in. The checkout
 * tests follow an order from the cart or a top-up page, through the confirm screen, to the
 * submitted order and the pay step. Assertions read the stub's last recorded call per path, and
 * the text dump of AppTestSupport.screen.
 */
package com.cytevik.living.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.act.main.SettingAct;
import com.cytevik.living.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cart and the checkout, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// The list is static, so without this, products added in another test would be uploaded
		// here too.
		HynApplication.cartProducts.clear();
	}

	@Test
	public void cartUploadsTheLocalCartThenRemovesWhatIsChecked() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailAct.class).putExtra("shopId", "103");
		ShopDetailAct detail = Robolectric.buildActivity(ShopDetailAct.class, intent).setup().get();
		// Runs without a login. The add bridge puts product 103 in the local cart, and the cart
		// bridge then opens the cart screen.
		detail.joinShoppingCartBtn("1");
		detail.shoppingCartBtn("");
		Activity cart = AppTestSupport.next();
		String screen = ShopSupport.awaitText(cart, "苹果 500g");
		// Opening the cart sends the local entry to the server and then clears it; the rows shown
		// are the server's cart (apple and milk).
		assertTrue(BackendStub.lastCall("ebuyNew/add2BuyCarBatch.json").params.get("productList").contains("\"productId\":\"103\""));
		assertEquals(0, HynApplication.cartProducts.size());
		assertTrue(screen, screen.contains("苹果 500g"));
		assertTrue(screen, screen.contains("牛奶 500g"));
		// a row shows only what its mode binds: −/quantity/+ only in delete mode, name and prices only outside it
		assertFalse(screen, screen.contains("#add_image") || screen.contains("#qty_edit"));

		// The delete mode switches each row's binding, so the dump now holds the quantity
		// controls' ids and no longer the name or the price.
		ShopSupport.tap(cart, "删除");
		screen = AppTestSupport.screen(cart);
		assertTrue(screen, screen.contains("#add_image"));
		assertFalse(screen, screen.contains("#shop_name") || screen.contains("#discount_price_text"));
		((CheckBox) cart.findViewById(R.id.select_check_box)).setChecked(true);
		// Checking the select-all box selects both rows, and the button's label turns to delete
		// with the count: 删除(2).
		assertEquals("删除(2)", ((TextView) cart.findViewById(R.id.checkout_text)).getText().toString());
		cart.findViewById(R.id.checkout_layout).performClick();
		// Deleting asks first; only the dialog's confirm sends the removal.
		ShopSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		AppTestSupport.settle();
		assertEquals("[\"101\"]", BackendStub.lastCall("ebuy/remove2BuyCarBatch.json").params.get("productIdList"));
	}

	@Test
	public void checkoutSubmitsTheOrderAndAlipayLeavesItUnpaid() throws Exception {
		ShopSupport.logIn();
		// Read before checkout, so assertSame at the end proves that no pay mark was sent.
		BackendStub.Call paid = BackendStub.lastCall("ebuy/markOrderClientPayById.json");
		Activity cart = Robolectric.buildActivity(ShopCarAct.class).setup().get();
		ShopSupport.awaitText(cart, "苹果 500g");
		assertTrue(((TextView) cart.findViewById(R.id.checkout_text)).getText().toString().startsWith("结算("));
		cart.findViewById(R.id.checkout_layout).performClick();
		Activity confirm = AppTestSupport.next();
		ShopSupport.awaitText(confirm, "幸福小区 1栋101");
		String screen = ShopSupport.awaitText(confirm, "￥30.30");
		assertTrue(screen, screen.contains("幸福小区 1栋101"));
		assertTrue(screen, screen.contains("￥30.30"));
		// A fresh order shows the submit button only: no pay button and no loading text.
		assertFalse(screen, screen.contains("去支付") || screen.contains("正在加载"));

		ShopSupport.tap(confirm, "提交订单");
		// Submitting opens the pay-way list, and Alipay is chosen from it.
		ShopSupport.choose("支付宝");
		AppTestSupport.settle();
		BackendStub.Call order = BackendStub.lastCall("ebuy/submitOrderMulti.json");
		// a1 is the backend's default address shown above, and the order's product list carries
		// the cart's product 101.
		assertEquals("a1", order.params.get("deliveryAddressId"));
		assertTrue(order.params.get("productList").contains("\"productId\":\"101\""));
		// The prepay request carries 9001, the order id the submit answer returned.
		assertEquals("9001", BackendStub.lastCall("alipay/prePayRequest.json").params.get("orderId"));
		// the Alipay stand-in answers unpaid: the order list opens, nothing is marked paid
		assertEquals(MyOrderAct.class, AppTestSupport.next().getClass());
		assertSame(paid, BackendStub.lastCall("ebuy/markOrderClientPayById.json"));
	}

	@Test
	public void topUpPageOrdersTheDataPackForTheNumberEntered() throws Exception {
		ShopSupport.logIn();
		// as the service grid opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingFlowWebViewAct.class)
				.putExtra("shopId", "201").putExtra("title", "流量充值");
		ShoppingFlowWebViewAct page = Robolectric.buildActivity(ShoppingFlowWebViewAct.class, intent).setup().get();
		// the page's button calls the bridge with what the user entered
		page.checkNumBtn("13800000000", "100M", "10.00");
		Activity confirm = AppTestSupport.next();
		ShopSupport.awaitText(confirm, "流量 100M");
		BackendStub.Call check = BackendStub.lastCall("ebuy/checkProdctInfo.json");
		assertEquals("201", check.params.get("productId"));
		assertEquals("13800000000", check.params.get("phone"));
		assertTrue(AppTestSupport.screen(confirm).contains("流量 100M"));

		// the red packet balance covers this order: it goes out without a pay way
		ShopSupport.awaitText(confirm, "-￥10.0");
		// No ShopSupport.choose follows, since the red packet pays the whole 10.00.
		ShopSupport.tap(confirm, "提交订单");
		AppTestSupport.settle();
		BackendStub.Call order = BackendStub.lastCall("ebuy/submitOrderMulti.json");
		assertTrue(order.params.get("productList").contains("\"phone\":\"13800000000\""));
		// The red-packet amount sent equals the price, 10.0, matching the -￥10.0 line awaited
		// above.
		assertEquals("10.0", order.params.get("hbAmount"));
	}

	@Test
	public void leavingByLogoutUploadsWhatIsOnlyInTheLocalCart() throws Exception {
		ShopSupport.logIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailAct.class).putExtra("shopId", "105");
		// Product 105 is only in the local cart, since the logged-in user's cart screen was never
		// opened.
		Robolectric.buildActivity(ShopDetailAct.class, intent).setup().get().joinShoppingCartBtn("1");
		Activity settings = Robolectric.buildActivity(SettingAct.class).setup().get();
		ShopSupport.tap(settings, "退出登录");
		AppTestSupport.settle();
		// The upload sends each local entry as num and productId: one unit of 105. Afterwards the
		// local cart is empty.
		assertEquals("[{\"num\":1,\"productId\":\"105\"}]", BackendStub.lastCall("ebuyNew/add2BuyCarBatch.json").params.get("productList"));
		assertEquals(0, HynApplication.cartProducts.size());
	}
}
