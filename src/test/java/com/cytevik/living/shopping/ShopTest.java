/*
 * Tests the shop tab, the direct-buy product list, search and product detail against the backend
 * stub, with no login. openDirectList opens the tab, taps its direct-buy entry and waits for the
 * first type's products; three of the tests start there. The last test follows a product into its
 * detail page and calls the page's JavaScript bridge method directly, then reads the static local
 * cart.
 */
package com.cytevik.living.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.main.ShoppingNewAct;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop tab, product lists, search and product detail, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	@Test
	public void shopTabShowsTheServersSections() throws Exception {
		// the tab screen, as MainActGroup starts it
		ShoppingNewAct shop = Robolectric.buildActivity(ShoppingNewAct.class).setup().get();
		// The first answers of a run are slow, so this waits for a section title before checking
		// the rest.
		String screen = ShopSupport.awaitText(shop, "今日特惠");
		assertTrue(screen, screen.contains("搜索 苹果"));
		assertTrue(screen, screen.contains("今日特惠"));
		assertTrue(screen, screen.contains("牛奶"));
		// the sections of ebuyNew/qryHomeProdList, below the header
		HeaderViewListAdapter sections = (HeaderViewListAdapter) ((PullToRefreshListView) shop.findViewById(R.id.list_home)).getRefreshableView().getAdapter();
		// The list adapter wraps the sections behind header views. Index getHeadersCount() is
		// therefore the first section, from ebuyNew/qryHomeProdList.
		assertEquals("水果生鲜", ((ShopIndexType) sections.getItem(sections.getHeadersCount())).getHomeType());
	}

	@Test
	public void directListShowsTheFirstTypesProducts() throws Exception {
		Activity list = openDirectList();
		// With no type chosen yet, the list asks for the first type, id 11.
		assertEquals("11", BackendStub.lastCall("ebuyNew/qryProdList.json").params.get("productTypeId"));
		String screen = AppTestSupport.screen(list);
		assertTrue(screen, screen.contains("苹果 500g"));
		assertTrue(screen, screen.contains("香蕉 500g"));
	}

	@Test
	public void searchSendsTheKeywordAndListsWhatIsFound() throws Exception {
		Activity list = openDirectList();
		// The search field shows 搜索商品 as its hint; ShopSupport.find matches hints as well as
		// texts.
		ShopSupport.tap(list, "搜索商品");
		Activity search = AppTestSupport.next();
		((EditText) search.findViewById(R.id.search_input)).setText("苹果");
		ShopSupport.awaitText(search, "苹果 500g");
		BackendStub.Call call = BackendStub.lastCall("ebuyNew/qryProdList.json");
		assertEquals("苹果", call.params.get("searchKey"));
		// supplyType 1 is sent with the keyword from the direct-buy list's search.
		assertEquals("1", call.params.get("supplyType"));
		String screen = AppTestSupport.screen(search);
		assertTrue(screen, screen.contains("苹果 500g"));
		// The list is filtered by the server's answer to 苹果, so the banana from the plain list is
		// gone.
		assertFalse(screen, screen.contains("香蕉"));
	}

	@Test
	public void productDetailPutsTheProductInTheLocalCart() throws Exception {
		HynApplication.cartProducts.clear();
		Activity list = openDirectList();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.shop_car_pullable)).getRefreshableView();
		// Position 1 opens product 101, as the detail's intent extra checked below shows.
		rows.performItemClick(null, 1, 0);
		ShopDetailAct detail = (ShopDetailAct) AppTestSupport.next();
		assertEquals("101", detail.getIntent().getStringExtra("shopId"));
		// the page's "add to cart" button calls the bridge
		detail.joinShoppingCartBtn("2");
		assertEquals(1, HynApplication.cartProducts.size());
		assertEquals("101", HynApplication.cartProducts.get(0).getProductId());
		// One cart entry with a quantity of 2 gives a total count of 2.
		assertEquals(2, HynApplication.getCartTotalCount());
	}

	private Activity openDirectList() throws Exception {
		ShoppingNewAct shop = Robolectric.buildActivity(ShoppingNewAct.class).setup().get();
		// Lets the tab load before tapping, so that the direct-buy entry is there.
		AppTestSupport.settle();
		ShopSupport.tap(shop, "直购专区");
		Activity list = AppTestSupport.next();
		ShopSupport.awaitText(list, "苹果 500g");
		return list;
	}
}
