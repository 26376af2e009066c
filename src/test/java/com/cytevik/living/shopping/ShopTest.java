package com.cytevik.living.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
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
 * The shop tab, product lists, search and product detail (J52-J55), against the backend stand-in.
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
		AppTestSupport.settle();
		String screen = AppTestSupport.screen(shop);
		assertTrue(screen, screen.contains("搜索 苹果"));
		assertTrue(screen, screen.contains("今日特惠"));
		assertTrue(screen, screen.contains("牛奶"));
		// the sections of ebuyNew/qryHomeProdList, below the header
		HeaderViewListAdapter sections = (HeaderViewListAdapter) ((PullToRefreshListView) shop.findViewById(R.id.list_home)).getRefreshableView().getAdapter();
		assertEquals("水果生鲜", ((ShopIndexType) sections.getItem(sections.getHeadersCount())).getHomeType());
	}

	@Test
	public void directListShowsTheFirstTypesProducts() throws Exception {
		ShoppingNewAct shop = Robolectric.buildActivity(ShoppingNewAct.class).setup().get();
		AppTestSupport.settle();
		ShopSupport.tap(shop, "直购专区");
		Activity list = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("11", BackendStub.lastCall("ebuyNew/qryProdList.json").params.get("productTypeId"));
		String screen = AppTestSupport.screen(list);
		assertTrue(screen, screen.contains("苹果 500g"));
		assertTrue(screen, screen.contains("香蕉 500g"));
	}
}
