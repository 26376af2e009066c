package com.cytevik.living.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cart and the checkout (J56, J57), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		HynApplication.cartProducts.clear();
	}

	@Test
	public void cartUploadsTheLocalCartThenRemovesWhatIsChecked() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailAct.class).putExtra("shopId", "103");
		ShopDetailAct detail = Robolectric.buildActivity(ShopDetailAct.class, intent).setup().get();
		detail.joinShoppingCartBtn("1");
		detail.shoppingCartBtn("");
		Activity cart = AppTestSupport.next();
		AppTestSupport.settle();
		assertTrue(BackendStub.lastCall("ebuyNew/add2BuyCarBatch.json").params.get("productList").contains("\"productId\":\"103\""));
		assertEquals(0, HynApplication.cartProducts.size());
		String screen = AppTestSupport.screen(cart);
		assertTrue(screen, screen.contains("苹果 500g"));
		assertTrue(screen, screen.contains("牛奶 500g"));

		ShopSupport.tap(cart, "删除");
		((CheckBox) cart.findViewById(R.id.select_check_box)).setChecked(true);
		cart.findViewById(R.id.checkout_layout).performClick();
		ShopSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		AppTestSupport.settle();
		assertEquals("[\"101\"]", BackendStub.lastCall("ebuy/remove2BuyCarBatch.json").params.get("productIdList"));
	}

	@Test
	public void checkoutSubmitsTheOrderAndAlipayLeavesItUnpaid() throws Exception {
		ShopSupport.logIn();
		BackendStub.Call paid = BackendStub.lastCall("ebuy/markOrderClientPayById.json");
		Activity cart = Robolectric.buildActivity(ShopCarAct.class).setup().get();
		AppTestSupport.settle();
		cart.findViewById(R.id.checkout_layout).performClick();
		Activity confirm = AppTestSupport.next();
		AppTestSupport.settle();
		String screen = AppTestSupport.screen(confirm);
		assertTrue(screen, screen.contains("幸福小区 1栋101"));
		assertTrue(screen, screen.contains("￥30.30"));

		ShopSupport.tap(confirm, "提交订单");
		ShopSupport.choose("支付宝");
		AppTestSupport.settle();
		BackendStub.Call order = BackendStub.lastCall("ebuy/submitOrderMulti.json");
		assertEquals("a1", order.params.get("deliveryAddressId"));
		assertTrue(order.params.get("productList").contains("\"productId\":\"101\""));
		assertEquals("9001", BackendStub.lastCall("alipay/prePayRequest.json").params.get("orderId"));
		// the Alipay stand-in answers unpaid: the order list opens, nothing is marked paid
		assertEquals(MyOrderAct.class, AppTestSupport.next().getClass());
		assertSame(paid, BackendStub.lastCall("ebuy/markOrderClientPayById.json"));
	}
}
